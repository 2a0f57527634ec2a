/*
 * Connects a SeeOrderDialogFragment to its layout. The constructor finds the confirm button, the
 * close icon and the tip text by id, stores them in the fragment, and routes clicks on the button
 * and the icon to onViewClicked, which decides by view id. The two clickable views are kept so
 * that unbind can remove their listeners; unbind clears everything and throws if called again.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SeeOrderDialogFragment_ViewBinding implements Unbinder {
  private SeeOrderDialogFragment target;

  private View btnConfirmView;

  private View ivCloseView;

  public SeeOrderDialogFragment_ViewBinding(final SeeOrderDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text gets no listener; the fragment fills in its content in onViewCreated.
    target.mTvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mTvOrderTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SeeOrderDialogFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mIvClose = null;
    target.mTvOrderTip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
