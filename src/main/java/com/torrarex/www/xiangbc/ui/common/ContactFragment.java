/*
 * A form with name and phone fields that validates the input and passes it to the hosting screen
 * through OnContactSubmitCallback. When the entered phone equals the logged-in user's phone, it
 * first renames the user on the server. It then saves the name locally, posts UpDateUserInfoEvent
 * and updates the IM service group user info. Only after that last request succeeds does it hand
 * the params on. Any other phone is handed on directly. A ContactInvoiceItemEntity in the
 * arguments puts the form in edit mode and prefills it.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.UserInfoEntity;
import com.torrarex.www.xiangbc.model.params.ContactInvoiceParams;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class ContactFragment extends BaseFragment {

    private static final String TAG = ContactFragment.class.getSimpleName();

    /**
     * Argument key for the entity being edited; a null value means a new contact.
     */
    private static final String ARG_INVOICE_ENTITY = "ARG_INVOICE_ENTITY";

    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private ContactInvoiceItemEntity mEntity;

    public static ContactFragment newInstance(ContactInvoiceItemEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_INVOICE_ENTITY, entity);
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // newInstance always sets arguments, so the fragment must be created through it for this
        // call to find a bundle.
        mEntity = (ContactInvoiceItemEntity) getArguments().getSerializable(ARG_INVOICE_ENTITY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only non-empty stored values overwrite the fields, so a missing name or phone leaves
        // that field blank.
        if (mEntity != null) {
            if (!TextUtils.isEmpty(mEntity.name)) {
                mEtName.setText(mEntity.name);
            }
            if (!TextUtils.isEmpty(mEntity.phone)) {
                mEtPhone.setText(mEntity.phone);
            }
        }

        // The button label is set in code and is the same in add and edit modes.
        mBtnSubmit.setText(R.string.confirm);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitData();
    }

    private void submitData() {
        if (!isDataValid()) {
            return;
        }
        // If the phone field holds the account's own number, the account name is updated on the
        // server before the contact is submitted; any other number goes straight to the host.
        if (getParams().getPhone().equals(UserManager.getUserPhone())) {
            submit(getParams());
        } else {
            toOnContactSubmit();
        }
    }

    private void submit(final ContactInvoiceParams params) {
        if (TextUtils.isEmpty(params.getName())) {
            showToast(R.string.toast_nick);
            return;
        }
        showLoading();
        // The loading indicator shown here stays up across the chained IM update; that request's
        // onFinished hides it, or saveFail does on failure.
        XbcClient.resetUserInfo(UserManager.getUserGid(), params.getName(),
                null, new EntityObserver<UserInfoEntity>() {
                    @Override
                    protected void onGot(UserInfoEntity data, String msg, int code) {
                        UserManager.saveUserName(params.getName());
                        // Posted on the default EventBus so that subscribers to
                        // UpDateUserInfoEvent can refresh the displayed user info.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpDateUserInfoEvent());
                        // Chains a second request; the contact is handed on only from that
                        // request's onGot.
                        updateIMServiceGroupUserInfo(params.getName());
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        saveFail(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        saveFail(e.getMessage());
                    }
                });
    }


    private void updateIMServiceGroupUserInfo(String userName) {
        XbcClient.updateIMServiceGroupUserInfo(UserManager.getUserGid(),
                userName,
                UserManager.getUserAvatar(),UserManager.getUserPhone(),
                new EntityObserver<UserInfoEntity>() {
                    @Override
                    protected void onGot(UserInfoEntity data, String msg, int code) {
                        // On the own-phone path, this is the only place the params reach the host.
                        toOnContactSubmit();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        dismissLoading();
                    }
                });
    }

    private void toOnContactSubmit() {
        // CallbackManager resolves the host implementation; if none is found, the input is dropped
        // without any message.
        OnContactSubmitCallback onContactSubmitCallback = CallbackManager.getCallback(this, OnContactSubmitCallback.class);
        if (onContactSubmitCallback == null) {
            return;
        }
        // getParams builds a new object from the current field text, so the values are those on
        // screen at hand-off.
        onContactSubmitCallback.onContactSubmit(getParams());
    }


    private void saveFail(final String msg) {
        // Waits 500 ms before showing the error and hiding the loading indicator.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
                dismissLoading();
            }
        }, 500);
    }

    /**
     * Checks, in order: the name is present, the name's length by StrUtils.getStringLength is at
     * most 15, the phone is present, and the phone passes StrUtils.isPhoneValid. The first failure
     * shows its message and returns false; a name of length 16 gets a dialog instead of a toast.
     */
    public boolean isDataValid() {

        if (TextUtils.isEmpty(mEtName.getText())) {
            showToast(R.string.hint_input_name);
            return false;
        }
        if(StrUtils.getStringLength(mEtName.getText().toString()) > 15){
            DialogUtils.showWarmHintDialog(getFragmentManager(), getString(R.string.name_no_to_long));
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            showToast(R.string.hint_input_invoice_phone);
            return false;
        }
        if (!StrUtils.isPhoneValid(mEtPhone.getText().toString())) {
            // The Chinese toast says the phone number format is incorrect.
            showToast("电话号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Returns a new instance on every call, filled from the current text of both fields through
     * StrUtils.getString.
     */
    public ContactInvoiceParams getParams() {
        ContactInvoiceParams contactInvoiceParams = new ContactInvoiceParams();
        contactInvoiceParams.setName(StrUtils.getString(mEtName));
        contactInvoiceParams.setPhone(StrUtils.getString(mEtPhone));
        return contactInvoiceParams;
    }

    /**
     * Implemented by the hosting screen, such as ContactActivity, and found at submit time through
     * CallbackManager.
     */
    public interface OnContactSubmitCallback {

        void onContactSubmit(ContactInvoiceParams params);
    }


}
