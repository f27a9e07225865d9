// Stand-in for the iFlytek speech SDK's SpeechError: what went wrong, reported to a listener.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
