package com.torrarex.www.xiangbc.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against double taps: a second tap on the same view within the interval is a repeat.
 */
public final class AntiShake {
    private static final long MIN_INTERVAL_MS = 1000;

    private static int sLastViewHash;
    private static long sLastClickTime;

    /**
     * @return true when the tap on this view repeats one made less than a second ago and must be dropped
     */
    public static boolean check(View view) {
        long now = SystemClock.elapsedRealtime();
        int viewHash = System.identityHashCode(view);
        boolean isRepeat = viewHash == sLastViewHash && now - sLastClickTime < MIN_INTERVAL_MS;
        sLastViewHash = viewHash;
        sLastClickTime = now;
        return isRepeat;
    }
}
