/*
 * Fetches the device identifier from the system telephony service and returns it as given, with no
 * caching and no null handling.
 */
package com.ixlavik.core.Tools.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Description: 手机信息
 */
public class PhoneInfoUtils {

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
}
