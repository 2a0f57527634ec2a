/*
 * Asks the user to confirm deleting one invoice. newInstance stores the invoice id in the
 * arguments bundle and keeps the confirm listener in a field, and initEventAndData reads the id
 * back. Confirm passes the id to the listener and closes the dialog, while cancel only closes it.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * Dialog弹出的确认删除发票的弹窗
 */
public class DelInvoicesDialogFragment extends BaseDialogFragment {
    public static final String TAG = BaseDialogFragment.class.getSimpleName();
    private String mInvoiceGid;
    private static final String INVOICES_GID = "invoice_gid";
    /**
     * Held only in memory and not in the arguments, so a dialog recreated by the system has no
     * listener, and confirm then only dismisses.
     */
    private OnSureConfirm mOnSureConfirm;

    public interface OnSureConfirm {
        void inSure(String invoiceInfoGid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_del_invoices;
    }

    public static DelInvoicesDialogFragment newInstance(String invoiceGid, OnSureConfirm onSureConfirm) {
        DelInvoicesDialogFragment delInvoicesDialogFragment = new DelInvoicesDialogFragment();
        delInvoicesDialogFragment.setOnSureConfirm(onSureConfirm);
        Bundle bundle = new Bundle();
        bundle.putString(INVOICES_GID, invoiceGid);
        delInvoicesDialogFragment.setArguments(bundle);
        return delInvoicesDialogFragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mInvoiceGid = getArguments().getString(INVOICES_GID);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener fires only when it is set and the id is non-empty; in every case
                // the dialog is dismissed afterwards.
                if (mOnSureConfirm != null && !TextUtils.isEmpty(mInvoiceGid)) {
                    mOnSureConfirm.inSure(mInvoiceGid);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    public void setOnSureConfirm(OnSureConfirm onSureConfirm) {
        this.mOnSureConfirm = onSureConfirm;
    }
}
