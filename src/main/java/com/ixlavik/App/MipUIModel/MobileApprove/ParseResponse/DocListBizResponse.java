/*
 * Wraps the document list payload of a response: it adds one DocListDataResponse, reached through
 * getBizdata and setBizdata, to whatever RetParseResponse already carries.
 */
package com.ixlavik.App.MipUIModel.MobileApprove.ParseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * ClassName: DocListBizResponse
 * Description: Json解析返回值类
 */
public class DocListBizResponse extends RetParseResponse {
    /**
     * Null until setBizdata is called, since nothing here creates a default instance; readers of
     * getBizdata must handle null.
     */
    private DocListDataResponse bizData;

    public DocListDataResponse getBizdata() {
        return bizData;
    }

    public void setBizdata(DocListDataResponse bizdata) {
        this.bizData = bizdata;
    }

}
