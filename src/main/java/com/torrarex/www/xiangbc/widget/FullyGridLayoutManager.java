package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for short lists inside a scrolling page: the list measures to the height of all its rows
 * and leaves vertical scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /** The photo grids show four images a row. */
    private static final int DEFAULT_SPAN_COUNT = 4;

    public FullyGridLayoutManager(Context context) {
        this(context, DEFAULT_SPAN_COUNT);
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
