/*
 * Finds a callback for a fragment, trying its target fragment first and then its host activity.
 */
package com.torrarex.www.xiangbc.manager;

import android.support.v4.app.Fragment;

public class CallbackManager {

    /**
     * Returns null when neither one implements tClass; each cast comes after an isInstance check.
     */
    public static <T> T getCallback(Fragment fragment, Class<T> tClass) {
        if (tClass.isInstance(fragment.getTargetFragment())) {
            return (T) fragment.getTargetFragment();
        } else if (tClass.isInstance(fragment.getActivity())) {
            return (T) fragment.getActivity();
        }
        return null;
    }
}
