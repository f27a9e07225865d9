package com.ixlavik.App.MipUIModel.NewsInfos.parseNewsInfos;

/**
 * 新闻类别
 */
public class NewsInfosTypeEntity {

}
