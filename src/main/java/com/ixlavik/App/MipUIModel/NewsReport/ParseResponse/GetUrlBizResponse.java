/*
 * Typed result of the getUrl call: it extends RetParseResponse with a bizdata field of type
 * GetUrlDataResponse, which stays null until set.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class GetUrlBizResponse extends RetParseResponse {
	private GetUrlDataResponse bizdata;

	public GetUrlDataResponse getBizdata() {
		return bizdata;
	}

	public void setBizdata(GetUrlDataResponse bizdata) {
		this.bizdata = bizdata;
	}
}
