/*
 * Confirmation dialog whose width comes from getWidthPercent, at 0.9. Both of its buttons dismiss
 * it. iv_close does nothing else, while btn_confirm first calls tranquote on the listener set
 * through setQuoteLinstener.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;

import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * Describe:以下转包开启自动报价功能
 */
public class AutoQuoteTranstDialogFragment extends BaseDialogFragment {
    /**
     * Public and optional. When it is null, confirm only dismisses the dialog.
     */
    public onQuoteLinstener mLinstener;

    /**
     * Sets no arguments. The listener must be set after creation and is held only in this
     * instance.
     */
    public static AutoQuoteTranstDialogFragment newInstance() {
        AutoQuoteTranstDialogFragment fragment = new AutoQuoteTranstDialogFragment();
        return fragment;
    }

    public void setQuoteLinstener(onQuoteLinstener linstener) {
        this.mLinstener = linstener;
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (mLinstener != null)
                    mLinstener.tranquote();
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_quote_trans;

    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    public interface onQuoteLinstener {
        void tranquote();
    }
}
