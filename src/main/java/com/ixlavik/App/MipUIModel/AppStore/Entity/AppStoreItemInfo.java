/*
 * Holds one app store entry as a plain serializable bean: name, description, versions, size,
 * state, identifiers, icon and package URLs, category data and a boolean flag. Each field is
 * reached through a getter and setter pair, with no validation and no derived values. Text fields
 * start as null, the state and category number start as 0, and the flag starts as false. Because
 * the class is Serializable, a whole entry can be passed between components that serialize
 * objects, as long as the field layout stays compatible with the fixed serialVersionUID.
 */
package com.ixlavik.App.MipUIModel.AppStore.Entity;

import java.io.Serializable;

public class AppStoreItemInfo implements Serializable {

    /**
     * Fixed version ID; changing it makes copies serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Display name of the app; like every other text field here it stays null until a setter fills
     * it.
     */
    private String            appName;
    /**应用描述**/
    private String            appDes;
    /**应用更新/安装版本**/
    private String            appNewVersion;
    /**应用大小**/
    private String            appSize;
    /**我的应用版本**/
    private String            appCurVersion;
    /**应用上次更新时间**/
    private String            appLastUpdateTime;
    /**应用状态**/
    private int               appState;
    /**应用ID**/
    private String            appId;
    /**应用编码**/
    private String            appCode;
    /**应用图标地址**/
    private String            appIconUrl;
    /*** 应用包下载地址：****/
    private String            appAttachUrl;

    /**商店里面类别ID号**/
    private int               mSort;
    /**当前所属类别名称**/
    private String            mTypeName;
    /*** 本地渲染识别地址*****/
    private String            mUrltype;
    
    /**
     * Defaults to false; since the accessors are named isArraw and setArraw, bean-style tools see
     * the property as arraw rather than isArraw.
     */
    private boolean isArraw;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDes() {
        return appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public String getAppNewVersion() {
        return appNewVersion;
    }

    public void setAppNewVersion(String appNewVersion) {
        this.appNewVersion = appNewVersion;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppCurVersion() {
        return appCurVersion;
    }

    public void setAppCurVersion(String appCurVersion) {
        this.appCurVersion = appCurVersion;
    }

    public String getAppLastUpdateTime() {
        return appLastUpdateTime;
    }

    public void setAppLastUpdateTime(String appLastUpdateTime) {
        this.appLastUpdateTime = appLastUpdateTime;
    }

    public int getAppState() {
        return appState;
    }

    /**
     * No range check: any int is stored as given, and an entry that was never set reports 0.
     */
    public void setAppState(int appState) {
        this.appState = appState;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getAppAttachUrl() {
        return appAttachUrl;
    }

    public void setAppAttachUrl(String appAttachUrl) {
        this.appAttachUrl = appAttachUrl;
    }

    /**
     * The accessors keep the m prefix of the field, so bean introspection names this property
     * mSort rather than sort.
     */
    public int getmSort() {
        return mSort;
    }

    public void setmSort(int mSort) {
        this.mSort = mSort;
    }

    public String getmUrltype() {
        return mUrltype;
    }

    public void setmUrltype(String mUrltype) {
        this.mUrltype = mUrltype;
    }

    public boolean isArraw() {
        return isArraw;
    }

    public void setArraw(boolean isArraw) {
        this.isArraw = isArraw;
    }

    public String getmTypeName() {
        return mTypeName;
    }

    public void setmTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }

}
