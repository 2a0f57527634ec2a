/*
 * Binds the two description TextViews and the guideline of FleetQuoteAnalysisDialogFragment into
 * its fields, and routes the close icon to its onViewClicked through a debounced listener. The
 * icon is kept here so unbind can remove its listener after clearing the fragment's fields.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class FleetQuoteAnalysisDialogFragment_ViewBinding implements Unbinder {
    private FleetQuoteAnalysisDialogFragment target;

    private View view2131296779;

    public FleetQuoteAnalysisDialogFragment_ViewBinding(final FleetQuoteAnalysisDialogFragment target, View source) {
        this.target = target;

        View view;
        // The fragment's onViewCreated writes these fields without null checks, so each id must
        // exist in the layout or binding throws here.
        target.mTvAdvanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_advance_desc, "field 'mTvAdvanceDesc'", TextView.class);
        target.mTvQuoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_quote_desc, "field 'mTvQuoteDesc'", TextView.class);
        // The guideline is looked up by id guideline3, so renaming it in the layout breaks
        // binding.
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The captured parameter keeps the fragment reachable until unbind removes this
                // listener.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FleetQuoteAnalysisDialogFragment target = this.target;
        // After the first unbind, target is null and any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAdvanceDesc = null;
        target.mTvQuoteDesc = null;
        target.mGuideline = null;

        // Only the close icon had a listener, so it is the only view that needs detaching.
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
    }
}
