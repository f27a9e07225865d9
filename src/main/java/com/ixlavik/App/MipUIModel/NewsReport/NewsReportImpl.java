/*
 * Builds the requests for recent news, recent notices, content URLs and attachment downloads, all
 * addressed to the mobilecontent module's MobileContentAdapter. The first three use general mode
 * and go through NetRequestController.sendStrBaseServlet. The attachment call uses download mode
 * and goes through sendStrDownloadServlet, which also receives the FileInfo. Each method returns
 * whatever NetTask the controller returns.
 */
package com.ixlavik.App.MipUIModel.NewsReport;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsReportImpl {

	public static NetTask sendGetRecentNews(NetTask netTask, Handler handler,
			int targetIndex, String firstNum, String size, String queryTime) {
		// getPredefineObj sits inside the try, so if a put throws first, requestObj is still null
		// when it reaches sendStrBaseServlet.
		JSONObject requestObj = null;
		try {
			JSONObject bodyValue = new JSONObject();
			// The three paging values are passed through as the caller's strings, with no parsing
			// or range checks here.
			bodyValue.put("firstNum", firstNum);
			bodyValue.put("size", size);
			bodyValue.put("queryTime", queryTime);
			requestObj = NetRequestController.getPredefineObj("mobilecontent", "MobileContentAdapter",  "getRecentNews","general",bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}
	
	/**
	 * Same body shape as sendGetRecentNews; only the adapter method name getRecentNotice differs.
	 */
	public static NetTask sendGetRecentNotice(NetTask netTask, Handler handler,
			int targetIndex, String firstNum, String size, String querytime) {
		JSONObject requestObj = null;
		try {
			
			JSONObject bodyValue = new JSONObject();
			bodyValue.put("firstNum", firstNum);
			bodyValue.put("size", size);
			bodyValue.put("queryTime", querytime);
			requestObj = NetRequestController.getPredefineObj("mobilecontent", "MobileContentAdapter",  "getRecentNotice", "general", bodyValue);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}
	
	/**
	 * Sends id, type and size exactly as given, under the getUrl adapter method, in general mode.
	 */
	public static NetTask sendGetURL(NetTask netTask, Handler handler, int targetIndex, String id, String type, String size) {
		JSONObject requestObj = null;
		try {
			JSONObject bodyValue = new JSONObject();
			bodyValue.put("id", id);
			bodyValue.put("type", type);
			bodyValue.put("size", size);
			requestObj = NetRequestController.getPredefineObj("mobilecontent", "MobileContentAdapter",  "getUrl","general", bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}
	
	/**
	 * fileInfo is not put into the request body; it goes only to sendStrDownloadServlet, alongside
	 * the request.
	 */
	public static NetTask sendDownloadAttach(NetTask netTask, Handler handler, int targetIndex, String id,FileInfo fileInfo) {
		JSONObject requestObj = null;
		try {
			JSONObject bodyValue = new JSONObject();
			bodyValue.put("id", id);
			// The download mode string, instead of general, goes with the sendStrDownloadServlet
			// call below.
			requestObj = NetRequestController.getPredefineObj("mobilecontent", "MobileContentAdapter",  "downloadAttach","download", bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrDownloadServlet(netTask, handler, targetIndex, requestObj, fileInfo);
	}
	
}
