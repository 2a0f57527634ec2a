// Stand-in for iFlytek MSC speech: a recognition error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
