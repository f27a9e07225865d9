/*
 * Holds the news-list payload as a list of NewsInfosListItemEntity. The list starts empty, so
 * getNewsList returns a non-null list unless setNewsList is given null.
 */
package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

import java.util.ArrayList;
import java.util.List;

public class NewsInfosListListEntity{

	private List<NewsInfosListItemEntity> newsList = new ArrayList<NewsInfosListItemEntity>();

	public List<NewsInfosListItemEntity> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsInfosListItemEntity> newsList) {
		this.newsList = newsList;
	}
}
