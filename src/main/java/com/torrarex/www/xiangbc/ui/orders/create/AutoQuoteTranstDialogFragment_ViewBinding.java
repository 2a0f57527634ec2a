/*
 * Wires AutoQuoteTranstDialogFragment's two buttons to its single onViewClicked handler, which
 * tells them apart by the view passed in. Each listener debounces rapid repeat taps. unbind
 * reverses the wiring.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AutoQuoteTranstDialogFragment_ViewBinding implements Unbinder {
  private AutoQuoteTranstDialogFragment target;

  /**
   * Kept so that unbind detaches the listener from the same iv_close view.
   */
  private View view2131296779;

  /**
   * Same role for btn_confirm.
   */
  private View view2131296392;

  @UiThread
  public AutoQuoteTranstDialogFragment_ViewBinding(
      final AutoQuoteTranstDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_close, so a layout without it fails here when binding, not
    // later when tapped.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated unbind fails at this check before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
