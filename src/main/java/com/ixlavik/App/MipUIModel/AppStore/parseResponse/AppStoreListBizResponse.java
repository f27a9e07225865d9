/*
 * Parsed reply to an app list request; it adds to RetParseResponse a bizData payload whose apps
 * list carries the entries.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class AppStoreListBizResponse extends RetParseResponse {

    private AppStoreListDataResponse bizData;

    public AppStoreListDataResponse getBizData() {
        return bizData;
    }

    public void setBizData(AppStoreListDataResponse bizData) {
        this.bizData = bizData;
    }

}
