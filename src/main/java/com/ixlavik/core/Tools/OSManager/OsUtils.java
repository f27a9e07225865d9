package com.ixlavik.core.Tools.OSManager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Description: 系统信息
 */
public class OsUtils {

    /**
     * The installed versionName of this app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
