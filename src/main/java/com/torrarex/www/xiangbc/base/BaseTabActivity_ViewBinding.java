/*
 * Looks up the tab layout and view pager of a BaseTabActivity in its view tree after the parent
 * binding has run, and clears both fields again on unbind.
 */
package com.torrarex.www.xiangbc.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class BaseTabActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseTabActivity target;

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        // Without a source view the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if either id is missing or belongs to a view of another
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTabActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // The parent's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
