/*
 * Binds the succeed dialog's root frame, title, message and confirm button into the fragment, and
 * sends title and confirm clicks to its onViewClicked; unbind clears them. Lookups fail fast with
 * an exception naming the field if an id is absent or has the wrong type. Only the two clickable
 * views are kept privately, because unbind must detach their listeners, which capture the
 * fragment.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SendToTracerSucceedDialogFragment_ViewBinding implements Unbinder {
    private SendToTracerSucceedDialogFragment target;

    private View tvTitleView;
    private View btnConfirmView;

    public SendToTracerSucceedDialogFragment_ViewBinding(final SendToTracerSucceedDialogFragment target, View source) {
        this.target = target;

        // mFlRoot is bound but has no listener, so unbind only nulls it.
        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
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
    }

    @Override
    public void unbind() {
        SendToTracerSucceedDialogFragment target = this.target;
        // Once unbind has run, target is null, and any repeat call throws rather than touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlRoot = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.mBtnConfirm = null;

        // Listeners are cleared before the private references are dropped, since after nulling
        // there would be no way to reach the views.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
