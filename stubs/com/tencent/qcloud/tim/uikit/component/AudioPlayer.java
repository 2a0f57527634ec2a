// Stand-in for the app's customised TUIKit copy: the player of voice messages.
package com.tencent.qcloud.tim.uikit.component;

/** This chat has no voice messages, so nothing ever plays and stopping has nothing to stop. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
