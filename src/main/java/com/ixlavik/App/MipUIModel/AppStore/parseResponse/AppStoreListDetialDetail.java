package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

/**
 * 应用商店列表的一项
 */
public class AppStoreListDetialDetail {

}
