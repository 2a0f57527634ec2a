/*
 * Login screen that signs in or registers with a phone number and a four-character SMS code.
 * Tapping the captcha button first asks the server whether the number is registered and stores the
 * answer in mIsRegistered. It then starts phone verification through the inherited verifyPhone,
 * and the overridden verify hooks start or re-enable that button. Submitting checks the phone, the
 * code and the agreement box in that order. It then hands the phone, the code and the registration
 * flag to a host callback found through CallbackManager; one-key login is forwarded the same way.
 */
package com.torrarex.www.xiangbc.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.PhoneVerifyFragment;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.util.AntiShake;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.CaptchaButton;
import com.torrarex.www.xiangbc.widget.ClearEditText;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

public class LoginFragment extends PhoneVerifyFragment {

    ClearEditText mCetPhone;
    ClearEditText mCetCaptcha;
    CaptchaButton mCaptchaBtn;
    CheckBox mCbAgree;
    TextView mTvMembershipAgreement;
    TextView mTvPrivacyRule;
    TextView mBtnOneKeyLogin;
    TextView mBtnTestLogin;
    Button mBtnLoginOrRegister;

    /**
     * Stays false until a user check answers with code 108, so a submit without any completed
     * check reports the number as unregistered.
     */
    private boolean mIsRegistered; // 是否已注册过

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCaptchaBtn.setOnClickListener(v -> {
            // Each button passes itself to AntiShake. When it reports a repeat, the click is
            // dropped.
            if (AntiShake.check(v)) {
                return;
            }
            // This runs before the phone check, so when offline the network toast appears even if
            // the phone field is also empty.
            if (!NetWorkUtils.IsNetWorkEnable(getContext())) {
                showToast(getString(R.string.network_error_delay_retry));
                return;
            }
            if (isPhoneValid(getPhone())) {
                // 验证手机号是否已经注册
                checkUserName(getPhone());
            }
        });
        mTvMembershipAgreement.setOnClickListener(v -> gotoDetail(getString(R.string.member_agreement), UriHelper.getUrlMemberAgreement()));
        mTvPrivacyRule.setOnClickListener(v -> gotoDetail(getString(R.string.privacy_rule), UriHelper.getUrlPrivacyRule()));
        // No request is sent from this screen; a passing submit only forwards the data to the host
        // callback.
        mBtnLoginOrRegister.setOnClickListener(v -> {
            if (AntiShake.check(v)) {
                return;
            }
            // The && operators stop at the first failed check, so only one message shows. The
            // agreement dialog appears only after the phone and code both pass.
            if (isPhoneValid(getPhone()) && isCaptchaValid(getCaptcha()) && isAgreed()) {
                loginOrRegister(getPhone(), getCaptcha());
            }
        });
        mBtnOneKeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOneKeyLogin();
            }
        });
        mBtnTestLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showTestUserDialog(getFragmentManager());
            }
        });
        mCbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReadAccept();
            }
        });
        mBtnTestLogin.setVisibility(View.GONE);
        // Only a saved true is applied; otherwise the box keeps its layout default. setReadAccept
        // writes the value back on every tap.
        if (SettingManager.getLoginIsAgreePrivate()) {
            mCbAgree.setChecked(true);
        }
    }

    private void setReadAccept() {
        // A CheckBox toggles before its click listener runs, so isChecked() here is the state the
        // user just chose.
        SettingManager.saveLoginIsAgreePrivate(mCbAgree.isChecked());
    }


    private void checkUserName(final String phone) {
        // Disabled for the whole request so repeated taps cannot start overlapping checks. The
        // failure paths below and the verify hooks turn it back on.
        mCaptchaBtn.setEnabled(false);
        XbcClient.userCheck(phone, new EntityObserver<UserEntity>() {
            @Override
            protected void onGot(UserEntity entity, String msg, int code) {
                // Both codes go on to verification and differ only in the flag: 108 records the
                // number as registered and 112 as not registered.
                switch (code) {
                    case 108:
                        verifyPhone(phone);
                        mIsRegistered = true;
                        break;
                    case 112:
                        verifyPhone(phone);
                        mIsRegistered = false;
                        break;
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // Re-enabled so the user can tap again after a failed check.
                mCaptchaBtn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mCaptchaBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onPhoneVerifySucceed(CaptchaEntity data) {
        // Verification succeeded, so the button starts from its disabled state instead of being
        // re-enabled here.
        mCaptchaBtn.start();
    }

    @Override
    protected void onPhoneVerifyInterrupted(int code) {
        // An interrupted or failed verification gives the button back so another code can be
        // requested.
        mCaptchaBtn.setEnabled(true);
    }

    @Override
    protected void onPhoneVerifyEnd() {

    }

    @Override
    protected void onPhoneVerifyFailed(String errMsg) {
        super.onPhoneVerifyFailed(errMsg);
        mCaptchaBtn.setEnabled(true);
    }

    private void gotoDetail(String title, String url) {
        startActivity(SimpleH5Activity.newIntent(getContext(), title, url));
    }


    private void loginOrRegister(String phone, String captcha) {
        // Gets the host that implements the callback; if there is none, the submit does nothing.
        OnLoginOrRegisterCallback callback = CallbackManager.getCallback(this, OnLoginOrRegisterCallback.class);
        if (callback != null) {
            callback.onLoginOrRegister(phone, captcha, mIsRegistered);
        }
    }

    private void toOneKeyLogin() {
        OnToOneKeyLoginCallback callback = CallbackManager.getCallback(this, OnToOneKeyLoginCallback.class);
        if (callback != null) {
            callback.onToOneKeyLogin();
        }
    }

    private boolean isPhoneValid(String phone) {
        // An empty field gets the input hint; a non-empty number is then checked by StrUtils, for
        // example a value with too few digits gets the format message.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone);
            return false;
        }
        if (!StrUtils.isPhoneValid(phone)) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean isCaptchaValid(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            showToast(R.string.hint_input_captcha);
            return false;
        }
        // The code must have exactly 4 characters: "12345" or "123" is rejected, and "1234"
        // passes.
        if (captcha.length() != 4) {
            showToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    private boolean isAgreed() {
        if (!mCbAgree.isChecked()) {
            // The dialog goes into the child fragment manager. The caller stops because false is
            // returned, and the box is left unchecked.
            DialogUtils.showWarmHintDialog(getChildFragmentManager(), "很抱歉，不同意会员协议和隐私条款，云途旅游网无法继续为您提供服务");
            return false;
        }
        return true;
    }

    private String getPhone() {
        return StrUtils.getString(mCetPhone);
    }

    private String getCaptcha() {
        return StrUtils.getString(mCetCaptcha);
    }

    public interface OnLoginOrRegisterCallback {

        /**
         * 验证码登录/注册
         *
         * @param phone        手机号
         * @param smsCode      验证码
         * @param isRegistered 是否已经注册
         */
        void onLoginOrRegister(String phone, String smsCode, boolean isRegistered);
    }

    public interface OnToOneKeyLoginCallback {
        void onToOneKeyLogin();
    }

}
