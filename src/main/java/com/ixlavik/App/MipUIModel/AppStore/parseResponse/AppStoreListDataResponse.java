/*
 * Payload of the app list reply, holding the app entries in list order.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

import java.util.ArrayList;
import java.util.List;

public class AppStoreListDataResponse {

    /**
     * Starts as an empty list, so reading it before any set gives zero apps; setApps can replace
     * it with null.
     */
    private List<AppStoreListDetialDetail> apps = new ArrayList<AppStoreListDetialDetail>();

    public List<AppStoreListDetialDetail> getApps() {
        return apps;
    }

    public void setApps(List<AppStoreListDetialDetail> apps) {
        this.apps = apps;
    }

}
