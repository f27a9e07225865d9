/*
 * Builds JSON bodies for the offical adapter's list, process and approval-history calls and sends
 * them through NetRequestController, returning the NetTask that it gives back. The list and
 * history requests are labelled general and go through sendStrBaseServlet. The process request is
 * labelled upload and goes through sendUploadFileServlet together with the FileInfo list.
 * Arguments are copied into the body as given, with no checks, and a JSONException is printed
 * while the possibly null request is still sent.
 */
package com.ixlavik.App.MipUIModel.MobileApprove;

import android.os.Handler;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileApproveServiceImpl {

    public static NetTask sendGetApproveList(NetTask srcTask, Handler taskHandler, int requestID, String keywords, String time,
            String pageSize, String type, String handleType, String readStatus) {
        JSONObject requestObject = null;
        try {
            // A null argument leaves its key out of the body, because put with a null value
            // removes the mapping.
            JSONObject bodyValue = new JSONObject();
            bodyValue.put("keywords", keywords);
            // The time argument is sent under the key currentDateTime.
            bodyValue.put("currentDateTime", time);
            bodyValue.put("pageSize", pageSize);
            bodyValue.put("type", type);
            bodyValue.put("handleType", handleType);
            bodyValue.put("readStatus", readStatus);
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "getOfficialList", "general", bodyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }

    /**
     * The fileInfo list is passed to the upload helper next to the JSON body; it is never written
     * into the body.
     */
    public static NetTask sendOfficialProcess(NetTask srcTask, Handler taskHandler, int requestID, String docId, String nextPersonId, String nextStepId,
            String opinion, String type, String chongid, List<FileInfo> fileInfo) {
        JSONObject requestObject = null;
        try {
            JSONObject bodyValue = new JSONObject();
            bodyValue.put("docId", docId);
            bodyValue.put("nextPersonId", nextPersonId);
            bodyValue.put("nextStepId", nextStepId);
            bodyValue.put("type", type);
            bodyValue.put("opinion", opinion);
            // put on an existing key overwrites it, so type appears only once in the body.
            bodyValue.put("type", type);
            // The user id comes from the GlobalState singleton, not from the caller, so it must be
            // set before this request is built.
            bodyValue.put("userid",GlobalState.getInstance().getOpenId());
            bodyValue.put("chongid", chongid);
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "sendOfficialProcess", "upload", bodyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendUploadFileServlet(srcTask, taskHandler, requestID, requestObject, fileInfo);
    }

    public static NetTask sendGetHistoryList(NetTask srcTask, Handler taskHandler, int requestID, String type, String userid, String docid) {
        JSONObject requestObject = null;
        try {
            JSONObject bodyValue = new JSONObject();
            // The lowercase docid parameter is sent under the key docId, which matches the process
            // request.
            bodyValue.put("docId", docid);
            bodyValue.put("userid", userid);
            bodyValue.put("type", type);
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "getOfficialApprovalList", "general", bodyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }
}
