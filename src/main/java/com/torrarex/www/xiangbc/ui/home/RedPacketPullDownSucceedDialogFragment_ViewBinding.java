/*
 * Connects a RedPacketPullDownSucceedDialogFragment to the views of its inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and routes
 * clicks on the close image and the confirm button to the fragment's onViewClicked. It keeps its
 * own references to those two clickable views so that unbind can detach their listeners. unbind
 * may run only once after construction; a second call throws.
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

public class RedPacketPullDownSucceedDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private RedPacketPullDownSucceedDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View ivCloseView;

  private View btnConfirmView;

  public RedPacketPullDownSucceedDialogFragment_ViewBinding(final RedPacketPullDownSucceedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout without
    // iv_close breaks binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight text views form two parallel groups, first and second, each with a type, amount,
    // validity period and remark.
    target.mTvTypeFirst = Utils.findRequiredViewAsType(source, R.id.tv_type_first, "field 'mTvTypeFirst'", TextView.class);
    target.mTvAmountFirst = Utils.findRequiredViewAsType(source, R.id.tv_amount_first, "field 'mTvAmountFirst'", TextView.class);
    target.mTvValidityPeriodFirst = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_first, "field 'mTvValidityPeriodFirst'", TextView.class);
    target.mTvRemarkFirst = Utils.findRequiredViewAsType(source, R.id.tv_remark_first, "field 'mTvRemarkFirst'", TextView.class);
    target.mTvTypeSecond = Utils.findRequiredViewAsType(source, R.id.tv_type_second, "field 'mTvTypeSecond'", TextView.class);
    target.mTvAmountSecond = Utils.findRequiredViewAsType(source, R.id.tv_amount_second, "field 'mTvAmountSecond'", TextView.class);
    target.mTvValidityPeriodSecond = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_second, "field 'mTvValidityPeriodSecond'", TextView.class);
    target.mTvRemarkSecond = Utils.findRequiredViewAsType(source, R.id.tv_remark_second, "field 'mTvRemarkSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPullDownSucceedDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view references the
    // first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvTypeFirst = null;
    target.mTvAmountFirst = null;
    target.mTvValidityPeriodFirst = null;
    target.mTvRemarkFirst = null;
    target.mTvTypeSecond = null;
    target.mTvAmountSecond = null;
    target.mTvValidityPeriodSecond = null;
    target.mTvRemarkSecond = null;
    target.mBtnConfirm = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
