/*
 * Parsed reply to an app category request; it adds to RetParseResponse a bizData payload whose
 * appTypes list holds the categories.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class AppStoreTypesBizResponse extends RetParseResponse {

    private AppStoreTypesDataResponse bizData;

    public AppStoreTypesDataResponse getBizData() {
        return bizData;
    }

    public void setBizData(AppStoreTypesDataResponse bizData) {
        this.bizData = bizData;
    }

}
