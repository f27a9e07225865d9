/*
 * Asks the package manager for this app's own package and hands back its versionName, so callers
 * never have to handle the lookup exception.
 */
package com.ixlavik.core.Tools.OSManager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Description: 系统信息
 */
public class OsUtils {

    /**
     * The installed versionName of this app, "" when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for no optional package data; versionName can still be null when the
            // manifest declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
