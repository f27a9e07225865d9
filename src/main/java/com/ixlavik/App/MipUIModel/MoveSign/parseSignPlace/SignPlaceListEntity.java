/*
 * Holds the HistoryRecord entries carried as bizData. The list starts empty rather than null, but
 * setSignList can replace it with any reference, including null.
 */
package com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace;

import java.util.ArrayList;
import java.util.List;

public class SignPlaceListEntity {
    private List<HistoryRecord> signList = new ArrayList<HistoryRecord>();

    /**
     * @return 返回 signList
     */
    public List<HistoryRecord> getSignList() {
        return signList;
    }

    /**
     * @param signList 要设置的 signList
     */
    public void setSignList(List<HistoryRecord> signList) {
        this.signList = signList;
    }
    
}
