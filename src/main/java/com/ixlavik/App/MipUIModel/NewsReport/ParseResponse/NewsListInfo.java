package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

import java.io.Serializable;

/**
 * 最新新闻或通知的一项
 */
public class NewsListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
