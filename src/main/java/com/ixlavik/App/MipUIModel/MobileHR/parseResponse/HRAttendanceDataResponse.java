/*
 * Holds a single HRAttendance under the property name attendance, one level between
 * HRAttendanceBizResponse and the record; it does no checks, so getAttendance returns null until
 * set.
 */
package com.ixlavik.App.MipUIModel.MobileHR.parseResponse;

import java.io.Serializable;

/**
 * ClassName: HRAttendanceDataResponse
 * Description: Json解析返回值类
 */
@SuppressWarnings("serial")
public class HRAttendanceDataResponse implements Serializable {
  private static final long serialVersionUID = 1L;
  private HRAttendance attendance;

  public HRAttendance getAttendance() {
    return attendance;
  }

  public void setAttendance(HRAttendance attendance) {
    this.attendance = attendance;
  }
}
