/*
 * Binds the fragment's hint TextView on top of the base list bindings and clears it again on
 * unbind.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class QuotedVehicleDriversListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private QuotedVehicleDriversListFragment target;

  public QuotedVehicleDriversListFragment_ViewBinding(QuotedVehicleDriversListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks tv_hint or it is not a
    // TextView.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    QuotedVehicleDriversListFragment target = this.target;
    // A second unbind throws because target is nulled on the first one. The hint reference is
    // dropped before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;

    super.unbind();
  }
}
