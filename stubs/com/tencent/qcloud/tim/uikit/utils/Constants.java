// Stand-in for the app's customised TUIKit copy: the one-click sign-in page styles.
package com.tencent.qcloud.tim.uikit.utils;

public class Constants {
    public enum UI_TYPE {
        FULL_PORT
    }
}
