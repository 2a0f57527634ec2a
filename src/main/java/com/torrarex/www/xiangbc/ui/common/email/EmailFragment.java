/*
 * Email input form used by EmailActivity. It pre-fills the field from an optional
 * ContactInvoiceItemEntity, validates the text when save is tapped, and hands the gid and address
 * to an OnEmailSubmitCallback. The fragment sends no request itself; the callback found through
 * CallbackManager does that. A null gid tells the callback to add rather than edit.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class EmailFragment extends BaseFragment {

    private static final String ARG_INVOICE_ENTITY = "ARG_INVOICE_ENTITY";

    @BindView(R.id.et_email)
    ClearEditText etEmail;

    private ContactInvoiceItemEntity mEntity;

    public static EmailFragment newInstance(ContactInvoiceItemEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_INVOICE_ENTITY, entity);
        EmailFragment fragment = new EmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_email;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);

        mEntity = (ContactInvoiceItemEntity) getArguments().getSerializable(ARG_INVOICE_ENTITY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field is prefilled only when editing an entry that has an email, and the cursor is
        // moved to the end of the text.
        if(mEntity != null && !TextUtils.isEmpty(mEntity.email)) {
            etEmail.setText(mEntity.email);
            etEmail.setSelection(mEntity.email.length());
        }
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        submitData();
    }

    /**
     * Checks run in order. Empty text shows the input hint, and an address failing
     * StrUtils.isEmailValid shows a format error toast. Only a passing address reaches the
     * callback.
     */
    private void submitData() {
        if(etEmail.getText() == null) {
            return;
        }

        String email = etEmail.getText().toString();

        if(TextUtils.isEmpty(email)){
            showToast(R.string.hint_input_email);
            return;
        }

        if(!StrUtils.isEmailValid(email)){
            showToast("邮箱格式不正确");
            return;
        }

        toOnEmailSubmit(mEntity != null ? mEntity.gid : null, email);
    }

    private void toOnEmailSubmit(String gid, String email) {
        // If no callback is found, the submit does nothing.
        OnEmailSubmitCallback callback = CallbackManager.getCallback(this, OnEmailSubmitCallback.class);
        if(callback != null) {
            callback.onEmailSubmit(gid, email);
        }
    }

    public interface OnEmailSubmitCallback {
        void onEmailSubmit(String gid, String email);
    }
}
