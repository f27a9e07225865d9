package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseWrapRequst;

import android.os.Handler;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetInterface;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam.NetParamEntity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.DownloadEntityHandle;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.ProcessEntityHandle;

/**
 * Description: 请求描述：地址、发送方式和各处理类。NetTask sets mHandler first and then calls the
 * four set methods, so a subclass may read mHandler and mRequestType in them.
 */
public abstract class BaseWrapRequest {

    protected int mRequestType;

    protected Handler mHandler;

    protected DownloadEntityHandle mDownloadEntityHandler;

    protected ProcessEntityHandle mProcessEntityHandler;

    protected NetInterface.OnFinishListen mOnFinishListen;

    public BaseWrapRequest(int requestType) {
        mRequestType = requestType;
    }

    public abstract String getURL();

    public abstract NetParamEntity.SendType getSendTYP();

    public abstract void setDownloadEntity();

    public abstract void setUploadFileHandlerEntity();

    public abstract void setOnFinishListen();

    public abstract void setProcessEntityHandler();

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public DownloadEntityHandle getDownloadEntityHandler() {
        return mDownloadEntityHandler;
    }

    public ProcessEntityHandle getProcessEntityHandler() {
        return mProcessEntityHandler;
    }

    public NetInterface.OnFinishListen getOnFinishListen() {
        return mOnFinishListen;
    }
}
