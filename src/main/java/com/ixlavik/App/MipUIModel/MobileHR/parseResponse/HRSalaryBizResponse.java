/*
 * Response wrapper that adds one bizdata payload, an HRSalaryDataResponse, to the fields inherited
 * from RetParseResponse; bizdata is null until setBizdata is called.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * 获取薪资详细信息
 * 
 */
public class HRSalaryBizResponse extends RetParseResponse {
    
    private HRSalaryDataResponse bizdata;

    public HRSalaryDataResponse getBizdata() {
        return bizdata;
    }

    public void setBizdata(HRSalaryDataResponse bizdata) {
        this.bizdata = bizdata;
    }

}
