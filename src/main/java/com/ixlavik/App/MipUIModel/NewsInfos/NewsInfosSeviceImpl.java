/*
 * Builds the requests for news categories and for the news list of one category.
 * NetRequestController.getPredefineObj wraps each JSON body with fixed module, adapter, method and
 * general-mode strings, and sendStrBaseServlet sends the result. Each method returns the NetTask
 * that sendStrBaseServlet returns, and the handler and targetIndex are passed through unchanged.
 */
package com.ixlavik.App.MipUIModel.NewsInfos;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import org.json.JSONObject;

public class NewsInfosSeviceImpl {

	/**
	 * Sends an empty body, so the request carries only the getNewsType method name and no
	 * parameters.
	 */
	public static NetTask sendGetNewsType(NetTask netTask, Handler handler, int targetIndex) {
		JSONObject requestObj = null;
		JSONObject bodyValue = new JSONObject();
		requestObj = NetRequestController.getPredefineObj("news","NewsAdapter","getNewsType","general",bodyValue);
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}

	public static NetTask getGetNewsList(NetTask netTask,
			Handler handler, int targetIndex, String typeId) {
		JSONObject requestObj = null;
		JSONObject bodyValue = new JSONObject();
		// If put throws, the exception is ignored and the request still goes out, without typeId
		// in the body.
		try {
			bodyValue.put("typeId", typeId);
		} catch (Exception e) {
		}
		requestObj = NetRequestController.getPredefineObj("news","NewsAdapter","getNewsList","general",bodyValue);
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}
	
}
