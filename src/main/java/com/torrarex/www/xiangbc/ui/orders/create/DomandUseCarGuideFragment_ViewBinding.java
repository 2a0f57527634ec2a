/*
 * Binds the two page layouts of DomandUseCarGuideFragment into its fields and routes both agree
 * buttons to its onViewClicked through debounced listeners. The button views are kept here so
 * unbind can detach them after nulling the fragment's fields, and a second unbind throws.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DomandUseCarGuideFragment_ViewBinding implements Unbinder {
    private DomandUseCarGuideFragment target;

    private View view2131296380;
    private View view2131296381;

    public DomandUseCarGuideFragment_ViewBinding(final DomandUseCarGuideFragment target, View source) {
        this.target = target;

        View view;
        // Both page layouts are required, because onViewClicked toggles their visibility without a
        // null check.
        target.guideLayout1 = Utils.findRequiredViewAsType(source, R.id.guide_layout1, "field 'guideLayout1'", LinearLayout.class);
        target.guideLayout2 = Utils.findRequiredViewAsType(source, R.id.guide_layout2, "field 'guideLayout2'", LinearLayout.class);
        // The buttons get no fragment field; they are bound only for their click listener and are
        // held in this binding.
        view = Utils.findRequiredView(source, R.id.btn_agree1, "method 'onViewClicked'");
        view2131296380 = view;
        // Debouncing keeps a quick double tap on btn_agree1 from being delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_agree2, "method 'onViewClicked'");
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DomandUseCarGuideFragment target = this.target;
        // A second unbind fails here, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's guideLayout fields are null, so onViewClicked must not run
        // after unbind.
        target.guideLayout1 = null;
        target.guideLayout2 = null;

        // The listeners reach the fragment through the captured constructor parameter, so they
        // must be cleared explicitly.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
    }
}
