package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle;

/**
 * Description: 下载进度处理。The task sets the reply's length (0 when unknown) before the download
 * handler reads the stream.
 */
public abstract class ProcessEntityHandle {

    private long mContentLength;

    public long getmContentLength() {
        return mContentLength;
    }

    public void setmContentLength(long contentLength) {
        mContentLength = contentLength;
    }

    public abstract void onProgress(int process);
}
