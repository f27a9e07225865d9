package com.ixlavik.App.MipUIModel.AppStore.parseResponse;

/**
 * 类别信息
 */
public class AppStoreTypesDetail {

    /**
     * 类别名称
     **/
    private String appTypeName;
    /**
     * 类别包含软件数量
     **/
    private String appNum;
    /**
     * 类别id
     **/
    private String appType;
    /**
     * 客户端处理的时候，决定这个类别处于哪个位置
     **/
    private int    postionInHr;

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getAppNum() {
        // A count held as text; parse it before any arithmetic, and expect failure on a blank
        // value.
        return appNum;
    }

    public void setAppNum(String appNum) {
        this.appNum = appNum;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * <p>
     * Description : 获取这个模块在HomeRader中显示的位置
     * </p>
     * <p>
     * 参数 : @return
     * </p>
     * <p>
     * 返回类型 : int
     * </p>
     */
    public int getPostionInHr() {
        // Filled in on the client rather than received; stays 0 until setPostionInHr is called.
        return postionInHr;
    }

    /**
     * <p>
     * Description : 设置HomeRader中显示的位置
     * </p>
     * <p>
     * 参数 : @param postionInHr
     * </p>
     * <p>
     * 返回类型 : void
     * </p>
     */
    public void setPostionInHr(int postionInHr) {
        this.postionInHr = postionInHr;
    }
}
