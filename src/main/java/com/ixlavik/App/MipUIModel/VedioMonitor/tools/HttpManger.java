/*
 * Builds and sends video-service requests. VideohttpRequest pairs a header map from pmoawrapHeader
 * with a body made from the caller's map: the map is turned into JSON by Gson, then passed to
 * VideoAesUtil.encrypt with MOA_deviceKey. It serializes both as one JSON object and hands it to
 * RestClient as a POST to the base URL. The Handler given to the constructor later receives the
 * response Message, whose what is the requestType. The static MOA_ fields and DEVICEKEY are
 * mutable settings shared by every instance and read on each request.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HttpManger {

	/**
	 * 上下文对象
	 */
	private final Context mContext;
	/**
	 * 处理线程对象
	 */
	private final Handler mHandler;

	/**
	 * 网络请求
	 */
	private RestClient mClient;
	/**
	 * 安卓系统参数osType，运行平台
	 */
	public static String MOA_osType = "android";
	/**
	 * 安卓系统参数osVersion
	 */
	public static String MOA_osVersion = "5.0.1";
	/**
	 * 安卓系统参数isEncrypt，是否需要加密 1：是，0：否
	 */
	public static String MOA_isEncrypt = "1";
	/**
	 * 安卓系统参数deviceType,运行类型
	 */
	public static String MOA_deviceType = "android";
	/**
	 * 安卓系统参数isDebug
	 */
	public static String MOA_isDebug = "1";
	/**
	 * 请求体加密使用的密钥
	 */
	public static String MOA_deviceKey = "DEVICE_KEY_PLACEHOLDER";
	
	/**
	 * 安卓系统参数deviceKey
	 */
	public static String DEVICEKEY = "DEVICE_KEY_PLACEHOLDER";
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param handler
	 */
	public HttpManger(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	/*
	 * 视频请求接口
	 */
	@SuppressWarnings({ "rawtypes" })
	public void VideohttpRequest( String bizType,int requestType,  Map body) {
		// A new RestClient is made on each call, so each request gets its own Task, and the
		// previous client is replaced.
		mClient = new RestClient(mContext);
		Map<String, Object> mRequestMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		mRequestMap.put("header", pmoawrapHeader(bizType));
		// Only the body is encrypted; the header stays a plain map inside the outer JSON object.
		mRequestMap.put("body",VideoAesUtil.encrypt(gson.toJson(body), MOA_deviceKey));
		
		String mJsonObject = gson.toJson(mRequestMap);
		mClient.SendRequest(requestType, mHandler,
				initUrl(requestType), "POST", mJsonObject);
	}

	
	/**
	 * 获取url
	 * 
	 * @param requestType
	 *            请求类型
	 * @return url 地址
	 */
	public String initUrl(int requestType) {
		// requestType does not affect the result; every request type goes to the same PMOAVideo
		// base URL.
		return VedioMonitorConstants.PMOAVideo.mBaseUrl;
	}

	/**
	 * 封装Header内容
	 * 
	 * @param bizType
	 *            请求类型（调用的接口名称）
	 * @return Map返回的hashMap
	 */
	public Map<String, String> pmoawrapHeader(String bizType) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("appId", VedioMonitorConstants.PMOAVideo.appId);
		header.put("sessionID", "");
		header.put("retFlag", "");
		header.put("retMsg", "");
		header.put("osType", MOA_osType);
		header.put("osVersion", MOA_osVersion);
		header.put("bizType", bizType);
		// Looks up this app's versionName. If the package lookup fails, the error is logged and
		// the header carries an empty version string.
		PackageManager pm = this.mContext.getPackageManager();
		String pkName = this.mContext.getPackageName();
		String versionName = "";
		try {
			versionName = pm.getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("HttpManager", e.getMessage());
		}
		header.put("version", versionName);
		header.put("deviceKey", DEVICEKEY);
		header.put("isEncrypt", MOA_isEncrypt);
		header.put("userID", VedioMonitorConstants.PMOAVideo.userID);
		header.put("deviceType", MOA_deviceType);
		header.put("isDebug", MOA_isDebug);
		header.put("namespace", VedioMonitorConstants.PMOAVideo.nameSpace); // 行业主数据
		return header;
	}

}
