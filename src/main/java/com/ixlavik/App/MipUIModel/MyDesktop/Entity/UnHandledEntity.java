/*
 * Plain pair of a title and an unread count, with no logic beyond its getters and setters.
 */
package com.ixlavik.App.MipUIModel.MyDesktop.Entity;

public class UnHandledEntity {
    private String title;
    private int unReadCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
