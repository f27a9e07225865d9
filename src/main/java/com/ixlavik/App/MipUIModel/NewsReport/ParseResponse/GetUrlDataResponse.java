package com.ixlavik.App.MipUIModel.NewsReport.ParseResponse;

/**
 * 获取内容地址的返回
 */
public class GetUrlDataResponse {

}
