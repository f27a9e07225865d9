package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine;

/**
 * Description: 网络请求回调接口
 */
public class NetInterface {

    /**
     * Called once per request from the task's background thread: responseCode is
     * NetTask.RESPONSE_SUCCESS with what the download handler returned, or an error code with
     * null. The returned value is not used.
     */
    public interface OnFinishListen {
        Boolean onFinish(int responseCode, Object response);
    }
}
