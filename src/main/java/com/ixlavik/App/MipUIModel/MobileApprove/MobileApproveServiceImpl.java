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
            JSONObject bodyVaule = new JSONObject();
            bodyVaule.put("keywords", keywords);
            // The time parameter is sent under the key "currentDateTime", not "time".
            bodyVaule.put("currentDateTime", time);
            // pageSize is sent as a string, exactly as passed in.
            bodyVaule.put("pageSize", pageSize);
            bodyVaule.put("type", type);
            bodyVaule.put("handleType", handleType);
            bodyVaule.put("readStatus", readStatus);
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "getOfficialList", "general", bodyVaule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }

    public static NetTask sendOfficialProcess(NetTask srcTask, Handler taskHandler, int requestID, String docId, String nextPersonId, String nextStepId,
            String opinion, String type, String chongid, List<FileInfo> fileInfo) {
        JSONObject requestObject = null;
        try {
            JSONObject bodyVaule = new JSONObject();
            bodyVaule.put("docId", docId);
            bodyVaule.put("nextPersonId", nextPersonId);
            bodyVaule.put("nextStepId", nextStepId);
            bodyVaule.put("type", type);
            bodyVaule.put("opinion", opinion);
            bodyVaule.put("type", type);
            // The user id here comes from GlobalState's open id, not from a parameter, unlike
            // sendGetHistoryList.
            bodyVaule.put("userid",GlobalState.getInstance().getOpenId());
            bodyVaule.put("chongid", chongid);
            // Built with "upload" and sent through sendUploadFileServlet so the files in fileInfo
            // go with the JSON body.
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "sendOfficialProcess", "upload", bodyVaule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendUploadFileServlet(srcTask, taskHandler, requestID, requestObject, fileInfo);
    }

    public static NetTask sendGetHistoryList(NetTask srcTask, Handler taskHandler, int requestID, String type, String userid, String docid) {
        JSONObject requestObject = null;
        try {
            JSONObject bodyVaule = new JSONObject();
            // The docid parameter is sent under the key "docId", matching sendOfficialProcess.
            bodyVaule.put("docId", docid);
            bodyVaule.put("userid", userid);
            bodyVaule.put("type", type);
            requestObject = NetRequestController.getPredefineObj("offical", "OfficalAdapter", "getOfficialApprovalList", "general", bodyVaule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NetRequestController.sendStrBaseServlet(srcTask, taskHandler, requestID, requestObject);
    }
}
