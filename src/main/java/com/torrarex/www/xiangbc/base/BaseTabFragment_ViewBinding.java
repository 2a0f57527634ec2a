/*
 * Finds the tab layout in a BaseTabFragment's root view, assigns it to the fragment's field, and
 * clears it again on unbind.
 */
package com.torrarex.www.xiangbc.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class BaseTabFragment_ViewBinding implements Unbinder {
    private BaseTabFragment target;

    @UiThread
    public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
        this.target = target;

        // Throws if fragment_tab_layout is absent or is not a TabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTabFragment target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
    }
}
