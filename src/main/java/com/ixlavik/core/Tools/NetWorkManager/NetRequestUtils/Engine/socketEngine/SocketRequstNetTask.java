package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.Engine.socketEngine;

import android.content.Context;

import com.ixlavik.core.Tools.ExceptionManager.MIPException;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam.NetParamEntity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseWrapRequst.BaseWrapRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;

/**
 * Description: 通过socket连接发送同样请求的网络任务。It speaks HTTP/1.0 with "Connection: close", so
 * the reply body is everything after the headers up to the end of the stream.
 */
public class SocketRequstNetTask extends NetTask {

    public SocketRequstNetTask(int timeOut, Context context) {
        super(timeOut, context);
    }

    @Override
    protected Object sendRequest(BaseWrapRequest request, NetParamEntity param) throws Exception {
        NetParamEntity.SendType sendType = request.getSendTYP();
        URL url = new URL(request.getURL());
        int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        String path = url.getFile().length() > 0 ? url.getFile() : "/";
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(url.getHost(), port), mTimeOut);
            socket.setSoTimeout(mTimeOut);
            byte[] body = getBody(sendType, param);
            StringBuilder head = new StringBuilder();
            head.append(body != null ? "POST " : "GET ").append(path).append(" HTTP/1.0\r\n");
            head.append("Host: ").append(url.getHost()).append(':').append(port).append("\r\n");
            if (body != null) {
                head.append("Content-Type: ").append(getContentType(sendType)).append("\r\n");
                head.append("Content-Length: ").append(body.length).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes("UTF-8"));
            if (body != null) {
                out.write(body);
            }
            out.flush();

            InputStream in = new BufferedInputStream(socket.getInputStream());
            // "HTTP/1.1 200 OK"
            String[] statusLine = readLine(in).split(" ");
            int responseCode = statusLine.length > 1 ? Integer.parseInt(statusLine[1]) : 0;
            while (readLine(in).length() > 0) {
                // the other header lines
            }
            if (responseCode / 100 != 2) {
                throw new MIPException(ERROR_OTHER, "HTTP " + responseCode + " from " + request.getURL());
            }
            return request.getDownloadEntityHandler().downloadHandler(in, request.getProcessEntityHandler());
        } finally {
            socket.close();
        }
    }

    /**
     * One header line without its line end. The stream ending before the headers do is a socket
     * error.
     */
    private String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c == -1) {
                throw new SocketException("connection closed before the reply headers ended");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }
}
