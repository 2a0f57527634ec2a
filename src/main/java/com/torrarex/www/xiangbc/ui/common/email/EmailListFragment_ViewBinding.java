/*
 * Adds the fl_add binding on top of BaseListFragment_ViewBinding, whose constructor binds the
 * inherited views first.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class EmailListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private EmailListFragment target;

  @UiThread
  public EmailListFragment_ViewBinding(EmailListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before super.unbind releases the base bindings, and a repeated
    // call throws.
    target.mFlAdd = null;

    super.unbind();
  }
}
