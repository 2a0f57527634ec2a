/*
 * Wires the three clickable images of DemandUseCarStatusDialogFragment to its onViewClicked. Each
 * is found by id, given a debounced listener and stored here, and no fields of the fragment are
 * set. unbind detaches all three listeners and may be called only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DemandUseCarStatusDialogFragment_ViewBinding implements Unbinder {
    private DemandUseCarStatusDialogFragment target;

    private View view2131296815;
    private View view2131296816;
    private View view2131296779;

    public DemandUseCarStatusDialogFragment_ViewBinding(final DemandUseCarStatusDialogFragment target, View source) {
        this.target = target;

        View view;
        // This throws IllegalStateException if iv_select_order_type_1 is missing, so the layout
        // must contain all three ids.
        view = Utils.findRequiredView(source, R.id.iv_select_order_type_1, "method 'onViewClicked'");
        view2131296815 = view;
        // Rapid repeat taps are collapsed by the debouncing listener before they reach the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener holds the fragment through the captured parameter, not the target
                // field.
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
        // Reusing the binding after unbind is rejected with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed explicitly because clearing target alone leaves them holding the
        // fragment.
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
    }
}
