/*
 * Binds CharterProcessGuideDialogFragment's pager and indicator fields and sends iv_close clicks,
 * through a debouncing listener, to onViewClicked. unbind nulls those fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ViewPagerIndicator;

public class CharterProcessGuideDialogFragment_ViewBinding implements Unbinder {
  private CharterProcessGuideDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivCloseView;

  @UiThread
  public CharterProcessGuideDialogFragment_ViewBinding(
      final CharterProcessGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // Missing ids fail here with the quoted field or method name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharterProcessGuideDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.mViewPager = null;
    target.viewpagerIndicator = null;

    // Detaching the listener stops the close icon from calling into the fragment after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
