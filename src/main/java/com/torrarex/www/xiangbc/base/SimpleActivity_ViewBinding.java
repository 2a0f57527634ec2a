/*
 * Binds SimpleActivity's toolbar and title TextView from a source view into its fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.torrarex.www.xiangbc.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SimpleActivity_ViewBinding implements Unbinder {
  private SimpleActivity target;

  public SimpleActivity_ViewBinding(SimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimpleActivity_ViewBinding(SimpleActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
  }
}
