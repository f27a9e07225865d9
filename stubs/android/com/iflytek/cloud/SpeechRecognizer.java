// Stand-in for the iFlytek speech SDK's SpeechRecognizer: takes the dictation parameters (ui.RecognizerDialog takes the words).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /** Accepted: the typed words need no dictation settings. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
