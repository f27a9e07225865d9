/*
 * Holds the news categories as a list of NewsInfosTypeEntity. The list starts empty, so
 * getTypeList stays non-null unless null is set.
 */
package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

import java.util.ArrayList;
import java.util.List;

public class NewsInfosTypeListEntity {

	private List<NewsInfosTypeEntity> typeList = new ArrayList<NewsInfosTypeEntity>();

	public List<NewsInfosTypeEntity> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<NewsInfosTypeEntity> typeList) {
		this.typeList = typeList;
	}

}
