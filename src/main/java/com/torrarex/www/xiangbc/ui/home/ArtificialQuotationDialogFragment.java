/*
 * A centered dialog, cancelable by touching outside, that lets the user choose China or abroad,
 * shows the saved located area, lets them pick another, and opens ArtificialQuotationActivity on
 * submit. The saved state lives in UserManager: onViewCreated reads the area and the abroad flag
 * into the views, the radio buttons post SelectLocAbroadChangeEvent and relabel the area row, and
 * a picked city is shown, saved and posted as SelectLocCityChangeEvent. Views and clicks are wired
 * by ArtificialQuotationDialogFragment_ViewBinding, which calls onViewClicked.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocAbroadChangeEvent;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 人工报价
 */
public class ArtificialQuotationDialogFragment extends BaseDialogFragment {

    public static final String TAG = ArtificialQuotationDialogFragment.class.getSimpleName();

    /**
     * Request code for the city picker, passed to startActivityForResultCurr.
     */
    private static final int REQUEST_SELECT_CITY = 1001;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rbChina)
    RadioButton rbChina;
    @BindView(R.id.rbAbroad)
    RadioButton rbAbroad;
    @BindView(R.id.tvCityLabel)
    TextView tvCityLabel;
    @BindView(R.id.tvCityLabel2)
    TextView tvCityLabel2;

    public static ArtificialQuotationDialogFragment newInstance() {
        ArtificialQuotationDialogFragment fragment = new ArtificialQuotationDialogFragment();
        return fragment;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_artificial_quotation;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a saved area tvCity keeps its layout text.
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams != null) {
            AreaFactory.getInstance().setAreaParamsCity(tvCity, areaParams);
        }
        boolean isAbroad = UserManager.isAbroad();
        // Exactly one of the two buttons ends up checked, taken from the saved abroad flag.
        rbChina.setChecked(!isAbroad);
        rbAbroad.setChecked(isAbroad);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-centered on each resume.
        setDialogInCenterParent();
    }

    @OnClick({R.id.rbChina, R.id.rbAbroad, R.id.ll_city,
            R.id.btn_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons share changeLabel, which reads the checked state after the click has
            // applied.
            case R.id.rbChina:
            case R.id.rbAbroad:
                changeLabel();
                break;
            case R.id.ll_city:
                selectCity();
                break;
            case R.id.btn_submit:
                toDetail();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void changeLabel() {
        boolean isAbroad = rbAbroad.isChecked();
        // The new abroad flag is broadcast before the labels switch between city and country
        // wording.
        SelectLocAbroadChangeEvent.toPost(isAbroad);
        tvCityLabel.setText(rbChina.isChecked() ? "当前城市" : "当前国家");
        tvCityLabel2.setText(rbChina.isChecked() ? "更改城市" : "更改国家");
        // The saved area is re-read and shown again after the switch.
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams != null) {
            AreaFactory.getInstance().setAreaParamsCity(tvCity, areaParams);
        }
    }

    private void toDetail() {
        startActivity(ArtificialQuotationActivity.newIntent(getContext()));
        dismiss();
    }

    private void selectCity() {
        // The area currently shown seeds the picker's starting selection.
        AreaParams areaParams = AreaFactory.getInstance().getAreaParams(tvCity);
        startActivityForResultCurr(CitySelectActivity.newIntent(getContext(), areaParams, -1), REQUEST_SELECT_CITY,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(final int requestCode, final int resultCode, final Intent data) {
                        // A null result leaves the view, the saved area and listeners untouched;
                        // otherwise the picked area is shown, saved, then broadcast.
                        AreaParams areaParams = CitySelectActivity.getResultParams(data);
                        if (areaParams != null) {
                            AreaFactory.getInstance().setAreaParamsCity(tvCity, areaParams);
                            UserManager.saveLocateProvinceCityCounty(areaParams);
                            //发通知
                            SelectLocCityChangeEvent.toPost(areaParams);
                        }
                    }
                });
    }
}
