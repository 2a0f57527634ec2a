/*
 * Shows a centred dialog with a message built from two areas' city names, which arrive as
 * serialized AreaParams in the argument bundle. newInstance stores both areas and the listener,
 * initEventAndData reads the areas back into fields, and onViewCreated builds the message from
 * them, so both fields must be set before the view is created. Either the submit button or the
 * close icon calls the listener's sure() and then dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.StrUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class JYHSearchFailDialog extends BaseDialogFragment {

    public static final String TAG = JYHSearchFailDialog.class.getSimpleName();
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private AreaParams oldAreaParams, areaParams;
    public JYHSearchFailDialog.OnDialogClickListener onDialogClickListener;

    /**
     * Only the two areas go into the argument bundle; the listener is kept on the instance field
     * alone.
     */
    public static JYHSearchFailDialog newInstance(AreaParams oldAreaParams, AreaParams areaParams, JYHSearchFailDialog.OnDialogClickListener l) {
        Bundle args = new Bundle();
        JYHSearchFailDialog fragment = new JYHSearchFailDialog();
        // The keys "oldAreaParams" and "params" must match the ones read back in initEventAndData.
        args.putSerializable("oldAreaParams", oldAreaParams);
        args.putSerializable("params", areaParams);
        fragment.setArguments(args);
        fragment.setOnDialogClickListener(l);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // The keys match newInstance; if either area is absent, the field stays null and the
        // getCityName calls in onViewCreated cannot succeed, so both areas are required.
        oldAreaParams = (AreaParams) getArguments().getSerializable("oldAreaParams");
        areaParams = (AreaParams) getArguments().getSerializable("params");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog is centred again each time it comes back to the
        // foreground.
        setDialogInCenterParent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first format string takes the new area's city name, and the second takes the old
        // area's city name and is passed through StrUtils.getRedBoldStr; the joined string is
        // parsed as HTML, so markup from that helper is rendered rather than shown as text.
        String msg = String.format(getString(R.string.jyh_search_fail_msg), areaParams.getCityName())
                + StrUtils.getRedBoldStr(String.format(getString(R.string.jyh_search_fail_msg2), oldAreaParams.getCityName()));
        tvMsg.setText(Html.fromHtml(msg));
    }

    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        // Both ids fall through to the same finish call, so closing with the icon reports sure()
        // exactly as the submit button does.
        switch (view.getId()) {
            case R.id.btn_submit:
            case R.id.iv_close:
                finish();
                break;
        }
    }

    private void finish() {
        // The listener is optional; without one, the dialog simply closes.
        if (onDialogClickListener != null) {
            onDialogClickListener.sure();
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // attached.
        dismiss();
    }

    public void setOnDialogClickListener(JYHSearchFailDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    /**
     * Has a single callback, fired by both the submit button and the close icon.
     */
    public interface OnDialogClickListener {
        void sure();
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jyh_search_fail;
    }
}
