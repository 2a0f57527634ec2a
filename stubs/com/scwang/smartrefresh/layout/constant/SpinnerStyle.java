// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how the header and footer move; here they sit beside the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
