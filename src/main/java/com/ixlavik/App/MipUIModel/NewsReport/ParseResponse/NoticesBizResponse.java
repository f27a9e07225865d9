/*
 * Typed result of the recent-notice call: it extends RetParseResponse with a bizdata field that
 * holds the NoticesDataResponse payload.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class NoticesBizResponse extends RetParseResponse {

	private NoticesDataResponse bizdata;

	public NoticesDataResponse getBizdata() {
		return bizdata;
	}

	public void setBizdata(NoticesDataResponse bizdata) {
		this.bizdata = bizdata;
	}
}
