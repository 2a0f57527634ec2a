/*
 * Dialog that tells the user to open the app before a given time to see prices. newInstance stores
 * the time as a long in the arguments, initEventAndData reads it back, and onViewCreated formats
 * it into the des_night_see_price text. The submit button dismisses it.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class RealTimeNightDialogFragment extends BaseDialogFragment {
    public static final String TAG = RealTimeNightDialogFragment.class.getSimpleName();
    private static final String ARG_MSG = "ARG_MSG";
    /**
     * The time passed to newInstance. Bundle.getLong returns 0 if the key is absent.
     */
    private long time;

    public static RealTimeNightDialogFragment newInstance(long time) {
        Bundle args = new Bundle();
        args.putLong(ARG_MSG, time);
        RealTimeNightDialogFragment fragment = new RealTimeNightDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_des)
    TextView tv_des;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_time_night;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        time = getArguments().getLong(ARG_MSG);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Formats time with getMMDDHHFromLong, appends the open-the-app phrase and colours it with
        // getYellowStr, then puts it into the resource's format specifier before HTML parsing.
        // This relies on initEventAndData having set time first.
        String time_des = StrUtils.getYellowStr(TimeUtils.getMMDDHHFromLong(time) + "前打开APP");
        tv_des.setText(Html.fromHtml(String.format(getString(R.string.des_night_see_price), time_des)));
    }
}
