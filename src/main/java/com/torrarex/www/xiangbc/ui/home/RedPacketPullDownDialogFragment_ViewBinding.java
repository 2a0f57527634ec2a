/*
 * Binds RedPacketPullDownDialogFragment's confirm button and close icon. Each is found by id, cast
 * to Button or ImageView and stored in mBtnConfirm or mIvClose. Each also gets a debouncing click
 * listener that calls onViewClicked. The views are kept here so that unbind can detach those
 * listeners and clear the fields, which it allows only once.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class RedPacketPullDownDialogFragment_ViewBinding implements Unbinder {
  private RedPacketPullDownDialogFragment target;

  private View btnConfirmView;

  private View ivCloseView;

  public RedPacketPullDownDialogFragment_ViewBinding(RedPacketPullDownDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // If btn_confirm or iv_close is missing from the layout, the constructor throws with these
    // descriptions in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    // castView fails if iv_close is not an ImageView.
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPullDownDialogFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws before
    // touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mIvClose = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
