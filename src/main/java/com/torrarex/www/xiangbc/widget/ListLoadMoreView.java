package com.torrarex.www.xiangbc.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.torrarex.www.xiangbc.R;

/**
 * Load-more footer of the base list. Loading and fail share ll_load_more; the end state shows
 * ll_load_more_end.
 */
public final class ListLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more2;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_load_more;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ll_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ll_load_more_end;
    }
}
