/*
 * Connects clicks on the credit dialog's title, cancel and confirm views to the fragment's
 * onViewClicked, and removes those listeners in unbind. The three view fields keep the views so
 * that unbind can detach the listeners. The constructor needs a source view whose layout holds all
 * three IDs.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class CreditValueLowDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there as the already-unbound marker.
     */
    private CreditValueLowDialogFragment target;
    private View view2131297734;
    private View view2131297428;
    private View view2131297452;

    public CreditValueLowDialogFragment_ViewBinding(final CreditValueLowDialogFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the ID is missing from source, so binding stops at once
        // instead of leaving a view without a listener.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        this.view2131297734 = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a quick double tap on confirm does not start the customer services screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.view2131297428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        this.view2131297452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing each listener stops the views from holding references to the fragment after
            // unbind.
            this.view2131297734.setOnClickListener(null);
            this.view2131297734 = null;
            this.view2131297428.setOnClickListener(null);
            this.view2131297428 = null;
            this.view2131297452.setOnClickListener(null);
            this.view2131297452 = null;
        }
    }
}
