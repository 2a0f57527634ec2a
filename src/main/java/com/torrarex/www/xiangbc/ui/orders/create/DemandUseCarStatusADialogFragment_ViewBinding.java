/*
 * Attaches click handling for DemandUseCarStatusADialogFragment. The constructor finds the two
 * option images and the close icon, gives each a debounced listener that forwards to the
 * fragment's onViewClicked, and binds no fields. Each clickable view is kept in a field so unbind
 * can remove its listener, and unbind must run at most once.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DemandUseCarStatusADialogFragment_ViewBinding implements Unbinder {
    private DemandUseCarStatusADialogFragment target;

    private View view2131296815;
    private View view2131296816;
    private View view2131296779;

    public DemandUseCarStatusADialogFragment_ViewBinding(final DemandUseCarStatusADialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the layout lacks this id, and the
        // description names the method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_select_order_type_1, "method 'onViewClicked'");
        view2131296815 = view;
        // The debounced listener lets only the first of several rapid taps through to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final constructor parameter, not the target field, so
                // nulling the field in unbind does not cut this link.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_select_order_type_2, "method 'onViewClicked'");
        view2131296816 = view;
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
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener is what actually stops taps from reaching the fragment after
        // unbind.
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
    }
}
