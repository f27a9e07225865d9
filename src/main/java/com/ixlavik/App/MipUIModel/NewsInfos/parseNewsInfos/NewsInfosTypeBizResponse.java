/*
 * Typed result of the news-category call: it extends RetParseResponse with a bizData field that
 * holds the NewsInfosTypeListEntity payload.
 */
package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class NewsInfosTypeBizResponse extends RetParseResponse {

	private NewsInfosTypeListEntity bizData;

	public NewsInfosTypeListEntity getBizData() {
		return bizData;
	}

	public void setBizData(NewsInfosTypeListEntity bizData) {
		this.bizData = bizData;
	}

}
