// Stand-in for the iFlytek speech SDK's SpeechUtility: the cloud login the application makes at start (nothing to log in to here).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
