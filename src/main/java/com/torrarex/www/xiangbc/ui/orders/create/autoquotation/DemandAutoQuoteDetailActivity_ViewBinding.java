/*
 * Wires the two clickable views of DemandAutoQuoteDetailActivity, tv_modify_order and fdv_img, to
 * its onViewClicked, and removes those listeners in unbind. BaseActivity_ViewBinding handles the
 * shared views: super runs first on bind and last on unbind.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class DemandAutoQuoteDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DemandAutoQuoteDetailActivity target;

    private View view2131297565;
    private View view2131296618;

    public DemandAutoQuoteDetailActivity_ViewBinding(DemandAutoQuoteDetailActivity target) {
        // With no root given, views are looked up from the window's decor view, which covers the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public DemandAutoQuoteDetailActivity_ViewBinding(final DemandAutoQuoteDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; DebouncingOnClickListener drops
        // rapid repeat clicks before they reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_modify_order, "method 'onViewClicked'");
        view2131297565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails at once instead of clearing twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131297565.setOnClickListener(null);
        view2131297565 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;

        super.unbind();
    }
}
