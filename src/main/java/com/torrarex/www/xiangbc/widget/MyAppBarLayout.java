package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * AppBarLayout that reports how far it has collapsed (0 when fully expanded, growing while it
 * collapses) and allows pull-to-refresh on the given refresh layout only while fully expanded, so
 * that pulling the list down first expands the bar.
 */
public class MyAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    private OnChangeListener mOnChangeListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SmartRefreshLayout mSmartRefreshLayout;

    public MyAppBarLayout(Context context) {
        this(context, null);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        mSmartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean expanded = verticalOffset >= 0;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(expanded);
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(expanded);
        }
        if (mOnChangeListener != null) {
            mOnChangeListener.callback(-verticalOffset);
        }
    }

    public interface OnChangeListener {
        void callback(int offset);
    }
}
