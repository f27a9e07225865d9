/*
 * Wraps the attendance payload of a response: it adds to RetParseResponse one
 * HRAttendanceDataResponse, null until setBizdata is called, whose getAttendance yields the
 * HRAttendance record.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse.RetParseResponse;

/**
 * ClassName: HRAttendanceBizResponse
 * Description: Json解析返回值类
 */
public class HRAttendanceBizResponse extends RetParseResponse {
  private HRAttendanceDataResponse bizdata;

  public HRAttendanceDataResponse getBizdata() {
    return bizdata;
  }

  public void setBizdata(HRAttendanceDataResponse bizdata) {
    this.bizdata = bizdata;
  }
}
