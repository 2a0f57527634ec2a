/*
 * Wires EmailFragment's views. The constructor finds et_email and btn_save in the inflated view,
 * failing if either is absent, and routes save clicks to onViewClicked. unbind reverses this.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  private View view2131296424;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296424 = view;
    // ButterKnife's debouncing listener ignores further clicks until its next main-thread post, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailFragment target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
