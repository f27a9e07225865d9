/*
 * Typed result of the recent-news call: it extends RetParseResponse with a bizdata field that
 * holds the NewsReportDataResponse list payload.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class NewsReportBizResponse extends RetParseResponse {

	private NewsReportDataResponse bizdata;

	public NewsReportDataResponse getBizdata() {
		return bizdata;
	}

	public void setBizdata(NewsReportDataResponse bizdata) {
		this.bizdata = bizdata;
	}

}
