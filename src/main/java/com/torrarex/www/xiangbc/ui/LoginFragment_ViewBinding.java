/*
 * Connects LoginFragment to its layout by filling its package-private view fields and clearing
 * them again on unbind. The constructor looks up each required view by id in the source view and
 * casts it to the field's type. The quoted field text is used only in the error raised when a view
 * is missing or of the wrong type.
 */
package com.torrarex.www.xiangbc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.CaptchaButton;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * All nine lookups are required, so a layout missing any of these ids fails here rather than
   * later on a null field.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mCetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'mCetPhone'", ClearEditText.class);
    target.mCetCaptcha = Utils.findRequiredViewAsType(source, R.id.cet_captcha, "field 'mCetCaptcha'", ClearEditText.class);
    target.mCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.captcha_btn, "field 'mCaptchaBtn'", CaptchaButton.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mTvMembershipAgreement = Utils.findRequiredViewAsType(source, R.id.tv_membership_agreement, "field 'mTvMembershipAgreement'", TextView.class);
    target.mTvPrivacyRule = Utils.findRequiredViewAsType(source, R.id.tv_privacy_rule, "field 'mTvPrivacyRule'", TextView.class);
    target.mBtnOneKeyLogin = Utils.findRequiredViewAsType(source, R.id.btn_one_key_login, "field 'mBtnOneKeyLogin'", TextView.class);
    target.mBtnTestLogin = Utils.findRequiredViewAsType(source, R.id.btn_test_login, "field 'mBtnTestLogin'", TextView.class);
    target.mBtnLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister'", Button.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetPhone = null;
    target.mCetCaptcha = null;
    target.mCaptchaBtn = null;
    target.mCbAgree = null;
    target.mTvMembershipAgreement = null;
    target.mTvPrivacyRule = null;
    target.mBtnOneKeyLogin = null;
    target.mBtnTestLogin = null;
    target.mBtnLoginOrRegister = null;
  }
}
