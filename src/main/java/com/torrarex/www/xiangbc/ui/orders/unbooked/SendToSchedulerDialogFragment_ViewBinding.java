/*
 * Binds the send-to-scheduler dialog's title, message, confirm button and close view into the
 * fragment's fields, and forwards clicks on the title, confirm button and close view to its
 * onViewClicked. The constructor does all lookups at once and throws if any id is missing or has
 * the wrong class. unbind reverses this exactly once. The three private View fields exist only so
 * unbind can remove the listeners, which hold the fragment.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SendToSchedulerDialogFragment_ViewBinding implements Unbinder {
    private SendToSchedulerDialogFragment target;

    private View tvTitleView;
    private View btnConfirmView;
    private View ivCloseView;

    public SendToSchedulerDialogFragment_ViewBinding(final SendToSchedulerDialogFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        // ivClose is declared as View, so it is stored without a cast.
        target.ivClose = view;
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendToSchedulerDialogFragment target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvMsg = null;
        target.mBtnConfirm = null;
        target.ivClose = null;

        // Each anonymous listener captures the fragment. Leaving them in place would let a
        // retained view keep the fragment alive and route clicks to it after unbind.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
