/*
 * Payload of the app detail reply; it holds one app detail object, null until set.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

public class AppStoreAppDetailDataResponse {

    private AppStoreAppDetailDetialDetail app;

    public AppStoreAppDetailDetialDetail getApp() {
        return app;
    }

    public void setApp(AppStoreAppDetailDetialDetail app) {
        this.app = app;
    }

}
