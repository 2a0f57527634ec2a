/*
 * Finds `BaseNormalActivity`'s toolbar and title views by id and assigns them to its fields. By
 * default it searches the window's decor view, and `unbind` nulls them again.
 */
package com.torrarex.www.xiangbc.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class BaseNormalActivity_ViewBinding implements Unbinder {
  private BaseNormalActivity target;

  @UiThread
  public BaseNormalActivity_ViewBinding(BaseNormalActivity target) {
    // The decor view is the window's root, so views set by `setContentView` can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNormalActivity_ViewBinding(BaseNormalActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNormalActivity target = this.target;
    // `unbind` is single-use; calling it again throws because the target reference has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
  }
}
