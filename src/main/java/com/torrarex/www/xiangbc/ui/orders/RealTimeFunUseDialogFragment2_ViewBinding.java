/*
 * Binds tv_des and routes btn_submit clicks to onViewClicked on the given dialog, then undoes both
 * on unbind.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class RealTimeFunUseDialogFragment2_ViewBinding implements Unbinder {
  private RealTimeFunUseDialogFragment2 target;

  /**
   * Kept so unbind can detach the listener set on it.
   */
  private View btnSubmit;

  public RealTimeFunUseDialogFragment2_ViewBinding(final RealTimeFunUseDialogFragment2 target,
      View source) {
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmit = view;
    // The debouncing listener ignores rapid repeat taps, so the dialog is dismissed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeFunUseDialogFragment2 target = this.target;
    // A second unbind throws because target is nulled on the first. Clearing the listener releases
    // the dialog from the button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
