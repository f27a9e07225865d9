/*
 * Builds JSON request bodies for the login, unread and push-info calls and hands each one to
 * NetRequestController, returning the NetTask that it gives back. Each method wraps its body with
 * getPredefineObj, passing a module, an adapter, a method name and a mode label, then sends it
 * through a servlet helper. The login call is labelled download and sent through sendLoginServlet;
 * the other two are labelled general and sent through sendStrBaseServlet.
 */
package com.ixlavik.App.MipUIModel.Login;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSeviceImpl  {
    
    public static NetTask sendLogin(NetTask srcTask, Handler taskHandler, int requestID, String preversion, String password){
        // If a put throws JSONException, the stack trace is printed and requestObject stays null,
        // and that null is still passed to the send call.
        JSONObject requestObject = null;
        try {
            JSONObject bodyValue = new JSONObject();
            bodyValue.put("preversion", preversion);
            bodyValue.put("password", password);
            requestObject = NetRequestController.getPredefineObj("login", "LoginAdapter", "getLogin", "download", bodyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendLoginServlet(srcTask, taskHandler, requestID, requestObject);
    }
    
    /**
     * Sends an empty body, so only the getUnread method name tells the server what is asked for.
     */
    public static NetTask sendGetUnread(NetTask srcTask, Handler taskHandler, int requestID){
        JSONObject requestObject = null;
        JSONObject bodyValue = new JSONObject();
        requestObject = NetRequestController.getPredefineObj("login", "LoginAdapter", "getUnread", "general", bodyValue);
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }
    
    /**
     * The three push identifiers are copied into the body as given; a null argument leaves its key
     * out, because put with a null value removes the mapping.
     */
    public static NetTask sendBaiduInfo(NetTask srcTask, Handler taskHandler, int requestID,String baiduUserId,String baiduChannelId,String baiduAppId){
        JSONObject requestObject = null;
        try {
        	JSONObject bodyValue = new JSONObject();
        	bodyValue.put("baiduUserId",baiduUserId);
        	bodyValue.put("baiduChannelId",baiduChannelId);
        	bodyValue.put("baiduAppId",baiduAppId);
            requestObject = NetRequestController.getPredefineObj("pm", "PushMessageAdapter", "saveBaiduInfo", "general", bodyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }
    
}
