/*
 * Builds the server URLs from the address and port GlobalState holds at the moment of each call,
 * plus the local root folder under GlobalState.APP_DIR.
 */
package com.ixlavik.App.MipConstant;

import com.ixlavik.GlobalState;

/**
 * Description: 服务器地址与目录常量
 */
public class Constant_Mgr {

    /**
     * Default server address and port; GlobalState.getmIPAddr/getmPortNum return them until
     * setmIPAddr/setmPortNum store others.
     */
    public static String mConIP = "127.0.0.1";

    public static String mConPort = "8080";

    private static String getServerURL() {
        return "http://" + GlobalState.getInstance().getmIPAddr() + ":" + GlobalState.getInstance().getmPortNum();
    }

    /**
     * TSAH servlet
     */
    public static String getTSAHMIP_BAES_URL() {
        return getServerURL() + "/tsah";
    }

    /**
     * MIP servlet
     */
    public static String getMIP_BAES_URL() {
        return getServerURL() + "/mip";
    }

    /**
     * Ends with "/", so callers append a user folder directly.
     */
    public static String GETMIP_ROOT_DIR() {
        return GlobalState.APP_DIR.getPath() + "/mip/";
    }
}
