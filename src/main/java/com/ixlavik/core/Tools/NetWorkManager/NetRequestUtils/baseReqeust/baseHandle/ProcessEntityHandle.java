package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle;

/**
 * Description: 下载进度处理。
 */
public abstract class ProcessEntityHandle {

    private long mContentLength;

    public long getmContentLength() {
        return mContentLength;
    }

    public abstract void onProgress(int process);
}
