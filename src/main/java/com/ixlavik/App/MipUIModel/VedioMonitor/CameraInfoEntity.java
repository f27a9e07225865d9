/*
 * Holds the string results for a camera whose stream is taken directly: camera info, message,
 * flag, output address, return code and a play-window value. It is a Serializable bean with
 * getters and setters.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor;

import java.io.Serializable;

/**
 * 直接取流的摄像头信息
 * 
 */
public class CameraInfoEntity implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/** 摄像头信息 */
	private String camera;
	/** 提示信息 */
	private String msg;
	/** 标志 */
	private String flag;
	/** 输出地址 */
	private String outputAddress;
	/** 返回码 */
	private String returnCode;

	private String playwnd;

	public String getCamera() {
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getOutputAddress() {
		return outputAddress;
	}

	public void setOutputAddress(String outputAddress) {
		this.outputAddress = outputAddress;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getPlaywnd() {
		return playwnd;
	}

	public void setPlaywnd(String playwnd) {
		this.playwnd = playwnd;
	}

	/**
	 * Static accessor that returns the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
