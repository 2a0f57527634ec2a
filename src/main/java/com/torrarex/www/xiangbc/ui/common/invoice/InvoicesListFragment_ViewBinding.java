/*
 * Binds InvoicesListFragment's add button on top of the base list bindings and releases it again.
 * The constructor looks up fl_add as a RelativeLayout and fails if the view is missing or of
 * another type. unbind clears the field and the target reference before delegating to the base, so
 * a second unbind throws.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class InvoicesListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private InvoicesListFragment target;

    public InvoicesListFragment_ViewBinding(InvoicesListFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InvoicesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlAdd = null;

        super.unbind();
    }
}
