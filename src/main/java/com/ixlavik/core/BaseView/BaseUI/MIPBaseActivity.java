package com.ixlavik.core.BaseView.BaseUI;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.BaseParseResponse;

/**
 * Description: 所有界面的基类。Replies of NetRequestController calls made with mHandler arrive in
 * onPostHandle on the main thread.
 */
public abstract class MIPBaseActivity extends FragmentActivity {

    /**
     * A BaseParseResponse gives its header, its body text and true; a FileInfo (a finished
     * download) gives null, the FileInfo and true; anything else (the "" of a failed request, the
     * null of a failed download, a reply that is not the envelope) gives null, itself and false.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof BaseParseResponse) {
                BaseParseResponse response = (BaseParseResponse) msg.obj;
                onPostHandle(msg.what, response.getHeader(), response.getBody(), true, msg.arg1);
            } else if (msg.obj instanceof FileInfo) {
                onPostHandle(msg.what, null, msg.obj, true, msg.arg1);
            } else {
                onPostHandle(msg.what, null, msg.obj, false, msg.arg1);
            }
        }
    };

    /**
     * requestType is the code the request was sent with; success tells whether objBody holds the
     * reply; code is the task's response code (1001 on success).
     */
    public abstract void onPostHandle(int requestType, Object objHeader, Object objBody, boolean success, int code);
}
