/*
 * Fragment for a demand form, filled from arguments that hold a city area, a passenger count and a
 * phone number. newInstance packs these values, and initEventAndData unpacks them into fields and
 * registers the fragment on the default EventBus. onViewCreated then uses those fields to prefill
 * the contact, passenger, vehicle and begin-area views. The passenger count drives the vehicle
 * list: onPsgerAmountSet turns it into a list of seat values and passes that list to
 * updateCarModelViews.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.ParamsManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.VehicleModel;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DemandAddFragment extends BaseDemandFragment {
    private static final String TAG = DemandAddFragment.class.getSimpleName();
    /**
     * Keys for the three values that newInstance stores; initEventAndData reads them back with the
     * same keys.
     */
    private static final String ARG_CITY_AREA_PARAMS = "ARG_CITY_AREA_PARAMS";
    private static final String ARG_PSGERS_AMOUNT = "ARG_PSGERS_AMOUNT";
    private static final String ARG_PHONE = "ARG_PHONE";
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_people_amount)
    EditText mEtPeopleAmount;
    @BindView(R.id.et_vehicle_amount)
    EditText mEtVehicleAmount;
    @BindView(R.id.rcv_vehicle_models)
    RecyclerView mRcvVehicleModels;
    @BindView(R.id.rcv_use_types)
    RecyclerView mRcvUseTypes;
    @BindView(R.id.tv_use_type_des)
    TextView mTvUseTypeDes;
    @BindView(R.id.ll_time_area_addresses)
    LinearLayout mLlTimeAreaAddresses;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_begin_area)
    TextView mTvBeginArea;
    @BindView(R.id.tv_begin_county)
    TextView mTvBeginCounty;
    @BindView(R.id.et_begin_address)
    ClearEditText mEtBeginAddress;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @BindView(R.id.ll_day_trips)
    LinearLayout mLlDayTrips;
    @BindView(R.id.tv_end_area)
    TextView mTvEndArea;
    @BindView(R.id.tv_end_county)
    TextView mTvEndCounty;
    @BindView(R.id.et_end_address)
    ClearEditText mEtEndAddress;
    @BindView(R.id.ll_end_area)
    LinearLayout mLlEndArea;
    @BindView(R.id.tv_back_time)
    TextView mTvBackTime;
    @BindView(R.id.ll_back_time)
    LinearLayout mLlBackTime;
    @BindView(R.id.ll_pass_addresses)
    LinearLayout mLlPassAddresses;
    @BindView(R.id.tv_add_pass_address)
    TextView mTvAddPassAddress;
    @BindView(R.id.ll_addresses)
    LinearLayout mLlAddresses;
    @BindView(R.id.swt_issue_invoice)
    CheckedTextView mSwtIssueInvoice;
    @BindView(R.id.et_remark_des)
    EditText mEtRemarkDes;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Filled from the arguments; Bundle.getInt yields 0 when the argument is missing.
     */
    private int mPsgersAmount;
    private String mPhone;
    private AreaParams mCityAreaParams;

    public static DemandAddFragment newInstance(AreaParams areaParams, int psgerAmount, String phone) {
        Bundle args = new Bundle();
        // The area is stored as a Serializable, so after the fragment is recreated it may be a new
        // copy rather than the caller's object.
        args.putSerializable(ARG_CITY_AREA_PARAMS, areaParams);
        args.putInt(ARG_PSGERS_AMOUNT, psgerAmount);
        args.putString(ARG_PHONE, phone);
        DemandAddFragment fragment = new DemandAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mCityAreaParams = (AreaParams) getArguments().getSerializable(ARG_CITY_AREA_PARAMS);
        mPsgersAmount = getArguments().getInt(ARG_PSGERS_AMOUNT);
        mPhone = getArguments().getString(ARG_PHONE);
        // This registration is paired with the unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered again before being unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_add;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored contact name is used only when non-empty; otherwise the field keeps its
        // layout default.
        if (!TextUtils.isEmpty(UserManager.getContactsName())) {
            mEtContactName.setText(UserManager.getContactsName());
        }
        // mPhone is null if no phone argument was given, and setText(null) leaves the field empty.
        mEtContactPhone.setText(mPhone);
        onPsgerAmountSet(mPsgersAmount);
        // Fills the begin-area view from the city area passed to newInstance.
        ParamsManager.setAreaParams(mTvBeginArea, mCityAreaParams);
    }

    private void onPsgerAmountSet(int newPsgerAmount) {
        mEtPeopleAmount.setText(String.valueOf(newPsgerAmount));
        // Each entry is one vehicle's seat value, so the list size is the vehicle count. For
        // example, a call that returns two entries makes the vehicle field show "2".
        List<Integer> carModelItems = VehicleModel.getCarModelSeats(newPsgerAmount);
        mEtVehicleAmount.setText(String.valueOf(carModelItems.size()));
        updateCarModelViews(carModelItems);
    }
}
