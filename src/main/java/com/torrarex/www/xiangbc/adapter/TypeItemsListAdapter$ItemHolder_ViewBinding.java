/*
 * Fills an ItemHolder's mTvItem with the required CheckedTextView with id tv_item from the source
 * view; unbind clears the field, and a second unbind throws IllegalStateException since the target
 * was nulled.
 */
package com.torrarex.www.xiangbc.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class TypeItemsListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TypeItemsListAdapter.ItemHolder target;

  public TypeItemsListAdapter$ItemHolder_ViewBinding(TypeItemsListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    TypeItemsListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
  }
}
