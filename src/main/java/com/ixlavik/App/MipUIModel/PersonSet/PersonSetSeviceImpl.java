/*
 * Builds the requests for device binding, password change, heartbeat, location reports and
 * suggestion submission. Each method puts its JSON body through
 * NetRequestController.getPredefineObj with its own module and adapter in general mode, then sends
 * it with sendStrBaseServlet and returns the resulting NetTask. Only the suggestion request reads
 * shared state, taking the user name from GlobalState's openId at send time.
 */
package com.ixlavik.App.MipUIModel.PersonSet;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonSetSeviceImpl {

	public static NetTask sendBindDevice(NetTask netTask, Handler handler,int targetIndex, String password, String flag) {
		// Starts as an empty JSONObject, not null, so if a put throws before getPredefineObj runs,
		// this empty object is what gets sent.
		JSONObject requestObj = new JSONObject();
		try {
			JSONObject bodyValue = new JSONObject();
			// password and flag are forwarded as given, with no check here on which flag values
			// are accepted.
			bodyValue.put("password", password);
			bodyValue.put("flag", flag);
			requestObj = NetRequestController.getPredefineObj("pcenter","PCenterAdapter","bindDevice","general",bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
		
	}

	public static NetTask sendChangePassword(NetTask netTask, Handler handler,
			int targetIndex, String newPass, String oldPass) {
		JSONObject requestObj = new JSONObject();
		try {
			JSONObject bodyValue = new JSONObject();
			// The keys differ from the parameter names: newPass goes under newPassword and oldPass
			// under password.
			bodyValue.put("newPassword", newPass);
			bodyValue.put("password", oldPass);
			requestObj = NetRequestController.getPredefineObj("pcenter","PCenterAdapter","modifyPwd","general",bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}

	/**
	 * 发送心跳包
	 */
	public static NetTask sendHeartBeat(NetTask netTask, Handler handler,int targetIndex) {
		JSONObject requestObj = null;
		JSONObject bodyValue = new JSONObject();
		// The body is empty; the request names only the common module's HeartBeatAdapter
		// sendHeartBeat method.
		requestObj = NetRequestController.getPredefineObj("common","HeartBeatAdapter","sendHeartBeat","general",bodyValue);
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}

	
	public static NetTask sendLocation(NetTask netTask, Handler handler,
			int targetIndex, String lng, String lat, String location) {

		JSONObject bodyValue = new JSONObject();
		JSONObject requestObj = new JSONObject();
		try {
			// Coordinates and the place text are sent as strings, exactly as passed in, with no
			// numeric parsing.
			bodyValue.put("lng", lng);
			bodyValue.put("lat", lat);
			bodyValue.put("location", location);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike the other methods, this call sits after the catch, so a failed put still sends a
		// request with whatever fields were added before it.
		requestObj = NetRequestController.getPredefineObj("device","DeviceMgrAdapter","setDeviceLocation","general",bodyValue);
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}

	/**
	 * 提交意见
	 */
	public static NetTask sendSuggestInfo(NetTask netTask, Handler handler,
			int targetIndex, String telStr, String score, String evaluationStr) {
		JSONObject requestObj = new JSONObject();
		try {
			JSONObject bodyValue = new JSONObject();
			// userName does not come from a parameter; it is whatever openId GlobalState holds
			// when this line runs.
			bodyValue.put("userName", GlobalState.getInstance().getOpenId());
			bodyValue.put("tel", telStr);
			// score is sent as the caller's string, not as a JSON number.
			bodyValue.put("score", score);
			bodyValue.put("evaluationCon", evaluationStr);
			requestObj = NetRequestController.getPredefineObj("suggest","SuggestAdapter","addSuggestInfo","general",bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, targetIndex, requestObj);
	}

}
