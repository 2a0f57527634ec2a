/*
 * Shows a dialog that collects an insured person's name, phone and ID card number and submits them
 * to XbcClient.freeInsuranceSubmit. newInstance puts the demand id and an optional existing entry
 * into the arguments, and keeps the success callback on the instance only. initEventAndData reads
 * the arguments back, onViewCreated pre-fills the fields when an entry was given, and
 * onViewClicked checks the fields before sending. A status 114 reply posts a list-refresh event,
 * runs the callback and closes the dialog, while a null entry gid marks an add rather than a
 * modify.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class FillInInsuranceInfoDialogFragment extends BaseDialogFragment {

    private static final String ARG_DEMAND_GID = "arg_demand_gid";
    private static final String ARG_INSURANCE_LIST_INFO_ENTITY = "arg_insurance_list_info_entity";

    public static final String TAG = FillInInsuranceInfoDialogFragment.class.getSimpleName();

    /**
     * insuranceId is stored under the demand-gid key. entity is null when adding a new person and
     * set when editing one.
     */
    public static FillInInsuranceInfoDialogFragment newInstance(String insuranceId, InsuranceListInfoEntity entity, OnFillInfoSuccessCallback onFillInfoSuccessCallback) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, insuranceId);
        args.putParcelable(ARG_INSURANCE_LIST_INFO_ENTITY, entity);
        FillInInsuranceInfoDialogFragment fragment = new FillInInsuranceInfoDialogFragment();
        fragment.setOnFillInfoCallback(onFillInfoSuccessCallback);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are assigned by the view binding and stay null until it has run.
     */
    ClearEditText etName;
    ClearEditText etPhone;
    ClearEditText etCardNum;

    private String mDemandGid;
    private InsuranceListInfoEntity mInsuranceListInfoEntity;

    private OnFillInfoSuccessCallback mOnFillInfoCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_fill_in_insured_info;
    }

    @Override
    protected double getWidthPercent() {
        return 0.9f;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, mDemandGid and mInsuranceListInfoEntity stay null, and the submit
        // then sends null ids.
        if (arguments != null) {
            mDemandGid = arguments.getString(ARG_DEMAND_GID);
            mInsuranceListInfoEntity = arguments.getParcelable(ARG_INSURANCE_LIST_INFO_ENTITY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are pre-filled only in edit mode; in add mode they start empty.
        if (mInsuranceListInfoEntity != null) {
            etName.setText(mInsuranceListInfoEntity.name);
            etPhone.setText(mInsuranceListInfoEntity.phone);
            etCardNum.setText(mInsuranceListInfoEntity.identity_card);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Editable etNameText = etName.getText();
                // A null Editable ends the click silently, with no prompt shown.
                if (etNameText == null) {
                    return;
                }
                final String name = etNameText.toString();
                // The checks stop at the first empty field, in the order name, phone, card number,
                // and show a prompt for that field. Only emptiness is checked, not format.
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写被保险人姓名");
                    return;
                }

                Editable etPhoneText = etPhone.getText();
                if (etPhoneText == null) {
                    return;
                }
                final String phone = etPhoneText.toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写被保险人电话");
                    return;
                }

                Editable etCardNumText = etCardNum.getText();
                if (etCardNumText == null) {
                    return;
                }
                final String cardNum = etCardNumText.toString();
                if (TextUtils.isEmpty(cardNum)) {
                    showToast("请填写被保险人身份证号");
                    return;
                }

                // A null gid asks the server to add an entry; a non-null gid asks it to modify
                // that existing entry.
                final String gid = mInsuranceListInfoEntity == null ? null : mInsuranceListInfoEntity.gid;
                // The loading indicator shown here is hidden in onFinished.
                showLoading();
                XbcClient.freeInsuranceSubmit(mDemandGid, gid, name, phone, cardNum, new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object data, String msg, int status) {
                        // Status 114 is the only success case. The refresh event is posted first,
                        // so lists reload even if no callback is set.
                        if (status == 114) {
                            EventBus.getDefault().post(new Event(Event.EventType.REFRESH_ORDER_LIST));
                            // The toast text is chosen from the same gid that was sent: an empty
                            // gid gives the add message, otherwise the modify message.
                            showToast(TextUtils.isEmpty(gid) ? "添加成功" : "修改成功");
                            if (mOnFillInfoCallback != null) {
                                mOnFillInfoCallback.onInfoCallback();
                            }
                            dismiss();
                        } else if (status == -2) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                DialogUtils.showWarmHintDialog(activity,
                                        getString(R.string.warm_hint),
                                        msg,
                                        v -> activity.finish());
                            }
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        super.onFailed(errorMsg);
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onFinished() {
                        // Hides the indicator that was shown before the request.
                        super.onFinished();
                        dismissLoading();
                    }
                });
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The callback is not stored in the arguments, so a dialog rebuilt from its arguments alone
     * has none.
     */
    public void setOnFillInfoCallback(OnFillInfoSuccessCallback onFillInfoCallback) {
        mOnFillInfoCallback = onFillInfoCallback;
    }

    public interface OnFillInfoSuccessCallback {
        void onInfoCallback();
    }
}
