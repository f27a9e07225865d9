/*
 * Configures a request to the main base URL from Constant_Mgr, sent with the Normal send type. A
 * StringDownloadHandleEntity reads the response and CustomOnFinishListen posts it to mHandler as a
 * Message whose what is this request's type. The upload-file and process handler hooks assign
 * nothing.
 */
package com.ixlavik.App.MipNetRequestHandle.netmodel.wrapRequest;

import com.ixlavik.App.MipConstant.Constant_Mgr;
import com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.DonwnloadHandleEntity.StringDownloadHandleEntity;
import com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.FinishListen.CustomOnFinishListen;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetParam.NetParamEntity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseWrapRequst.BaseWrapRequest;

public class GetVideoBaseWrapRequest extends BaseWrapRequest {


    public GetVideoBaseWrapRequest(int requestType) {
        super(requestType);
    }


    @Override
    public String getURL() {
        return Constant_Mgr.getMIP_BAES_URL();
    }

    @Override
    public NetParamEntity.SendType getSendTYP() {
        return NetParamEntity.SendType.Normal;
    }

    @Override
    public void setDownloadEntity() {
        mDownloadEntityHandler = new StringDownloadHandleEntity(mRequestType);
    }

    @Override
    public void setUploadFileHandlerEntity() {

    }

    @Override
    public void setOnFinishListen() {
        // Captures mHandler's value at call time; a handler assigned after this hook runs never
        // reaches the listener.
        mOnFinishListen = new CustomOnFinishListen(mHandler, mRequestType);
    }

    @Override
    public void setProcessEntityHandler() {

    }
}
