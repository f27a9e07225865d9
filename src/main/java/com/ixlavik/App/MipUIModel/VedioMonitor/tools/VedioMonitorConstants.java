/*
 * Holds shared settings for the video service. PMOAVideo's base URL, appId, nameSpace and userID
 * start empty and are static and mutable, so they must be assigned before HttpManger sends a
 * request. The int constants 0 to 6 are request types that come back as a Message's what.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

public interface VedioMonitorConstants {
	static class PMOAVideo{
		/**
		 * 访问的url
		 */
		public static String mBaseUrl = "";
		/**
		 * appID
		 */
		public static String appId = "";
		/**
		 * 行业主数据
		 */
		public static String nameSpace = "";
		/**
		 * 用户id
		 */
		public static String userID = "";
		/**
		 * 获取摄像头分组类型
		 */
		public static final int GETGROUPTYPE = 0;
		/**
		 * 获取摄像头分组的列表
		 */
		public static final int GETGROUPLIST = 1;
		/**
		 * 获取摄像头分组下的摄像头列表
		 */
		public static final int GETCAMEROLIST = 2;
		/**
		 * 获取摄像头的详细参数
		 */
		public static final int GETCAMERODETAIL = 3;
		/**
		 * 获取常用摄像头的信息列表
		 */
		public static final int GETSHOUCANLIST = 4;
		
		/**
		 * 添加个人摄像头收藏夹
		 */
		public static final int ADDSHOUCAN = 5;
		/**
		 * 删除个人收藏夹中的摄像头
		 */
		public static final int DELSHOUCAN = 6;
		
	}
	/**HTTP请求方式：GET*/
	public static String HTTP_REQUEST_GET_TYPE = "GET";
	/**HTTP请求方式：POST*/
	public static String HTTP_REQUEST_POST_TYPE = "POST";
}
