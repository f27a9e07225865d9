/*
 * Payload of the category reply, holding the category entries in list order.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

import java.util.ArrayList;
import java.util.List;

public class AppStoreTypesDataResponse {

    /**
     * Starts empty, so an unfilled payload yields zero categories rather than null, unless
     * setAppTypes stores null.
     */
    private List<AppStoreTypesDetail> appTypes = new ArrayList<AppStoreTypesDetail>();

    public List<AppStoreTypesDetail> getAppTypes() {
        return appTypes;
    }

    public void setAppTypes(List<AppStoreTypesDetail> appTypes) {
        this.appTypes = appTypes;
    }
}
