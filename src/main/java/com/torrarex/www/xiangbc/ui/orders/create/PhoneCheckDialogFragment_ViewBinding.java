/*
 * Connects the five view fields of PhoneCheckDialogFragment to views in the inflated layout and
 * clears them again. The constructor looks up each id in source and casts it, failing at once if a
 * view is missing or has another type. unbind nulls the fields and may run only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.CaptchaButton;

public class PhoneCheckDialogFragment_ViewBinding implements Unbinder {
  private PhoneCheckDialogFragment target;

  @UiThread
  public PhoneCheckDialogFragment_ViewBinding(PhoneCheckDialogFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'mCetPhone'", EditText.class);
    target.mCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.captcha_btn, "field 'mCaptchaBtn'", CaptchaButton.class);
    target.mCetCaptcha = Utils.findRequiredViewAsType(source, R.id.cet_captcha, "field 'mCetCaptcha'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCheckDialogFragment target = this.target;
    // Because this.target is cleared before the fields, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCetPhone = null;
    target.mCaptchaBtn = null;
    target.mCetCaptcha = null;
    target.mBtnConfirm = null;
  }
}
