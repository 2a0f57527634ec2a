/*
 * Binds the views of DemandFailDialogFragment: tv_msg into tvMsg, and clicks on btn_submit and
 * iv_close to onViewClicked. Unlike the activity bindings, it implements Unbinder directly. It
 * therefore takes the root view explicitly and has no base binding to chain to.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DemandFailDialogFragment_ViewBinding implements Unbinder {
    private DemandFailDialogFragment target;

    private View view2131296431;
    private View view2131296779;

    public DemandFailDialogFragment_ViewBinding(final DemandFailDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException quoting the description string if
        // the id is missing or the view is not a TextView.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets tvMsg be cleared after this.target is set to null; a repeated unbind
        // throws instead.
        DemandFailDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;

        // Removing the listeners releases the anonymous classes that hold the fragment.
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
    }
}
