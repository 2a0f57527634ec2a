/*
 * Connects a TagItemsListAdapter.TagItemHolder to its row view. The constructor finds the
 * CheckedTextView with id ctv_tag in source and stores it in mCtvTag, and unbind clears that field
 * and drops the holder.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class TagItemsListAdapter$TagItemHolder_ViewBinding implements Unbinder {
  private TagItemsListAdapter.TagItemHolder target;

  @UiThread
  public TagItemsListAdapter$TagItemHolder_ViewBinding(TagItemsListAdapter.TagItemHolder target,
      View source) {
    this.target = target;

    target.mCtvTag = Utils.findRequiredViewAsType(source, R.id.ctv_tag, "field 'mCtvTag'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemsListAdapter.TagItemHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvTag = null;
  }
}
