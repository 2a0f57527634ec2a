/*
 * Supplies the footer row of a paging list. One container serves both the loading and failed
 * states, and a separate one serves the end state. A caller can attach a click handler to the
 * shared container for use when loading has failed.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.torrarex.www.xiangbc.R;

public final class AutoListLoadMoreView extends LoadMoreView {

    private View.OnClickListener onLoadMoreClickListener;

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

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // The listener is attached only while the status is failed and only if one was registered
        // beforehand. Setting it later takes effect at the next bind.
        if (getLoadMoreStatus() == STATUS_FAIL) {
            if (onLoadMoreClickListener != null) {
                holder.getView(R.id.ll_load_more).setOnClickListener(onLoadMoreClickListener);
            }

        }
    }

    public void setOnLoadMoreClickListener(View.OnClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }
}
