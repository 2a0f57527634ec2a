// Stand-in for Umeng U-Verify (one-click sign-in): a tap on a view the app added to the sign-in page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
