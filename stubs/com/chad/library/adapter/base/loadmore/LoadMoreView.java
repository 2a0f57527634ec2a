// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the load-more footer and its states.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the one view that belongs to the current state (none in the default state). */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), false);
        show(holder, getLoadFailViewId(), false);
        show(holder, getLoadEndViewId(), false);
        if (mLoadMoreStatus == STATUS_LOADING) {
            show(holder, getLoadingViewId(), true);
        } else if (mLoadMoreStatus == STATUS_FAIL) {
            show(holder, getLoadFailViewId(), true);
        } else if (mLoadMoreStatus == STATUS_END) {
            show(holder, getLoadEndViewId(), true);
        }
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Makes the footer's view; by default it inflates getLayoutId(). */
    public View createView(ViewGroup parent) {
        // The library's LoadMoreView has no createView: its adapter always inflates getLayoutId().
        // Here the adapter calls this method, so a subclass may build its footer in code.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
