/*
 * Holds one sign-in time as text, read through getSignTime with no setter.
 */
package com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace;

/**
 * 签到记录
 */
public class HistoryRecord {

    /**
     * 签到时间, "yyyy-MM-dd HH:mm"
     */
    private String signTime;

    public String getSignTime() {
        return signTime;
    }
}
