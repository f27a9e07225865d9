package com.ixlavik.core.Tools.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Description: 手机信息
 */
public class PhoneInfoUtils {

    /**
     * "" when the device has no ID or the app may not read it.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
