/*
 * Lets the user book a one-day trip: they pick a start hour on a preset date, pick a start
 * address, enter a passenger count, see the price and then submit. Arguments are read in
 * initEventAndData, and onViewCreated fills the views and requests car info; only a successful
 * reply reveals the bottom bar and stores the entity that submit needs. submit checks the car
 * info, the time and the count in that order, posts the demand, then opens deposit payment.
 * areaParams can be replaced later by the address picker's result.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.TimeItem;
import com.torrarex.www.xiangbc.model.entity.ActionCarInfoEntity;
import com.torrarex.www.xiangbc.model.entity.JYHSubmitDemandEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.JYHSubmitOrderParams;
import com.torrarex.www.xiangbc.model.type.FeeProModeType;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.ui.address.JYHSearchPoiActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.FlowLayoutManager;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class JYHCreateOrderFragment extends BaseFragment {

    /**
     * The view fields below are filled by the binding class and nulled by its unbind.
     */
    TextView tvStartTimeDay;
    TextView tvStartTimeDetail;
    TextView tvAreaCity;
    TextView tvAreaDetail;
    EditText etInputCount;
    TextView tvServicesInclude;
    TextView vTimeOutChargingStandards;
    ImageView tvRuleIntro;
    NestedScrollView scrollViewTop;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvPrice;
    TextView tvAllPrice;
    LinearLayout llStartTime;
    LinearLayout llStartAddress;
    LinearLayout llTakeCount;
    Button btnSubmit;
    RecyclerView rvServiceInclude;
    LinearLayout llBottom;

    /**
     * Set only by a successful car-info reply; while it is null, submit stops with a toast.
     */
    private ActionCarInfoEntity actionCarInfoEntity;
    private String carModelId;
    private AreaParams areaParams;
    /**
     * Null until an hour in the allowed range is picked; it combines selectDate's day with the
     * picked hour and minute.
     */
    private TimeItem timeItem;
    private LocalDate selectDate;
    /**
     * Passenger cap from the arguments, used in the hint, the input clamp and submit's upper
     * check.
     */
    private int maxPeopleNum;
    /**
     * Result of the last successful submit; its demand_gid is sent back on any later submit from
     * this screen.
     */
    private JYHSubmitDemandEntity submitDemandEntity;

    /**
     * Request code that onActivityResult matches to recognise the address picker's result.
     */
    private final int RESULT_SELECT_DETAIL_ADDRESS = 0x3e9;
    private InterestsChooseAdapter serviceIncludeAdapter;

    /**
     * The keys here must match the keys that initEventAndData reads.
     */
    public static JYHCreateOrderFragment newInstance(String id, int people_num, LocalDate localDate, AreaParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        args.putString("carModelId", id);
        args.putInt("people_num", people_num);
        args.putSerializable("selectDate", localDate);
        JYHCreateOrderFragment fragment = new JYHCreateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle arguments = getArguments();
        carModelId = arguments.getString("carModelId");
        maxPeopleNum = arguments.getInt("people_num");
        areaParams = (AreaParams) arguments.getSerializable("params");
        selectDate = (LocalDate) arguments.getSerializable("selectDate");
    }

    /**
     * The binding also forwards ll_take_count clicks here; they match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                selectTime();
                break;
            case R.id.ll_start_address:
                gotoSelectAddress();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void selectTime() {
        TimePicker.pickHourTime(getActivity(), timeItem -> {
            // Accepts hours 7 through 22: "07" parses to 7 and passes, while "23" or "6" shows the
            // hint dialog and leaves timeItem unchanged.
            if (Integer.parseInt(timeItem.hour) >= 7 && Integer.parseInt(timeItem.hour) < 23) {
                // The label shows hour and minute as the picker's strings, without reformatting.
                tvStartTimeDetail.setText(timeItem.hour + ":" + timeItem.minute);

                // Date parts come from selectDate as unpadded strings, so month 3 becomes "3" and
                // day 9 becomes "9".
                JYHCreateOrderFragment.this.timeItem = new TimeItem(selectDate.getYear() + "", selectDate.getMonthOfYear() + "", selectDate.getDayOfMonth() + "", timeItem.hour, timeItem.minute);
            } else {
                DialogUtils.showHintDialog(getContext(), R.string.hint_jyh_order_pre, null);
            }
        });
    }

    private void gotoSelectAddress() {
        // The picked address comes back through onActivityResult under
        // RESULT_SELECT_DETAIL_ADDRESS.
        startActivityForResult(JYHSearchPoiActivity.newIntent(getContext(), areaParams, 0), RESULT_SELECT_DETAIL_ADDRESS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the bottom bar is hidden before the request, and the adapter exists
        // before initRequestData, whose success callback fills it.
        initBottom();
        initViewData();
        updateGridLayoutView();
        initListener();
        initRequestData();
    }

    private void initBottom() {
        llBottom.setVisibility(View.GONE);
    }

    private void initRequestData() {
        // The date is formatted by TimeUtils, then every "/" is replaced with "-" before it is
        // sent.
        XbcClient.getJYHActionCarInfo(carModelId, areaParams.getLocation(), TimeUtils.getYearDateFromLong(selectDate.toDate().getTime()).replaceAll("/", "-"), new EntityObserver<ActionCarInfoEntity>() {
            @Override
            protected void onGot(@android.support.annotation.NonNull ActionCarInfoEntity entity, String message, int code) {
                // Stored for submit, which takes promotion_motorcar_gid from it.
                actionCarInfoEntity = entity;

                // The bar holding the prices and the submit button appears only after a successful
                // load.
                llBottom.setVisibility(View.VISIBLE);
                tvServicesInclude.setText(entity.service_include);
                vTimeOutChargingStandards.setText(entity.over_str);
                serviceIncludeAdapter.setNewData(entity.passager_include);
                tvPrice.setText(entity.deposit);
                tvAllPrice.setText(entity.order_price);

                // The refund-rule image is loaded into tvRuleIntro, which is an ImageView.
                ImageLoader.loadNor(getContext(), entity.refund_rule_img, tvRuleIntro);
            }

            @Override
            protected void onFailed(String errorMessage) {
                // On failure the bar stays hidden and actionCarInfoEntity stays null, so submit
                // stops at its first check.
                super.onFailed(errorMessage);
                showToast(errorMessage);
            }
        });
    }

    private void initViewData() {
        if (selectDate != null) {
            // For month 5, day 9 the label reads "5-9 周" followed by TimeUtils' weekday text;
            // nothing is set when selectDate is null.
            tvStartTimeDay.setText(selectDate.getMonthOfYear() + "-" + selectDate.getDayOfMonth() + " 周" + TimeUtils.getWeekDes(selectDate.getDayOfWeek()));
        }
        setAreaData(areaParams);
        String text = String.valueOf(maxPeopleNum);
        // The input_count string is formatted with the cap, e.g. "4".
        etInputCount.setHint(String.format(getString(R.string.input_count), text));
    }

    /**
     * Null params are ignored, so the previous area and its labels stay.
     */
    private void setAreaData(AreaParams areaParams) {
        if (areaParams != null) {
            this.areaParams = areaParams;

            AreaFactory.getInstance().setAreaParamsCity(tvAreaCity, areaParams);
            AreaFactory.getInstance().setAreaParamsAddress(tvAreaDetail, areaParams);
        }
    }

    private void submit() {
        if (actionCarInfoEntity == null) {
            showToast("未找到车辆信息");
            return;
        }

        if (timeItem == null) {
            showToast("请选择出发时间");
            return;
        }

        // The trimmed text is what is checked and what is sent as pepole_num.
        String inputCount = etInputCount.getText().toString().trim();
        if (TextUtils.isEmpty(inputCount)) {
            showToast("请输入乘坐人数");
            return;
        }

        // The accepted range is 1 to maxPeopleNum: with a cap of 4, "5" and "0" are rejected and
        // "1" to "4" pass.
        if (Integer.parseInt(inputCount) > maxPeopleNum) {
            showToast("当前乘坐人数超过上限");
            return;
        } else if (Integer.parseInt(inputCount) < 1) {
            showToast("乘坐人数必须大于1");
            return;
        }

        JYHSubmitOrderParams submitOrderParams = new JYHSubmitOrderParams();
        // Null on the first submit; filled from the previous reply after that.
        submitOrderParams.demand_gid = (submitDemandEntity == null ? null : submitDemandEntity.demand_gid);
        submitOrderParams.users_gid = UserManager.getUserGid();
        // begin_time is timeItem.getTime() turned into a string.
        submitOrderParams.begin_time = String.valueOf(timeItem.getTime());
        submitOrderParams.pepole_num = inputCount;
        submitOrderParams.begin_address = areaParams.getAddress();
        submitOrderParams.begin_location = areaParams.getLocation();
        // use_type is always the one-day-trip type on this screen.
        submitOrderParams.use_type = String.valueOf(UseType.ONE_DAY_TRIP.getType());
        submitOrderParams.contacts_name = UserManager.getContactsName();
        submitOrderParams.contacts_phone = UserManager.getUserPhone();
        submitOrderParams.request_start_city = areaParams.getCityName();
        submitOrderParams.start_province_id = areaParams.getProvinceId();
        submitOrderParams.start_city_id = areaParams.getCityId();
        submitOrderParams.start_area_id = areaParams.getCountyId();
        submitOrderParams.promotion_motorcar_gid = actionCarInfoEntity.promotion_motorcar_gid;

        // The matching dismissLoading call is in onFinished.
        showLoading();
        XbcClient.getJYHSubmitDemand(submitOrderParams, new EntityObserver<JYHSubmitDemandEntity>() {
            @Override
            protected void onGot(@android.support.annotation.NonNull JYHSubmitDemandEntity entity, String message, int code) {
                // Saved before opening payment so that a later submit from this screen carries its
                // demand_gid.
                submitDemandEntity = entity;
                startActivity(PayActivity.newIntent(getContext(), entity.demand_gid, entity.gid, PayForType.DEPOSIT));
            }

            @Override
            protected void onFailed(String errorMessage) {
                super.onFailed(errorMessage);
                DialogUtils.showWarmHintDialog(getFragmentManager(), errorMessage);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; no data is reloaded.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        etInputCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed while typing; submit catches it.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Clamps to the cap: with a cap of 4, typing "9" resets the text to "4" with the
                // cursor at the end. That setText triggers this method again, but 4 is not above
                // 4, so it does not loop.
                if (Integer.parseInt(s.toString()) > maxPeopleNum) {
                    etInputCount.setText(String.valueOf(maxPeopleNum));
                    etInputCount.setSelection(etInputCount.getText().toString().length());
                }
            }
        });
    }

    private void updateGridLayoutView() {
        // The adapter starts empty and is filled by the car-info reply.
        serviceIncludeAdapter = new InterestsChooseAdapter(new ArrayList<>());
        rvServiceInclude.setLayoutManager(new FlowLayoutManager());
        rvServiceInclude.setAdapter(serviceIncludeAdapter);
        ArrayList<String> interests = new ArrayList<>();
        serviceIncludeAdapter.setNewData(interests);
        serviceIncludeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the address request are handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_SELECT_DETAIL_ADDRESS) {
            AreaParams params = SearchPoiActivity.getResultParams(data);
            if (params == null) {
                Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                return;
            }

            setAreaData(params);
            // The new area is also posted as a city-change event for other listeners.
            SelectLocCityChangeEvent.toPost(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jyh_create_order;
    }

    /**
     * Each item is a code string mapped through FeeProModeType to a description and an icon.
     */
    public class InterestsChooseAdapter extends BaseAdapter<String, BaseViewHolder> {

        public InterestsChooseAdapter(List<String> data) {
            super(R.layout.include_jyh_service_include, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The code is looked up once, then looked up again by its type to get the description
            // and icon.
            FeeProModeType type = FeeProModeType.getTypeByCode(item);
            helper.setText(R.id.tv_text, FeeProModeType.getTypeByCode(type.getType()).getDes());
            helper.setImageResource(R.id.iv_icon, FeeProModeType.getTypeByCode(type.getType()).getIcRes());
        }
    }

}
