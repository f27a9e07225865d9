/*
 * Response model for the sign-in place request: it extends RetParseResponse and adds a bizData
 * payload, a SignPlaceListEntity read and written through a plain getter and setter.
 */
package com.ixlavik.App.MipUIModel.MoveSign.parseSignPlace;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * 得到签到地点接口
 * 
 */

public class SignPlaceBizResponse extends RetParseResponse {

     private SignPlaceListEntity bizData;

    /**
     * @return 返回 bizData
     */
    public SignPlaceListEntity getBizData() {
        return bizData;
    }

    /**
     * @param bizData 要设置的 bizData
     */
    public void setBizData(SignPlaceListEntity bizData) {
        this.bizData = bizData;
    }
    
    
}
