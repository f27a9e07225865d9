package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse;

/**
 * Description: 响应头
 */
public class ResponseHeader {

    private String deviceMac;
    private String deviceOS;
    private String deviceType;
    private String methodName;
    private String remark;
    private String remark1;
    private String remark2;
    private String retCode;
    private String retMsg;
    private String version;

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
