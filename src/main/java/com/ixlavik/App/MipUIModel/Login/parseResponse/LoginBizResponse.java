/*
 * Parsed reply to the login request: RetParseResponse plus a bizData payload of type
 * LoginDataResponse, null until set.
 */
package com.ixlavik.App.MipUIModel.Login.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * 登录返回实体类
 */
public class LoginBizResponse extends RetParseResponse {

	private LoginDataResponse bizData;

	public LoginDataResponse getBizData() {
		return bizData;
	}

	public void setBizData(LoginDataResponse bizData) {
		this.bizData = bizData;
	}
}
