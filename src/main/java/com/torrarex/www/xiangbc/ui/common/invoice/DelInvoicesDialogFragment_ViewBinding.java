/*
 * Wires the cancel and confirm views of DelInvoicesDialogFragment to its onViewClicked through
 * debounced click listeners, and unbind removes both listeners again. No dialog fields are
 * assigned, because only the click method is bound.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DelInvoicesDialogFragment_ViewBinding implements Unbinder {
  private DelInvoicesDialogFragment target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public DelInvoicesDialogFragment_ViewBinding(final DelInvoicesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws; otherwise the listeners are detached
    // through the two views kept in fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
