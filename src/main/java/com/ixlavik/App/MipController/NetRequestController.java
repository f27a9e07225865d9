/*
 * Every public send method builds a request object and hands it, with a NetParamEntity payload, to
 * execute. The request object is a TSAHReqest, a GetVideoBaseWrapRequest, or an anonymous
 * BaseWrapRequest; some override the send type, the download target or the finish listener.
 * execute stops the caller's previous task and starts a fresh one. The JSON envelopes share one
 * header from getHeader, filled from GlobalState device and app values. Downloads end in
 * FileOnFinishListen, which fills a missing file type and posts the FileInfo to the caller's
 * Handler.
 */
package com.ixlavik.App.MipController;

import android.os.Handler;
import android.os.Message;

import com.ixlavik.App.MipNetRequestHandle.netCreator.WSNetFactoryCreator;
import com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.DonwnloadHandleEntity.FileDownloadWithURLHandleEntity;
import com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.ErrorHandleEntity.CustomErrorHandlEntity;
import com.ixlavik.App.MipNetRequestHandle.netmodel.wrapRequest.GetVideoBaseWrapRequest;
import com.ixlavik.App.MipNetRequestHandle.netmodel.wrapRequest.TSAHReqest;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetInterface;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam.NetParamEntity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseWrapRequst.BaseWrapRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Description: 所有服务器请求的入口。Each call runs in the background on a new NetTask; the reply
 * reaches handler as a Message whose what is requestType. A srcTask passed in is shut down first,
 * so one slot holds one live request. Keep the returned task to call shutDownExecute() on it.
 */
public class NetRequestController {

    /**
     * Posts {"header":{...,"methodName":methodName},"body":body or {}} to the TSAH servlet. The
     * reply reaches handler as a BaseParseResponse, or "" on failure.
     */
    public static NetTask sendTSAHStrBaseServlet(NetTask srcTask, Handler handler, int requestType,
                                                 JSONObject body, String methodName) {
        JSONObject requestObj = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever keys were
        // put before it.
        try {
            JSONObject header = getHeader();
            // The method name travels in the header beside the device fields; the body carries
            // only the caller's arguments.
            header.put("methodName", methodName);
            requestObj.put("header", header);
            requestObj.put("body", body != null ? body : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The envelope is serialised to a string once here and becomes the whole request payload.
        return execute(srcTask, new TSAHReqest(requestType), handler, new NetParamEntity(requestObj.toString()));
    }

    /**
     * GETs url into fileInfo.filepath. On success handler gets fileInfo, its filetype filled from
     * the file name's extension when it was null; on failure it gets null.
     */
    public static NetTask sendDownloadFileWithUrlServlet(NetTask srcTask, Handler handler, int requestType,
                                                         final String url, final FileInfo fileInfo) {
        // Anonymous request that pins the URL to the caller's url and the method to GET; its empty
        // upload and process hooks set nothing.
        BaseWrapRequest request = new BaseWrapRequest(requestType) {
            @Override
            public String getURL() {
                return url;
            }

            @Override
            public NetParamEntity.SendType getSendTYP() {
                return NetParamEntity.SendType.Get;
            }

            @Override
            public void setDownloadEntity() {
                // The response is written to fileInfo.filepath rather than parsed as text.
                mDownloadEntityHandler = new FileDownloadWithURLHandleEntity(fileInfo.filepath);
            }

            @Override
            public void setUploadFileHandlerEntity() {

            }

            @Override
            public void setOnFinishListen() {
                // The listener reports to the request's handler and type, filling in
                // fileInfo.filetype on success.
                mOnFinishListen = new FileOnFinishListen(mHandler, mRequestType, fileInfo);
            }

            @Override
            public void setProcessEntityHandler() {

            }
        };
        // A GET carries no body, so the payload entity holds null.
        return execute(srcTask, request, handler, new NetParamEntity(null));
    }

    /**
     * The MIP request envelope: {"header":{"module","adapter","methodName","kind","openId",...},"body":body}.
     * kind is "general", "download" or "upload".
     */
    public static JSONObject getPredefineObj(String module, String adapter, String method, String kind,
                                             JSONObject body) {
        JSONObject requestObj = new JSONObject();
        try {
            // Starts from the shared device header, then adds the four caller fields and the
            // user's openId.
            JSONObject header = getHeader();
            header.put("module", module);
            header.put("adapter", adapter);
            header.put("methodName", method);
            header.put("kind", kind);
            // The MIP login sends only the password: the account travels here.
            header.put("openId", GlobalState.getInstance().getOpenId());
            requestObj.put("header", header);
            requestObj.put("body", body != null ? body : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned unsent; callers pass it on to sendStrBaseServlet, sendLoginServlet,
        // sendUploadFileServlet or sendStrDownloadServlet.
        return requestObj;
    }

    /**
     * Posts an envelope from getPredefineObj to the MIP servlet; the reply arrives as in
     * sendTSAHStrBaseServlet.
     */
    public static NetTask sendStrBaseServlet(NetTask srcTask, Handler handler, int requestType, JSONObject requestObj) {
        // All MIP calls build on GetVideoBaseWrapRequest; the subclasses below override only the
        // send type, the download target or the finish listener.
        return execute(srcTask, new GetVideoBaseWrapRequest(requestType), handler,
                new NetParamEntity(requestObj.toString()));
    }

    public static NetTask sendLoginServlet(NetTask srcTask, Handler handler, int requestType, JSONObject requestObj) {
        // Forwards unchanged, so a login reply arrives exactly like any other MIP reply.
        return sendStrBaseServlet(srcTask, handler, requestType, requestObj);
    }

    /**
     * Posts the envelope and the files as multipart/form-data to the MIP servlet.
     */
    public static NetTask sendUploadFileServlet(NetTask srcTask, Handler handler, int requestType,
                                                JSONObject requestObj, List<FileInfo> fileInfos) {
        // Only the send type changes; the URL and reply handling stay those of
        // GetVideoBaseWrapRequest.
        BaseWrapRequest request = new GetVideoBaseWrapRequest(requestType) {
            @Override
            public NetParamEntity.SendType getSendTYP() {
                return NetParamEntity.SendType.UploadFile;
            }
        };
        // The envelope string and the file list travel together in one NetParamEntity.
        return execute(srcTask, request, handler, new NetParamEntity(requestObj.toString(), fileInfos));
    }

    /**
     * Posts the envelope to the MIP servlet and saves the reply into fileInfo.filepath; the reply
     * arrives as in sendDownloadFileWithUrlServlet.
     */
    public static NetTask sendStrDownloadServlet(NetTask srcTask, Handler handler, int requestType,
                                                 JSONObject requestObj, final FileInfo fileInfo) {
        // Keeps the URL and send type of GetVideoBaseWrapRequest but swaps in a file target and
        // FileOnFinishListen.
        BaseWrapRequest request = new GetVideoBaseWrapRequest(requestType) {
            @Override
            public void setDownloadEntity() {
                mDownloadEntityHandler = new FileDownloadWithURLHandleEntity(fileInfo.filepath);
            }

            @Override
            public void setOnFinishListen() {
                mOnFinishListen = new FileOnFinishListen(mHandler, mRequestType, fileInfo);
            }
        };
        return execute(srcTask, request, handler, new NetParamEntity(requestObj.toString()));
    }

    private static NetTask execute(NetTask srcTask, BaseWrapRequest request, Handler handler, NetParamEntity param) {
        // A null srcTask, as on the first call for a slot, skips the shutdown.
        if (srcTask != null) {
            srcTask.shutDownExecute();
        }
        // Each call gets its own task from the factory; this method never reuses a task.
        NetTask netTask = new WSNetFactoryCreator().create();
        // Set before execute, so errors raised during the run go through CustomErrorHandlEntity.
        netTask.setErrorEntityHandle(new CustomErrorHandlEntity());
        netTask.execute(request, handler, param);
        return netTask;
    }

    private static JSONObject getHeader() throws JSONException {
        GlobalState globalState = GlobalState.getInstance();
        // A new object on every call, so each envelope can add its own fields without touching
        // another's.
        JSONObject header = new JSONObject();
        header.put("deviceMac", globalState.getMacString());
        header.put("deviceOS", globalState.getOsVersion());
        header.put("deviceType", globalState.getDeviceType());
        header.put("version", globalState.getAppVersion());
        return header;
    }

    /**
     * Posts the FileInfo of a finished download, or null when it failed.
     */
    private static class FileOnFinishListen implements NetInterface.OnFinishListen {

        private Handler mHandler;

        private int requestType;

        private FileInfo mFileInfo;

        FileOnFinishListen(Handler handler, int requestType, FileInfo fileInfo) {
            mHandler = handler;
            this.requestType = requestType;
            mFileInfo = fileInfo;
        }

        @Override
        public Boolean onFinish(int responseCode, Object response) {
            // A message is sent on failure too, with obj left null and arg1 holding the code, so
            // the caller always gets exactly one message per download.
            Message msg = new Message();
            msg.what = requestType;
            msg.arg1 = responseCode;
            if (responseCode == NetTask.RESPONSE_SUCCESS) {
                // A filetype the caller set beforehand is kept; only null is filled in.
                if (mFileInfo.filetype == null) {
                    // The text after the last dot of the file name, "" when it has none.
                    String fileName = new File(mFileInfo.filepath).getName();
                    int pos = fileName.lastIndexOf(".");
                    // lastIndexOf takes the last dot, so report.v2.pdf gives pdf, and a name
                    // ending in a dot gives "".
                    mFileInfo.filetype = pos != -1 ? fileName.substring(pos + 1) : "";
                }
                msg.obj = mFileInfo;
            }
            mHandler.sendMessage(msg);
            return true;
        }
    }
}
