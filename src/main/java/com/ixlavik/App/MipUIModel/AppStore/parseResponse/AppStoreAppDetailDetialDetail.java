package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

/**
 * 应用商店app的详情
 */
public class AppStoreAppDetailDetialDetail {

}
