/*
 * Binds ImagePreviewHolder's mIvImage to the iv_image view inside the row view.
 * findRequiredViewAsType fails if that view is missing or not an ImageView. unbind clears the
 * field and may run only once.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ImagesBrowseListAdapter$ImagePreviewHolder_ViewBinding implements Unbinder {
  private ImagesBrowseListAdapter.ImagePreviewHolder target;

  @UiThread
  public ImagesBrowseListAdapter$ImagePreviewHolder_ViewBinding(
      ImagesBrowseListAdapter.ImagePreviewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesBrowseListAdapter.ImagePreviewHolder target = this.target;
    // target is cleared before the field, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
