/*
 * Binds the fragment's trip container when constructed and releases it in unbind, which may run
 * once; a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class VmXbcTripFeeChangePreviewFragment_ViewBinding implements Unbinder {
  private VmXbcTripFeeChangePreviewFragment target;

  public VmXbcTripFeeChangePreviewFragment_ViewBinding(VmXbcTripFeeChangePreviewFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no ll_inflate_trips_new view or it is not a LinearLayout.
    target.mLlInflateTrips = Utils.findRequiredViewAsType(source, R.id.ll_inflate_trips_new, "field 'mLlInflateTrips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VmXbcTripFeeChangePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlInflateTrips = null;
  }
}
