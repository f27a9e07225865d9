/*
 * Serializable payload of the recent-news response: a list of NewsListInfo that starts empty, so
 * getNewsList is non-null unless setNewsList stores null.
 */
package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsReportDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<NewsListInfo> newsList = new ArrayList<NewsListInfo>();

	public List<NewsListInfo> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsListInfo> newsList) {
		this.newsList = newsList;
	}
}
