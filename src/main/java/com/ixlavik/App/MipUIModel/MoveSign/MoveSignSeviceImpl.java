package com.ixlavik.App.MipUIModel.MoveSign;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace.HistoryRecord;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveSignSeviceImpl {

	/**
	 * 签到
	 * @param netTask
	 * @param handler
	 * @param netRequestType
	 * @param address
	 * @param Longitude
	 * @param Latitude
	 * @return
	 */
	public static NetTask sendSignPlace(NetTask netTask, Handler handler,int netRequestType,String address,String Longitude,String Latitude){
		// If building the body throws JSONException, requestObj stays null and is still passed to
		// sendStrBaseServlet.
		JSONObject requestObj = null;
		try {
			JSONObject bodyValue = new JSONObject();
			bodyValue.put("location", address);
			bodyValue.put("longitude", Longitude);
			bodyValue.put("latitude", Latitude);
			requestObj = NetRequestController.getPredefineObj(
					"sign", "SignAdapter", "signIn", "general", bodyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NetRequestController.sendStrBaseServlet(netTask, handler, netRequestType, requestObj);
	}
	/**
	 * 签到列表
	 * @param netTask
	 * @param handler
	 * @param netRequestType
	 * @return
	 */
	public static NetTask getSignPlace(NetTask netTask,Handler handler,int netRequestType) {
		// The sign list request sends an empty body.
		JSONObject requestObj = NetRequestController.getPredefineObj(
				"sign", "SignAdapter", "getSignList", "general",
				new JSONObject());
		return NetRequestController.sendStrBaseServlet(netTask, handler,
				netRequestType, requestObj);
	}
	
	// 将字符串转为时间
	public static Date strToDate(String strDate) {
		// Null or unparseable input returns null, never a thrown exception.
		Date mdate = null;
		if (strDate != null) {
			// A new formatter is created per call because SimpleDateFormat is not thread-safe. It
			// parses in the default time zone, and trailing text such as seconds is ignored.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				mdate = formatter.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return mdate;
	}

	// 将时间转为long类型
	public static long dateToLong(Date date) {
		// Throws NullPointerException on null, so callers must check the result of strToDate
		// first.
		return date.getTime();
	}
	
	public static long strDateToLong(String strdate){
		// Empty, null and unparseable strings all yield 0.
		long millis = 0l;
		if(!"".equals(strdate)){
			Date mdate = strToDate(strdate);
			// 无法解析的时间按0处理
			if (mdate != null) {
				millis = dateToLong(mdate);
			}
		} 
		return millis;
	}

	public static class MyComparator implements Comparator<HistoryRecord> {
		public MyComparator() {
		}

		@Override
		public int compare(HistoryRecord lhs, HistoryRecord rhs) {
			// Puts the later sign time first: lhs 1000 and rhs 2000 give 1, so lhs sorts after
			// rhs. Equal times give 0; an empty or unparseable time counts as 0 and sorts last.
			long lhsTime = strDateToLong(lhs.getSignTime());
			long rhsTime = strDateToLong(rhs.getSignTime());
			return lhsTime < rhsTime ? 1 : (lhsTime == rhsTime ? 0 : -1);
		}
	}
}
