/*
 * Turns a finished network request into an Android Message sent to the Handler given at
 * construction. The message's what carries the request type and arg1 the response code, so
 * receivers can route on both. On success a String response is parsed as JSON with a "body" string
 * and a "header" object into a BaseParseResponse. If parsing fails, the raw string is sent
 * instead. Any other code sends an empty string.
 */
package com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.FinishListen;

import android.os.Handler;
import android.os.Message;

import com.ixlavik.core.Tools.LogManger.LogUtil;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetInterface;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.BaseParseResponse;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.ResponseHeader;

import org.json.JSONObject;

/**
 * Description: 用户自定义结束响应
 */
public class CustomOnFinishListen implements NetInterface.OnFinishListen {

    /**
     * Target for every message; it must be non-null, since sendMessage is called on it for each
     * response code.
     */
    private Handler mHandler;

    /**
     * Copied into msg.what so one Handler can tell several request kinds apart.
     */
    private int requestType;


    public CustomOnFinishListen(Handler handler ,int requestType) {
        mHandler = handler;
        this.requestType = requestType;
    }

    @Override
    public Boolean onFinish(int responseCode, Object response) {
        Message msg = new Message();

        msg.what = requestType;

        msg.arg1 = responseCode;
        switch (responseCode) {
            case NetTask.RESPONSE_SUCCESS:
                // A null or non-String success response leaves msg.obj null, so receivers must
                // check obj before casting.
                if (response != null) {
                    if (response instanceof String) {
                        try {
                            // Each header key is read with getString, so one missing key throws
                            // and the raw string is sent rather than a partial header.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            BaseParseResponse mResponse = new BaseParseResponse();
                            mResponse.setBody(jsonObject.getString("body"));
                            ResponseHeader mResponseHeader = new ResponseHeader();
                            JSONObject headerJson = jsonObject.getJSONObject("header");
                            mResponseHeader.setDeviceMac(headerJson.getString("deviceMac"));
                            mResponseHeader.setDeviceOS(headerJson.getString("deviceOS"));
                            mResponseHeader.setDeviceType(headerJson.getString("deviceType"));
                            mResponseHeader.setMethodName(headerJson.getString("methodName"));
                            mResponseHeader.setRemark(headerJson.getString("remark"));
                            mResponseHeader.setRemark1(headerJson.getString("remark1"));
                            mResponseHeader.setRemark2(headerJson.getString("remark2"));
                            mResponseHeader.setRetCode(headerJson.getString("retCode"));
                            mResponseHeader.setRetMsg(headerJson.getString("retMsg"));
                            mResponseHeader.setVersion(headerJson.getString("version"));
                            mResponse.setHeader(mResponseHeader);
                            msg.obj = mResponse;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Receivers can tell this case apart because obj is then a String, not
                            // a BaseParseResponse.
                            msg.obj = response;
                        }
                    }
                }
                break;
            default:
                LogUtil.i("","网络请求数据时发生错误，请检查！");
                msg.arg1 = responseCode;
                // Failure is signalled by arg1; obj is an empty string rather than null here.
                msg.obj = "";
                break;
        }
        mHandler.sendMessage(msg);
        // The returned Boolean is always null.
        return null;
    }

}
