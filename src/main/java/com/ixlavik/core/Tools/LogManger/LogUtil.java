package com.ixlavik.core.Tools.LogManger;

import android.util.Log;

/**
 * Description: 日志
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
