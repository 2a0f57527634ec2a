/*
 * Binds an ImageHolder's image, delete button and duration fields to the views with the matching
 * ids in a row, and later releases them. The constructor looks each view up as a required view of
 * the stated type. unbind clears the fields and works once per binding, because a second call
 * finds the target already null and throws.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ImagesSelectListAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ImagesSelectListAdapter.ImageHolder target;

  public ImagesSelectListAdapter$ImageHolder_ViewBinding(ImagesSelectListAdapter.ImageHolder target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the row has no view with that id or the view
    // is not of the stated type.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mLlDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'mLlDel'", LinearLayout.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesSelectListAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mLlDel = null;
    target.mTvDuration = null;
  }
}
