// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what the classic header and footer share, a line that says what the pull does.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class ClassicsView extends LinearLayout implements RefreshInternal {

    protected final TextView title;

    protected ClassicsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        // Only a title: the library's classic header and footer also show an arrow and a progress
        // icon.
        title = new TextView(context);
        title.setTextColor(0xFF666666);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }
}
