/*
 * Parses network responses by request type into model objects and hands each result to the
 * subclass through sendMessage. The netTask field holds the current request: fragments store it
 * with setNetTask, and the wait dialog built in onCreate shuts it down on dismiss. Several
 * response cases clear netTask first, so a finished task is not shut down. For the parsed types, a
 * success sends a list or map even when the body is empty or cannot be parsed, while a failure
 * sends null.
 */
package com.ixlavik.tsahapp.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ParseResponseUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.models.HomeMiddleModels;
import com.ixlavik.tsahapp.models.HomePageModels;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.view.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽象主页面
 * 
 */
public abstract class AbsMainActivty extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWaitDialog = new WaitDialog(this);
		// Dismissing the dialog stops whatever task netTask still holds at that moment.
		mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// 取消请求
				if (netTask != null) {
					netTask.shutDownExecute();
				}
			}
		});

		mWaitDialog.setCancelEable(false);

	}

	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean isSuccessful, int responseType) {
		switch (requestType) {
		case Constants.HOME_PAGES:// 首页顶部和底部内容
			netTask = null;
			if (isSuccessful) {
				// The map uses the key "bottom" for one HomePageModels and "top" for a list. A key
				// is left out when its part is missing, and "top" is also left out when its array
				// is empty.
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				List<HomePageModels> listTop = new ArrayList<HomePageModels>();
				JSONArray jsonArrayTop = null;
				try {
					// A body that is null, the literal string "null", or not a String is skipped,
					// leaving the map empty.
					if ((objBody != null) && !objBody.equals("null")
							&& objBody instanceof String) {
						JSONObject jsonObjectTopAndBottom = new JSONObject(
								objBody.toString());
						JSONObject jsonObjectBottom = jsonObjectTopAndBottom
								.optJSONObject("bottom");
						if (jsonObjectBottom != null) {
							HomePageModels homePageModels = ParseResponseUtils
									.parse(jsonObjectBottom.toString(),
											HomePageModels.class);
							hashMap.put("bottom", homePageModels);
						}
						jsonArrayTop = jsonObjectTopAndBottom
								.optJSONArray("top");
						if (jsonArrayTop != null && jsonArrayTop.length() != 0) {
							// Example: a "top" array of three objects yields a three-item list
							// under "top". If the second object fails to parse, the exception ends
							// the loop and "top" is never put, though "bottom" stays.
							for (int i = 0; i < jsonArrayTop.length(); i++) {
								JSONObject jsonObjectTop = jsonArrayTop
										.getJSONObject(i);
								HomePageModels homePageModels = ParseResponseUtils
										.parse(jsonObjectTop.toString(),
												HomePageModels.class);
								listTop.add(homePageModels);
							}
							hashMap.put("top", listTop);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// On success the map is sent even when it is empty or only partly filled.
				sendMessage(hashMap, requestType, isSuccessful, responseType);

			} else {
				sendMessage(null, requestType, isSuccessful, responseType);
			}
			break;
		case Constants.UNIVERSALID1:
		case Constants.UNIVERSALID2:
		case Constants.UNIVERSALID3:
		case Constants.HOME_BOTTOMID:
			netTask = null;
			if (isSuccessful) {
				List<UniversalModels> infoList = new ArrayList<UniversalModels>();
				try {
					if (objBody != null && !objBody.equals("null")
							&& objBody instanceof String) {
						// The body must be a JSON array; a JSON object or malformed text throws,
						// is caught, and an empty list is sent.
						JSONArray jsonArray = new JSONArray(objBody.toString());
						// Example: a body of "[]" sends an empty list with isSuccessful true.
						if (jsonArray != null && jsonArray.length() != 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								UniversalModels universalModels = ParseResponseUtils
										.parse(object.toString(),
												UniversalModels.class);
								// If an element throws partway through, the items already added
								// are still sent.
								infoList.add(universalModels);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				sendMessage(infoList, requestType, isSuccessful, responseType);

			} else {
				// Failures pass null rather than an empty list, so receivers can tell the two
				// cases apart.
				sendMessage(null, requestType, isSuccessful, responseType);
			}
			break;

		case Constants.HOME_MIDDLEID:// 首页中部列表
			if (isSuccessful) {
				List<HomeMiddleModels> middleList = new ArrayList<HomeMiddleModels>();
				try {
					if (objBody != null && !objBody.equals("null")
							&& objBody instanceof String) {
						JSONArray jsonArray = new JSONArray(objBody.toString());
						if (jsonArray != null && jsonArray.length() != 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								HomeMiddleModels homeMiddleModels = ParseResponseUtils
										.parse(object.toString(),
												HomeMiddleModels.class);
								middleList.add(homeMiddleModels);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				sendMessage(middleList, requestType, isSuccessful, responseType);
			} else {
				sendMessage(null, requestType, isSuccessful, responseType);
			}
			break;
		// From here on, the cases forward the raw body without parsing it.
		case Constants.LOGINAPPUSERID:
			netTask = null;
			sendMessage(objBody, requestType, isSuccessful, responseType);
			break;
		case Constants.INDEXATTENTIONID:// 民生热点—关注接口
			sendMessage(objBody, requestType, isSuccessful, responseType);
			break;
			
		case Constants.SPEAKSEARCHID:
			sendMessage(objBody, requestType, isSuccessful, responseType);
			break;
			
			

		// Request types not listed are dropped without notifying the subclass.
		default:
			break;
		}

	}

	/**
	 * 获取请求NetTask对象
	 * 
	 * @return NetTask
	 */
	public NetTask getNetTask() {
		// Returns the task that a dismiss of the wait dialog would currently shut down.
		return netTask;
	}

	/**
	 * 设置请求NetTask对象
	 * 
	 * @param netTask
	 */
	public void setNetTask(NetTask netTask) {
		this.netTask = netTask;
	}

	/**
	 * Each subclass implements this to receive a parsed result, the raw body, or null after a
	 * failure, together with the request type and the status values.
	 */
	protected abstract void sendMessage(Object object, int requestType,
			boolean isSuccessful, int responseType);
}
