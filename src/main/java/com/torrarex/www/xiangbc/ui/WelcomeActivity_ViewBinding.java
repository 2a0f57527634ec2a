/*
 * Binds WelcomeActivity's ViewPager and page indicator on top of the bindings made by
 * BaseActivity_ViewBinding. The one-argument constructor binds against the window's decor view;
 * unbind clears these two fields, then lets the superclass clear its own, and throws if called
 * twice.
 */
package com.torrarex.www.xiangbc.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.ViewPagerIndicator;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    // The superclass binds the base activity's views first, against the same source view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if view_pager or viewpager_indicator is missing or is not of
    // the expected type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.viewpagerIndicator = null;

    // The superclass unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
