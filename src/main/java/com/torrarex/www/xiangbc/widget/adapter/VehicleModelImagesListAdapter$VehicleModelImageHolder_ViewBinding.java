/*
 * Connects a VehicleModelImagesListAdapter.VehicleModelImageHolder to its row view. The
 * constructor finds the ImageView with id iv_image in source and stores it in mIvImage, and unbind
 * clears that field and drops the holder.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class VehicleModelImagesListAdapter$VehicleModelImageHolder_ViewBinding implements Unbinder {
  private VehicleModelImagesListAdapter.VehicleModelImageHolder target;

  @UiThread
  public VehicleModelImagesListAdapter$VehicleModelImageHolder_ViewBinding(VehicleModelImagesListAdapter.VehicleModelImageHolder target,
      View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleModelImagesListAdapter.VehicleModelImageHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
