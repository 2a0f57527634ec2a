/*
 * Binds mLlInflateTrips after the base class binds its own views, using the activity's decor view
 * when no source view is given. unbind clears the field and then the base bindings. A second call
 * to unbind throws IllegalStateException because target is already null.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class VmTripFeeChangePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VmTripFeeChangePreviewActivity target;

  public VmTripFeeChangePreviewActivity_ViewBinding(VmTripFeeChangePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VmTripFeeChangePreviewActivity_ViewBinding(VmTripFeeChangePreviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails when the layout has no LinearLayout with this id.
    target.mLlInflateTrips = Utils.findRequiredViewAsType(source, R.id.ll_inflate_trips, "field 'mLlInflateTrips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VmTripFeeChangePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlInflateTrips = null;

    super.unbind();
  }
}
