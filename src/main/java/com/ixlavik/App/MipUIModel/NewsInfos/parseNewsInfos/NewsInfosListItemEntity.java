package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

/**
 * 新闻列表的一项
 */
public class NewsInfosListItemEntity {

}
