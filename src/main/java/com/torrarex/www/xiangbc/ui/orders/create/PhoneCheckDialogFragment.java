/*
 * Lets the user enter a phone number and a captcha, asks the inherited verifyPhone to act on the
 * number, and hands the checked pair to a callback. A phone given to newInstance is read in
 * initEventAndData and prefilled in onViewCreated, where both click listeners are wired. Both
 * buttons validate the phone first. Confirm also needs a four-character captcha, then looks up an
 * OnPhoneCheckCallback through CallbackManager and dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.PhoneVerifyDialogFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.util.AntiShake;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.CaptchaButton;

public class PhoneCheckDialogFragment extends PhoneVerifyDialogFragment {

    public static final String TAG = PhoneCheckDialogFragment.class.getSimpleName();

    private static final String ARG_PHONE = "ARG_PHONE";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cet_phone)
    EditText mCetPhone;
    @BindView(R.id.captcha_btn)
    CaptchaButton mCaptchaBtn;
    @BindView(R.id.cet_captcha)
    EditText mCetCaptcha;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private String mPhone;

    public static PhoneCheckDialogFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        PhoneCheckDialogFragment fragment = new PhoneCheckDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // A missing phone gives null here, which onViewCreated treats like an empty string, so it
        // skips the prefill.
        mPhone = getArguments().getString(ARG_PHONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(mPhone)) {
            mCetPhone.setText(mPhone);
        }

        mCaptchaBtn.setOnClickListener(view1 -> {
            // When AntiShake.check returns true the click is ignored; the confirm button below
            // uses the same guard.
            if (AntiShake.check(view1)) {
                return;
            }

            // The phone is read from the field on each click, so edits made after the prefill are
            // used; an invalid number only shows a toast.
            if (isPhoneValid(getPhone())) {
                verifyPhone(getPhone());
            }
        });

        mBtnConfirm.setOnClickListener(view2 -> {
            if (AntiShake.check(view2)) {
                return;
            }
            if (!isPhoneValid(getPhone())) {
                return;
            }
            if (!isCaptchaValid(getCaptcha())) {
                return;
            }

            // The callback may be null, in which case the input is dropped, yet the dialog is
            // still dismissed once both fields have passed validation.
            OnPhoneCheckCallback callback = CallbackManager.getCallback(this, OnPhoneCheckCallback
                    .class);
            if (callback != null) {
                callback.onPhoneCheck(getPhone(), getCaptcha());
            }
            dismiss();
        });
    }

    @Override
    protected void onPhoneVerifySucceed(CaptchaEntity entity) {
        mCaptchaBtn.start();
    }

    @Override
    protected void onPhoneVerifyEnd() {
        // do nothing
    }

    /**
     * Empty input gets the enter-phone hint; otherwise StrUtils.isPhoneValid decides, so each
     * failure shows exactly one toast.
     */
    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone);
            return false;
        }

        boolean isValid = StrUtils.isPhoneValid(phone);
        if (!isValid) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked: "123" fails, while both "1234" and "abcd" pass.
     */
    private boolean isCaptchaValid(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            showToast(R.string.hint_input_captcha);
            return false;
        }
        if (captcha.length() != 4) {
            showToast("请输入正确的验证码");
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_phone_check;
    }

    @Override
    protected double getWidthPercent() {
        return 0.8;
    }

    /**
     * Receives the phone and the captcha exactly as they were read from the two fields.
     */
    public interface OnPhoneCheckCallback {
        void onPhoneCheck(String phone, String captcha);
    }

}
