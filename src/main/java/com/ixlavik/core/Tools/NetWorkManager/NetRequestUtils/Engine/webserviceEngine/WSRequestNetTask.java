package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.Engine.webserviceEngine;

import android.content.Context;

import com.ixlavik.core.Tools.ExceptionManager.MIPException;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam.NetParamEntity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseWrapRequst.BaseWrapRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description: 通过HttpURLConnection发送请求的网络任务
 */
public class WSRequestNetTask extends NetTask {

    public WSRequestNetTask(int timeOut, Context context) {
        super(timeOut, context);
    }

    @Override
    protected Object sendRequest(BaseWrapRequest request, NetParamEntity param) throws Exception {
        NetParamEntity.SendType sendType = request.getSendTYP();
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getURL()).openConnection();
        try {
            conn.setConnectTimeout(mTimeOut);
            conn.setReadTimeout(mTimeOut);
            byte[] body = getBody(sendType, param);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", getContentType(sendType));
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int responseCode = conn.getResponseCode();
            if (responseCode / 100 != 2) {
                throw new MIPException(ERROR_OTHER, "HTTP " + responseCode + " from " + request.getURL());
            }
            InputStream in = conn.getInputStream();
            try {
                return request.getDownloadEntityHandler().downloadHandler(in, request.getProcessEntityHandler());
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
