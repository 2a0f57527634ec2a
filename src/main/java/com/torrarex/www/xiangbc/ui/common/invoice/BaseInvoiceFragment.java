/*
 * Provides a shared invoice form that concrete screens fill and submit. A radio group picks
 * individual or enterprise, which shows or hides the tax number row, and updateViews fills the
 * fields from a loaded InvoiceDetailEntity. Pressing submit runs isDataValid, which stops at the
 * first empty or malformed field with a toast. It then builds an InvoiceParams with getParams and
 * hands it to an OnInvoiceSubmitCallback that CallbackManager looks up for this fragment. The
 * invoice type is never stored in a field: getInvoiceType reads it back from the radio buttons
 * each time, so the buttons alone hold that state.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.InvoiceDetailEntity;
import com.torrarex.www.xiangbc.model.params.InvoiceParams;
import com.torrarex.www.xiangbc.model.type.InvoiceType;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;

/**
 * 发票设置 模板
 */
public abstract class BaseInvoiceFragment extends BaseFragment {

    private static final String TAG = BaseInvoiceFragment.class.getSimpleName();

    /**
     * These views are assigned by BaseInvoiceFragment_ViewBinding from the layout returned by
     * getLayoutId and set back to null by its unbind, so they are usable only between those two
     * points.
     */
    @BindView(R.id.rg_invoice_type)
    RadioGroup mRgInvoiceType;
    @BindView(R.id.rb_individual)
    RadioButton mRbIndividual;
    @BindView(R.id.rb_enterprise)
    RadioButton mRbEnterprise;
    @BindView(R.id.et_invoice_name)
    ClearEditText mEtInvoiceName;
    @BindView(R.id.et_tax_num)
    ClearEditText mEtTaxNum;
    /**
     * Row that holds the tax number input; ENTERPRISE is the only type that shows it, validates it
     * and sends it.
     */
    @BindView(R.id.ll_tax_num)
    LinearLayout mLlTaxNum;
    @BindView(R.id.et_invoice_address)
    ClearEditText mEtInvoiceAddress;
    @BindView(R.id.et_invoice_consignee)
    ClearEditText mEtInvoiceConsignee;
    @BindView(R.id.et_invoice_phone)
    ClearEditText mEtInvoicePhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes user changes of the group to onInvoiceTypeSelect so the tax row follows the
        // checked button; a cleared group reports -1, which falls to default and leaves the row as
        // it is.
        mRgInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_individual:
                    onInvoiceTypeSelect(InvoiceType.INDIVIDUAL);
                    break;
                case R.id.rb_enterprise:
                    onInvoiceTypeSelect(InvoiceType.ENTERPRISE);
                    break;
                default:
                    break;
            }
        });
        mBtnSubmit.setText(R.string.confirm);
    }

    /**
     * Checks the matching button and sets the tax row's visibility; setChecked fires the group
     * listener, which calls back here with the same type, and that second call ends the loop
     * because the button is already checked and fires no further change.
     */
    private void onInvoiceTypeSelect(InvoiceType type) {
        switch (type) {
            case INDIVIDUAL:
                mRbIndividual.setChecked(true);
                mLlTaxNum.setVisibility(View.GONE);
                break;
            case ENTERPRISE:
                mRbEnterprise.setChecked(true);
                mLlTaxNum.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form from a loaded invoice, skipping empty strings so those fields keep their
     * current text; the tax number is written only when the code maps to ENTERPRISE, so an
     * individual invoice carrying a tax number leaves the hidden field untouched.
     */
    protected void updateViews(InvoiceDetailEntity entity) {
        InvoiceType invoiceType = InvoiceType.getTypeByCode(entity.invoice_type);
        onInvoiceTypeSelect(invoiceType);
        if (!TextUtils.isEmpty(entity.invoice_name)) {
            mEtInvoiceName.setText(entity.invoice_name);
        }
        if (invoiceType == InvoiceType.ENTERPRISE &&
                !TextUtils.isEmpty(entity.express_tax_no)) {
            mEtTaxNum.setText(entity.express_tax_no);
        }
        if (!TextUtils.isEmpty(entity.invoice_address)) {
            mEtInvoiceAddress.setText(entity.invoice_address);
        }
        if (!TextUtils.isEmpty(entity.invoice_consignee)) {
            mEtInvoiceConsignee.setText(entity.invoice_consignee);
        }
        if (!TextUtils.isEmpty(entity.invoice_phone)) {
            mEtInvoicePhone.setText(entity.invoice_phone);
        }
    }

    /**
     * The tax row is bound here as well but has no case, so tapping it does nothing and only the
     * submit button acts.
     */
    @OnClick({R.id.ll_tax_num, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent unless validation passes and a callback is found; with no callback
     * registered for this fragment, a valid form is not passed anywhere.
     */
    private void submitData() {
        if (!isDataValid()) {
            return;
        }
        OnInvoiceSubmitCallback callback = CallbackManager.getCallback(this, OnInvoiceSubmitCallback.class);
        if (callback != null) {
            callback.onInvoiceSubmit(getParams());
        }
    }

    /**
     * 输入数据是否合法
     * @return 数据合法返回true 否则返回false
     */
    public boolean isDataValid() {
        // Checks run in a fixed order and return at the first failure, so only one toast shows:
        // type, name, consignee, phone present, phone format, address, then the tax number for
        // enterprise only. An enterprise form complete except for the tax number passes every
        // check until the last one.
        InvoiceType invoiceType = getInvoiceType();
        if (invoiceType == null) {
            showToast("请选择发票类型");
            return false;
        }
        if (TextUtils.isEmpty(mEtInvoiceName.getText())) {
            showToast(R.string.hint_input_invoice_name);
            return false;
        }
        if (TextUtils.isEmpty(mEtInvoiceConsignee.getText())) {
            showToast(R.string.hint_input_invoice_consignee);
            return false;
        }
        if (TextUtils.isEmpty(mEtInvoicePhone.getText())) {
            showToast(R.string.hint_input_invoice_phone);
            return false;
        }
        if (!StrUtils.isPhoneValid(mEtInvoicePhone.getText().toString())) {
            showToast("电话号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(mEtInvoiceAddress.getText())) {
            showToast(R.string.hint_input_invoice_address);
            return false;
        }
        if (invoiceType == InvoiceType.ENTERPRISE &&
                TextUtils.isEmpty(mEtTaxNum.getText())) {
            showToast(R.string.hint_input_tax_num);
            return false;
        }
        return true;
    }

    /**
     * Returns null when neither button is checked, which isDataValid reports as a missing invoice
     * type.
     */
    private InvoiceType getInvoiceType() {
        if (mRbIndividual.isChecked()) {
            return InvoiceType.INDIVIDUAL;
        } else if (mRbEnterprise.isChecked()) {
            return InvoiceType.ENTERPRISE;
        } else {
            return null;
        }
    }

    /**
     * 获取发票父类的数据
     * @return InvoiceParams 发票参数
     */
    public InvoiceParams getParams() {
        // Meant to be called after isDataValid, since the type is null when nothing is checked.
        // The tax number field is read only for ENTERPRISE, where its row is shown and checked.
        InvoiceParams entity = new InvoiceParams();
        entity.setInvoice_type(getInvoiceType());
        entity.setInvoice_name(StrUtils.getString(mEtInvoiceName));
        entity.setInvoice_consignee(StrUtils.getString(mEtInvoiceConsignee));
        entity.setInvoice_phone(StrUtils.getString(mEtInvoicePhone));
        entity.setInvoice_address(StrUtils.getString(mEtInvoiceAddress));
        if (getInvoiceType() == InvoiceType.ENTERPRISE) {
            entity.setExpress_tax_no(StrUtils.getString(mEtTaxNum));
        }
        return entity;
    }

    /**
     * 提交发票信息 回调接口
     */
    public interface OnInvoiceSubmitCallback {
        /**
         * Called only after isDataValid has passed; DemandInvoiceEditActivity implements it to add
         * or modify the invoice on the server.
         */
        void onInvoiceSubmit(InvoiceParams params);
    }
}
