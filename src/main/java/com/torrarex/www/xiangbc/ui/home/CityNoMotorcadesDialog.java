/*
 * Shows a centered dialog saying the current city has no service, with a submit button and a close
 * icon. newInstance stores the caller's listener in a field. CityNoMotorcadesDialog_ViewBinding
 * fills tvMsg and btnSubmit and sends taps on both clickable views to onViewClicked. Submit
 * notifies the listener through finish and then dismisses, while close only dismisses.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.util.StrUtils;

/**
 * 不支持该城市弹框
 */
public class CityNoMotorcadesDialog extends BaseDialogFragment {

    public static final String TAG = CityNoMotorcadesDialog.class.getSimpleName();
    TextView tvMsg;
    Button btnSubmit;
    public OnDialogClickListener onDialogClickListener;

    /***
     *
     * @param listener 点击监听事件
     */
    public static CityNoMotorcadesDialog newInstance(OnDialogClickListener listener) {

        Bundle args = new Bundle();
        CityNoMotorcadesDialog fragment = new CityNoMotorcadesDialog();
        fragment.setArguments(args);
        fragment.setOnDialogClickListener(listener);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle extras) {
        super.initEventAndData(extras);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The message is HTML: the second sentence passes through StrUtils.getRedStr, and
        // Html.fromHtml parses the combined string. tvMsg must already be bound when this runs, so
        // the view binding has to happen before onViewCreated reaches this line.
        tvMsg.setText(Html.fromHtml("很抱歉！当前城市未开通服务，" + StrUtils.getRedStr("您可找人工报价或换个城市试试！")));
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after super.onResume, so the centering helper from
        // BaseDialogFragment is applied again each time the dialog returns.
        setDialogInCenterParent();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The listener may be null, for example when newInstance got null. In that case submit only
     * dismisses. When a listener exists, sure is called before dismiss.
     */
    private void finish() {
        if (onDialogClickListener != null) {
            onDialogClickListener.sure();
        }
        dismiss();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        // Reported to BaseDialogFragment as true. A dismissal that does not come from btn_submit
        // never reaches finish, so sure is not called.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_no_motorcades;
    }

    /***
     * 弹窗一些点击事件
     */
    public interface OnDialogClickListener {
        /***
         * 确定
         */
        void sure();
    }
}
