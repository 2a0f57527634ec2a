/*
 * A dialog for choosing a county that reads an AreaParams from its arguments and hands the edited
 * object back to a listener. initEventAndData reads the params from the arguments, and
 * onViewCreated shows the county name when the params carry a county id. Tapping the county text
 * opens AreaPicker, whose callback writes the chosen county into that same AreaParams and the text
 * view. The neutral button passes the object to the listener and dismisses the dialog; the close
 * icon only dismisses.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.AreaPicker;
import com.torrarex.www.xiangbc.model.params.AreaParams;

import butterknife.OnClick;

public class SelectCountryFragment extends BaseDialogFragment {

    public static final String TAG = SelectCountryFragment.class.getSimpleName();

    public static final String ARG_AREAPARAMS = "ARG_AREAPARAMS";

    private AreaParams mAreaParams;

    /**
     * Has no annotation here; SelectCountryFragment_ViewBinding assigns it and also wires its
     * clicks to onViewClicked.
     */
    TextView tvCountryView;

    /**
     * Optional; when it is null the neutral button just dismisses the dialog.
     */
    private CountryListener mCountryListener;

    public static SelectCountryFragment newInstance(AreaParams areaParams) {
        Bundle args = new Bundle();
        SelectCountryFragment fragment = new SelectCountryFragment();
        // The params travel as a Serializable in the argument bundle, so AreaParams must be
        // Serializable.
        args.putSerializable(ARG_AREAPARAMS, areaParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The name is shown only when a county id is present, so a name without an id leaves the
        // view unchanged.
        if (mAreaParams != null && mAreaParams.getCountyId() != null) {
            tvCountryView.setText(mAreaParams.getCountyName());
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mAreaParams stays null.
            mAreaParams = (AreaParams) getArguments().getSerializable(ARG_AREAPARAMS);
        }
    }

    @Override
    protected double getWidthPercent() {
        // The width share handed to the base dialog class.
        return 0.85;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_country;
    }

    @OnClick({R.id.iv_close, R.id.btn_neutral, R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_neutral:
                if (mCountryListener != null) {
                    // Passes the object that the picker callback updated in place, so the listener
                    // sees the latest county id and name.
                    mCountryListener.onSelectCountry(mAreaParams);
                }
                dismiss();
                break;
            case R.id.tv_country:
                AreaPicker.getInstance().pickOnlyCounty(getActivity(), mAreaParams, null, new AreaPicker.OnPickSelectListener<AreaParams>() {

                    @Override
                    public void onPickSelect(AreaParams countryParams) {
                        // The picked id and name are copied onto mAreaParams rather than replacing
                        // it, keeping the instance that the neutral button sends.
                        mAreaParams.setCountyId(countryParams.getCountyId());
                        mAreaParams.setCountyName(countryParams.getCountyName());
                        tvCountryView.setText(countryParams.getCountyName());
                    }

                });
                break;
        }
    }

    public void setCountryListener(CountryListener countryListener) {
        mCountryListener = countryListener;
    }

    public interface CountryListener {
        void onSelectCountry(AreaParams areaParams);
    }
}
