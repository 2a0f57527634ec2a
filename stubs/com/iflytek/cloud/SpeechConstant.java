// Stand-in for iFlytek MSC speech: names of recognizer parameters.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String AUDIO_FORMAT = "audio_format";
}
