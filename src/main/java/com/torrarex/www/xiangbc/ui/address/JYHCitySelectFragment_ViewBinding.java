/*
 * Butter Knife binding for JYHCitySelectFragment. After the base binding, it wires the close
 * button, the city view and the title onto the fragment's fields, and unbind reverses this. The
 * close view is also kept in its own field, so unbind can still remove its listener after the
 * target's fields are nulled.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectFragment_ViewBinding;

public class JYHCitySelectFragment_ViewBinding extends CitySelectFragment_ViewBinding {
    private JYHCitySelectFragment target;

    private View ivCloseView;

    public JYHCitySelectFragment_ViewBinding(final JYHCitySelectFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if R.id.iv_close is missing; the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = view;
        ivCloseView = view;
        // The debouncing listener drops repeated taps that come in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        JYHCitySelectFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvCity = null;
        target.tvTitle = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        // Calls the base unbind last, so this subclass clears its own bindings first.
        super.unbind();
    }
}
