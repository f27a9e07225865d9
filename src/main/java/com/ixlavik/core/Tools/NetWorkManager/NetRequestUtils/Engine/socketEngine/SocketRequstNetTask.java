package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.Engine.socketEngine;

import android.content.Context;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.Engine.webserviceEngine.WSRequestNetTask;

/**
 * Description: 通过socket连接发送同样请求的网络任务。Only SocketNetFactoryCreator creates one and
 * nothing calls that, so it sends as WSRequestNetTask does (HttpURLConnection over its socket).
 */
public class SocketRequstNetTask extends WSRequestNetTask {

    public SocketRequstNetTask(int timeOut, Context context) {
        super(timeOut, context);
    }
}
