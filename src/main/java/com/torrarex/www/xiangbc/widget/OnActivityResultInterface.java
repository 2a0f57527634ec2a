package com.torrarex.www.xiangbc.widget;

import android.content.Intent;

/**
 * Result callback for startActivityForResultCurr: the OK callback runs only for RESULT_OK, the
 * general one for every result code. Callers usually need only the OK one.
 */
public interface OnActivityResultInterface {

    void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data);

    default void OnActivityResultCurr(int requestCode, int resultCode, Intent data) {
    }
}
