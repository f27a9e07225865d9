// Stand-in for the iFlytek speech SDK's SpeechSynthesizer: plays no audio, but a text takes time to speak and can be paused, resumed and stopped.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class SpeechSynthesizer {

    /** Time one character takes to speak. */
    private static final long MILLIS_PER_CHAR = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String text;
    private SynthesizerListener listener;
    private boolean speaking;
    private boolean paused;
    private long remainingMillis;
    private long endsAt;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener done = listener;
            speaking = false;
            paused = false;
            if (done != null) {
                done.onSpeakProgress(100, text.length(), text.length());
                done.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    /** Accepted: no audio is made, so voice, speed and volume change nothing. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Drops the text being spoken, if any, and starts this one from its beginning. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacks(finish);
        this.text = text == null ? "" : text;
        this.listener = listener;
        speaking = true;
        paused = false;
        remainingMillis = this.text.length() * MILLIS_PER_CHAR;
        if (listener != null) {
            listener.onSpeakBegin();
        }
        play();
        return 0;
    }

    public void pauseSpeaking() {
        if (!speaking || paused) {
            return;
        }
        handler.removeCallbacks(finish);
        remainingMillis = Math.max(0, endsAt - SystemClock.uptimeMillis());
        paused = true;
        if (listener != null) {
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (!speaking || !paused) {
            return;
        }
        paused = false;
        if (listener != null) {
            listener.onSpeakResumed();
        }
        play();
    }

    /** Ends the text, paused or not, without calling onCompleted. */
    public void stopSpeaking() {
        handler.removeCallbacks(finish);
        speaking = false;
        paused = false;
    }

    /** True while a text is being spoken and is not paused. */
    public boolean isSpeaking() {
        return speaking && !paused;
    }

    private void play() {
        endsAt = SystemClock.uptimeMillis() + remainingMillis;
        handler.postDelayed(finish, remainingMillis);
    }
}
