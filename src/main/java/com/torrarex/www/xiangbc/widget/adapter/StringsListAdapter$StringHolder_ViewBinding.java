/*
 * Binds a StringHolder's tag text field to the view with the matching id in a row, then releases
 * it on unbind. The lookup throws if the view is missing or of another type. A second unbind
 * throws because the target is already null.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class StringsListAdapter$StringHolder_ViewBinding implements Unbinder {
  private StringsListAdapter.StringHolder target;

  public StringsListAdapter$StringHolder_ViewBinding(StringsListAdapter.StringHolder target, View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringsListAdapter.StringHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
  }
}
