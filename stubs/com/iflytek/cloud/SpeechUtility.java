// Stand-in for iFlytek MSC speech: the engine's start-up with the app's id.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    /** params: "appid=..."; there is no speech service here to check the id with. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }
}
