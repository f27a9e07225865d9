/*
 * Parsed reply to an app detail request: the RetParseResponse base plus a bizData payload that
 * wraps a single app detail, null until set.
 */
package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * 应用商店app的获取应用详情
 */
public class AppStoreAppDetailBizResponse extends RetParseResponse {

	private AppStoreAppDetailDataResponse bizData;

	public AppStoreAppDetailDataResponse getBizData() {
		return bizData;
	}

	public void setBizData(AppStoreAppDetailDataResponse bizData) {
		this.bizData = bizData;
	}

}
