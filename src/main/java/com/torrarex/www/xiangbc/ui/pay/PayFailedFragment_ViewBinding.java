/*
 * Binds a PayFailedFragment's nine view fields to views inside a source view, and sends clicks on
 * five of them to the fragment's single onViewClicked, which tells them apart by id. Each
 * clickable view is also kept in a private field so unbind can remove its listener. unbind nulls
 * the target first, so calling it a second time throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayFailedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null in unbind to mark the bindings as cleared.
   */
  private PayFailedFragment target;

  /**
   * These five fields keep the clickable views: see order, retry, phone, copy and QR image, in the
   * order they are bound below.
   */
  private View view2131296426;

  private View view2131296421;

  private View view2131297620;

  private View view2131296393;

  private View view2131296808;

  /**
   * Every lookup is required, so the fragment_pay_failed layout must contain all nine ids with
   * matching view types, or binding fails with a message naming the field.
   */
  public PayFailedFragment_ViewBinding(final PayFailedFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    // Clickable views are fetched untyped, then cast into the field, then given a listener, all on
    // the same object.
    view = Utils.findRequiredView(source, R.id.btn_see_order, "field 'mBtnSeeOrder' and method 'onViewClicked'");
    target.mBtnSeeOrder = Utils.castView(view, R.id.btn_see_order, "field 'mBtnSeeOrder'", Button.class);
    view2131296426 = view;
    // The debounced listener lets a fast double tap reach onViewClicked only once. That matters
    // for see order, because each of its branches starts an activity and finishes this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_pay, "field 'mBtnRetryPay' and method 'onViewClicked'");
    target.mBtnRetryPay = Utils.castView(view, R.id.btn_retry_pay, "field 'mBtnRetryPay'", Button.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar, name and WeChat number views are bound as plain fields; only the phone text, not
    // the name, is clickable.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'mTvWechatNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
    target.mBtnCopy = Utils.castView(view, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR image is clickable as well, and its click leads to saveQrcode with this ImageView.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode' and method 'onViewClicked'");
    target.mIvQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before being cleared, so one fragment is both checked and
    // cleaned.
    PayFailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayStatus = null;
    target.mBtnSeeOrder = null;
    target.mBtnRetryPay = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWechatNumber = null;
    target.mBtnCopy = null;
    target.mIvQrcode = null;

    // Listeners are detached before the view references are dropped, so no listener keeps a path
    // back to the fragment.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
