// Stand-in for Umeng U-Verify (one-click sign-in): hears taps on the sign-in page (700000 back, 700001 switch, 700002 sign in, 700003 checkbox).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    /** jsonString holds "isChecked": the privacy checkbox's state. */
    void onClick(String code, Context context, String jsonString);
}
