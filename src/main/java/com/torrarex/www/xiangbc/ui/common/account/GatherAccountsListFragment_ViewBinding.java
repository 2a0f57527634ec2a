/*
 * Extends the base list binding by also binding the add area into mFlAdd. unbind clears this
 * class's field before the base clears its own, and a second call throws.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class GatherAccountsListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GatherAccountsListFragment target;

  public GatherAccountsListFragment_ViewBinding(GatherAccountsListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required binding: the layout must contain fl_add as a RelativeLayout, or binding throws.
    target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GatherAccountsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdd = null;

    super.unbind();
  }
}
