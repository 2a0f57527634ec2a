// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what the layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** Background colour, then text colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
