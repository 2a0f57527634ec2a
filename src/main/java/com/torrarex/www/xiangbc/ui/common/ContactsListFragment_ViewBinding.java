/*
 * Assigns the fl_add view to ContactsListFragment.mFlAdd after the base binding handles its own
 * views, and unbind clears it before the base unbinds. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class ContactsListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ContactsListFragment target;

  public ContactsListFragment_ViewBinding(ContactsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdd = null;

    super.unbind();
  }
}
