package com.ixlavik.core.Tools.AppPackageManager;

/**
 * Description: 桌面应用信息
 */
public class AppInfo {

    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean isShortCut;
    private int bgColorRes;
    private int bgSpace;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean getIsShortCut() {
        return isShortCut;
    }

    public void setIsShortCut(boolean isShortCut) {
        this.isShortCut = isShortCut;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    public int getBgSpace() {
        return bgSpace;
    }

    public void setBgSpace(int bgSpace) {
        this.bgSpace = bgSpace;
    }
}
