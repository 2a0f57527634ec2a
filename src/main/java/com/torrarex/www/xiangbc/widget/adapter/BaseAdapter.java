/*
 * A base for BaseQuickAdapter lists that wraps row binding so that an exception is logged and
 * reported instead of crashing the list. The layout-id-and-data constructor also sets a load
 * animation built by AnimUtils.getAnimatorListAlpha. convert is empty, so each subclass supplies
 * its own binding.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.UMUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

public class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Only this constructor sets the load animation. The other two keep the library default.
        openLoadAnimation(view -> AnimUtils.getAnimatorListAlpha(view, mContext));
    }

    public BaseAdapter(List<T> data) {
        super(data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // After a caught failure the row keeps whatever binding finished before the exception, and
        // the list carries on.
        try {
            super.onBindViewHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("错误：", getClass().getSimpleName() + "");

            // The stack trace is written into a string so it can be passed to Dog.e as a message.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);

            Dog.e("错误详细信息", baos.toString());
            UMUtils.reportError(e);
        }
    }

    @Override
    protected void convert(K helper, T item) {

    }
}
