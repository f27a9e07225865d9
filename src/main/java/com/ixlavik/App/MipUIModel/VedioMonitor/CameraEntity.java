/*
 * Holds one camera's serial number, name, id, pan-tilt info and favourite flag as strings, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the five fields in
 * a fixed order, and the Parcel constructor reads them back positionally in that same order.
 * Adding or reordering a field therefore means changing both methods together, or every later
 * field would be read into the wrong member.
 */
package com.ixlavik.App.MipUIModel.VedioMonitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 摄像头信息
 * 
 */
public class CameraEntity implements Parcelable{
	/** 序列号 */
	private String sn;
	/** 摄像头名称 */
	private String cameraName;
	/** 摄像头id */
	private String cameraId;
    /**云台相关信息*/
	private String cloudInfo;
	
	/**是否收藏*/
	private String isShouCan;

	
	
	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCameraName() {
		return cameraName;
	}

	public void setCameraName(String cameraName) {
		this.cameraName = cameraName;
	}

	public String getCameraId() {
		return cameraId;
	}

	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}

	public String getCloudInfo() {
		return cloudInfo;
	}

	public void setCloudInfo(String cloudInfo) {
		this.cloudInfo = cloudInfo;
	}

	public String getIsShouCan() {
		return isShouCan;
	}

	public void setIsShouCan(String isShouCan) {
		this.isShouCan = isShouCan;
	}

	public CameraEntity(){
		
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sn);
		dest.writeString(cameraName);
		dest.writeString(cameraId);
		dest.writeString(cloudInfo);
		dest.writeString(isShouCan);
	}

	/**
	 * Android's Parcelable machinery looks this static field up by the name CREATOR to rebuild
	 * instances, so it must stay public static final under that name. It delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<CameraEntity> CREATOR = new Creator<CameraEntity>() {
		@Override
		public CameraEntity[] newArray(int size) {
			return new CameraEntity[size];
		}

		@Override
		public CameraEntity createFromParcel(Parcel source) {
			return new CameraEntity(source);
		}
	};

	/**
	 * Reads each string in write order; a null written by writeString comes back as null.
	 */
	public CameraEntity(Parcel source){
		sn = source.readString();
		cameraName = source.readString();
		cameraId = source.readString();
		cloudInfo = source.readString();
		isShouCan = source.readString();
	}

}
