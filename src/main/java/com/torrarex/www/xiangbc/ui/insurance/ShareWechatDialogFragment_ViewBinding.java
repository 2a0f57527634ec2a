/*
 * Routes taps on the cancel and confirm views of a ShareWechatDialogFragment to its onViewClicked
 * through debounced listeners. The binding assigns no fragment fields. unbind only detaches the
 * two listeners and can be called once.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ShareWechatDialogFragment_ViewBinding implements Unbinder {
  private ShareWechatDialogFragment target;

  private View tvCancelView;

  private View tvConfirmView;

  public ShareWechatDialogFragment_ViewBinding(final ShareWechatDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, so both views must exist.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field itself is tested and cleared because the fragment has no bound fields to reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
