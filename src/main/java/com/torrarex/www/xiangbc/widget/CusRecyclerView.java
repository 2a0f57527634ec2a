/*
 * Turns RecyclerView's scroll callback into a position report. Each call of
 * addOnScrollChangeListener registers a new OnScrollListener, so adding the same listener twice
 * reports each position twice.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports, while it scrolls, the first completely visible item position. It
 * needs a LinearLayoutManager; with any other layout manager nothing is reported.
 */
public class CusRecyclerView extends RecyclerView {

    public CusRecyclerView(Context context) {
        super(context);
    }

    public CusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is checked on every scroll, so it may be set or replaced
                // after the listener is added.
                if (getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION (-1) is returned when no item is completely visible, for example
                    // a single item taller than the list; that scroll is not reported.
                    if (position != NO_POSITION) {
                        listener.onScrollChange(position);
                    }
                }
            }
        });
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int firstCompletelyVisibleItemPosition);
    }
}
