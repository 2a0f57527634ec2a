/*
 * Shows a notice dialog that can only be left through the iv_iknow image. Cancel, outside touches
 * and the back key are all refused. A tap on that image goes to the IKnowListener handed to
 * newInstance.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class ArtQuoteADialogFragment extends BaseDialogFragment {
    public static final String TAG = ArtQuoteADialogFragment.class.getSimpleName();

    /**
     * Optional callback. When it is null, taps on iv_iknow do nothing.
     */
    private IKnowListener listener;

    /**
     * The listener is stored only in this instance's field, not in the empty Bundle. A fragment
     * that the system recreates therefore has no listener, and the null check in onViewClicked
     * skips the call.
     */
    public static ArtQuoteADialogFragment newInstance(IKnowListener listener) {
        Bundle args = new Bundle();
        ArtQuoteADialogFragment fragment = new ArtQuoteADialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_art_quote_a;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the placement is applied again each time the
        // dialog returns to the foreground.
        setDialogInCenterParent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swallow the back key so the dialog can only be closed via the button
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick(R.id.iv_iknow)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_iknow:
                // The dialog does not dismiss itself here, so closing it is left to the listener.
                if (null != listener) listener.iKnow();
                break;
        }
    }

    public interface IKnowListener {
        void iKnow();
    }

    public void setListener(IKnowListener listener) {
        this.listener = listener;
    }
}
