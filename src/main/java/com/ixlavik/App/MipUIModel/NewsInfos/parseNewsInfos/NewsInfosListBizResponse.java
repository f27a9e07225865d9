/*
 * Typed result of the news-list call: it extends RetParseResponse with a bizData field that holds
 * the NewsInfosListListEntity payload, filled through the setter.
 */
package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

public class NewsInfosListBizResponse extends RetParseResponse{

	private NewsInfosListListEntity bizData;

	public NewsInfosListListEntity getBizData() {
		return bizData;
	}

	public void setBizData(NewsInfosListListEntity bizData) {
		this.bizData = bizData;
	}
}
