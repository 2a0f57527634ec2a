/*
 * Shows a read-only, side-by-side comparison of a trip before and after a fee change. newIntent
 * packs the demand gids, the original demand entity, the change params and a quote money string
 * into extras, and initEventAndData reads them back into fields. onViewCreated then appends two
 * cards to mLlInflateTrips: the "before" card is built from mEntity and the "after" card from
 * mParams. Both cards use inflateQuotedVehicle for their vehicle rows. The after card looks up
 * each changed fee's original quote in mEntity by gid through getQuoteEntity, so its vehicle type
 * and vehicles come from the original order and only the money can differ. The card methods read
 * mEntity and mQuoteMoney, so those fields must be set before onViewCreated builds the cards.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.model.entity.tripfee.VmOrderItemDemandEntity;
import com.torrarex.www.xiangbc.model.entity.tripfee.VmOrderItemDemandQuoteEntity;
import com.torrarex.www.xiangbc.model.params.tripfee.QuotedVehicleFeeParams;
import com.torrarex.www.xiangbc.model.params.tripfee.VmOrderTripFeeChangeParams;
import com.torrarex.www.xiangbc.model.params.tripfee.VmSingleTripParams;
import com.torrarex.www.xiangbc.model.type.VehicleType;
import com.torrarex.www.xiangbc.tools.ListUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;

import java.util.List;

public class VmTripFeeChangePreviewActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and initEventAndData; a key changed in only one place makes
     * the value arrive as null.
     */
    private static final String EXTRA_VEHICLE_DEMAND_GID = "vehicle_demand_gid";
    private static final String EXTRA_VEHICLE_DEMAND_DETAIL_GID = "vehicle_demand_detail_gid";
    private static final String EXTRA_ENTITY = "EXTRA_ENTITY";
    private static final String EXTRA_PARAMS = "EXTRA_PARAMS";
    private static final String EXTRA_QUOTEMONEY = "EXTRA_QUOTEMONEY";

    private String mVehicleDemandGid;
    private String mVehicleDemandDetailGid;
    /**
     * Original demand: the source of the before card, and the lookup table that getQuoteEntity
     * searches for the after card's vehicle rows.
     */
    private VmOrderItemDemandEntity mEntity;
    private VmOrderTripFeeChangeParams mParams;
    /**
     * Quote money shown only on the before card; the after card takes its quote from mParams
     * instead.
     */
    private String mQuoteMoney;

    @BindView(R.id.ll_inflate_trips) LinearLayout mLlInflateTrips;

    /**
     * entity and params go in as Serializable extras and are read back with getSerializableExtra;
     * a null or empty quoteMoney hides the quote row on the before card.
     */
    public static Intent newIntent(Context context, String vehicleDemandGid, String vehicle_demand_detail_gid,
                                   VmOrderItemDemandEntity entity, VmOrderTripFeeChangeParams params, String quoteMoney) {
        Intent intent = new Intent(context, VmTripFeeChangePreviewActivity.class);
        intent.putExtra(EXTRA_VEHICLE_DEMAND_GID, vehicleDemandGid);
        intent.putExtra(EXTRA_VEHICLE_DEMAND_DETAIL_GID, vehicle_demand_detail_gid);
        intent.putExtra(EXTRA_ENTITY, entity);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_QUOTEMONEY, quoteMoney);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vm_order_trip_fee_change_preview;
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.trip_fee_change_preview);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        mVehicleDemandGid = getIntent().getStringExtra(EXTRA_VEHICLE_DEMAND_GID);
        mVehicleDemandDetailGid = getIntent().getStringExtra(EXTRA_VEHICLE_DEMAND_DETAIL_GID);
        // getSerializableExtra returns null when the extra is missing; both card builders accept
        // null and still add a card that shows only its header.
        mEntity = (VmOrderItemDemandEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        mParams = (VmOrderTripFeeChangeParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        mQuoteMoney = getIntent().getStringExtra(EXTRA_QUOTEMONEY);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // addView appends, so calling the before builder first places the original trip above the
        // changed one.
        inflateTripBefore(mLlInflateTrips, mEntity);

        inflateTripAfter(mLlInflateTrips, mParams);

    }

    /**
     * Fills one preview card from the original entity and appends the view found as
     * ll_inflate_trip_preview, not the inflated root, to the container.
     */
    private void inflateTripBefore(LinearLayout ll_inflate_trips, VmOrderItemDemandEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.inflate_trip_preview, ll_inflate_trips, false);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        TextView tv_begin_time = (TextView) view.findViewById(R.id.tv_begin_time);
        TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        TextView tv_begin_area_address = (TextView) view.findViewById(R.id.tv_begin_area_address);
        TextView tv_detail_trip = (TextView) view.findViewById(R.id.tv_detail_trip);
        TextView tv_pass_address = (TextView) view.findViewById(R.id.tv_pass_address);
        TextView tv_end_area_address = (TextView) view.findViewById(R.id.tv_end_area_address);
        TextView tv_remark_des = (TextView) view.findViewById(R.id.tv_remark_des);
        LinearLayout ll_detail_trip = (LinearLayout) view.findViewById(R.id.ll_detail_trip);
        LinearLayout ll_pass_address = (LinearLayout) view.findViewById(R.id.ll_pass_address);
        LinearLayout ll_end_area_address = (LinearLayout) view.findViewById(R.id.ll_end_area_address);
        LinearLayout ll_remark_des = (LinearLayout) view.findViewById(R.id.ll_remark_des);
        LinearLayout ll_inflate_quoted_vehicle_previews = (LinearLayout) view.findViewById(R.id.ll_inflate_quoted_vehicle_previews);
        LinearLayout ll_trip_change_quote_money = (LinearLayout) view.findViewById(R.id.ll_trip_change_quote_money);
        TextView tv_trip_change_quote_money = (TextView) view.findViewById(R.id.tv_trip_change_quote_money);
        LinearLayout ll_inflate_trip_preview = (LinearLayout) view.findViewById(R.id.ll_inflate_trip_preview);
        TextView tv_number_of_cars = (TextView) view.findViewById(R.id.tv_number_of_cars);

        tv_header.setText("变更前行程");
        // With a null entity every field keeps its layout default, but the card is still added
        // below.
        if (entity != null) {
            tv_begin_time.setText(TimeUtils.getYearDateTimeFromLong(entity.begin_time));
            tv_end_time.setText(TimeUtils.getYearDateTimeFromLong(entity.end_time));
            tv_begin_area_address.setText(StrUtils.concat(entity.start_province, entity.start_city, entity.start_area, entity.begin_address));

            // A non-empty end_province selects route mode, which shows pass-through points and the
            // end address. Otherwise free-text mode shows use_trip alone. For example, an empty
            // end_province with a non-empty use_trip shows only the detail row.
            if (!TextUtils.isEmpty(entity.end_province)) {
                //有填写终点
                ll_detail_trip.setVisibility(View.GONE);

                //中途经过地记录
                if (!ListUtils.isEmpty(entity.midway_address)) {
                    ll_pass_address.setVisibility(View.VISIBLE);
                    // Shows the collection's toString output as is, with no extra formatting.
                    tv_pass_address.setText(entity.midway_address.toString());
                } else {
                    ll_pass_address.setVisibility(View.GONE);
                }

                ll_end_area_address.setVisibility(View.VISIBLE);
                tv_end_area_address.setText(StrUtils.concat(entity.end_province, entity.end_city, entity.end_area, entity.end_address));
            } else {
                //没填终点
                ll_pass_address.setVisibility(View.GONE);
                ll_end_area_address.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(entity.use_trip)) {
                    //显示具体行程详情
                    ll_detail_trip.setVisibility(View.VISIBLE);
                    tv_detail_trip.setText(entity.use_trip);
                } else {
                    ll_detail_trip.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(entity.use_remark)) {
                ll_remark_des.setVisibility(View.VISIBLE);
                tv_remark_des.setText(entity.use_remark);
            } else {
                ll_remark_des.setVisibility(View.GONE);
            }
            // One row per original quote; passing 0 as the money tells inflateQuotedVehicle to
            // show the quote's own motorcade_money.
            if (ListUtils.isEmpty(entity.quotation_list)) {
                ll_inflate_quoted_vehicle_previews.setVisibility(View.GONE);
            } else {
                ll_inflate_quoted_vehicle_previews.setVisibility(View.VISIBLE);
                for (VmOrderItemDemandQuoteEntity quote : entity.quotation_list) {
                    inflateQuotedVehicle(ll_inflate_quoted_vehicle_previews, quote, 0);
                }
            }

            // Concatenates the people count with the people unit string.
            tv_number_of_cars.setText(entity.pepole_num + getString(R.string.people));

            // The quote row depends on the extra passed to newIntent, not on any entity field.
            if(!TextUtils.isEmpty(mQuoteMoney)){
                ll_trip_change_quote_money.setVisibility(View.VISIBLE);
                tv_trip_change_quote_money.setText(getString(R.string.outer_quote_with_colon) + mQuoteMoney + getString(R.string.rmb_unit));
            }else{
                ll_trip_change_quote_money.setVisibility(View.GONE);
            }
        }
        // Runs even when entity is null, so both cards always appear.
        ll_inflate_trips.addView(ll_inflate_trip_preview);
    }

    /**
     * Fills the after card with the same layout and visibility rules as the before card, but takes
     * its data from params. The trip fields and the fee rows are filled independently, so vehicle
     * rows are still built when getTripParams() is null.
     */
    private void inflateTripAfter(LinearLayout ll_inflate_trips, VmOrderTripFeeChangeParams params) {
        View view = LayoutInflater.from(this).inflate(R.layout.inflate_trip_preview, ll_inflate_trips, false);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        TextView tv_begin_time = (TextView) view.findViewById(R.id.tv_begin_time);
        TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        TextView tv_begin_area_address = (TextView) view.findViewById(R.id.tv_begin_area_address);
        TextView tv_detail_trip = (TextView) view.findViewById(R.id.tv_detail_trip);
        TextView tv_pass_address = (TextView) view.findViewById(R.id.tv_pass_address);
        TextView tv_end_area_address = (TextView) view.findViewById(R.id.tv_end_area_address);
        TextView tv_remark_des = (TextView) view.findViewById(R.id.tv_remark_des);
        LinearLayout ll_detail_trip = (LinearLayout) view.findViewById(R.id.ll_detail_trip);
        LinearLayout ll_pass_address = (LinearLayout) view.findViewById(R.id.ll_pass_address);
        LinearLayout ll_end_area_address = (LinearLayout) view.findViewById(R.id.ll_end_area_address);
        LinearLayout ll_remark_des = (LinearLayout) view.findViewById(R.id.ll_remark_des);
        LinearLayout ll_inflate_quoted_vehicle_previews = (LinearLayout) view.findViewById(R.id.ll_inflate_quoted_vehicle_previews);
        LinearLayout ll_inflate_trip_preview = (LinearLayout) view.findViewById(R.id.ll_inflate_trip_preview);
        LinearLayout ll_trip_change_quote_money = (LinearLayout) view.findViewById(R.id.ll_trip_change_quote_money);
        TextView tv_trip_change_quote_money = (TextView) view.findViewById(R.id.tv_trip_change_quote_money);
        TextView tv_number_of_cars = (TextView) view.findViewById(R.id.tv_number_of_cars);

        tv_header.setText("变更后行程");
        if (params != null) {
            // Either part may be null on its own; each is checked separately below.
            VmSingleTripParams tripParams = params.getTripParams();
            List<QuotedVehicleFeeParams> feeParamsList = params.getFeeParamsList();
            if (tripParams != null) {
                tv_begin_time.setText(TimeUtils.getYearDateTimeFromLong(tripParams.getBegin_time()));
                tv_end_time.setText(TimeUtils.getYearDateTimeFromLong(tripParams.getEnd_time()));
                tv_begin_area_address.setText(StrUtils.concat(tripParams.getStart_province(),
                        tripParams.getStart_city(), tripParams.getStart_area(), tripParams.getBegin_address()));

                if (!TextUtils.isEmpty(tripParams.getEnd_province())) {
                    //有填写终点
                    ll_detail_trip.setVisibility(View.GONE);

                    //中途经过地记录
                    if (!ListUtils.isEmpty(tripParams.getMidway_address())) {
                        ll_pass_address.setVisibility(View.VISIBLE);
                        tv_pass_address.setText(tripParams.getMidway_address().toString());
                    } else {
                        ll_pass_address.setVisibility(View.GONE);
                    }

                    ll_end_area_address.setVisibility(View.VISIBLE);
                    tv_end_area_address.setText(StrUtils.concat(tripParams.getEnd_province(),
                            tripParams.getEnd_city(), tripParams.getEnd_area(), tripParams.getEnd_address()));
                } else {
                    //没填终点
                    ll_pass_address.setVisibility(View.GONE);
                    ll_end_area_address.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(tripParams.getUse_trip())) {
                        //显示具体行程详情
                        ll_detail_trip.setVisibility(View.VISIBLE);
                        tv_detail_trip.setText(tripParams.getUse_trip());
                    } else {
                        ll_detail_trip.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(tripParams.getUse_remark())) {
                    ll_remark_des.setVisibility(View.VISIBLE);
                    tv_remark_des.setText(tripParams.getUse_remark());
                } else {
                    ll_remark_des.setVisibility(View.GONE);
                }
            }
            if (ListUtils.isEmpty(feeParamsList)) {
                ll_inflate_quoted_vehicle_previews.setVisibility(View.GONE);
            } else {
                ll_inflate_quoted_vehicle_previews.setVisibility(View.VISIBLE);
                for (QuotedVehicleFeeParams feeParams : feeParamsList) {
                    // Vehicle type and vehicles come from the original quote that has the same
                    // gid, while the changed money replaces its fee. For example, original 1200
                    // and changed 1500 shows 1500; a changed money of 0 falls back to 1200. If no
                    // quote matches, the quote is null and an empty row is still added.
                    inflateQuotedVehicle(ll_inflate_quoted_vehicle_previews, getQuoteEntity(feeParams.getGid()), feeParams.getMotorcade_money());
                }
            }
            // Needs its own null check because the fee rows above run whether or not tripParams
            // exists.
            if (tripParams != null) {
                tv_number_of_cars.setText(tripParams.getPepole_num() + getString(R.string.people));
            }
            // The after card's quote comes from the params, unlike the before card, which uses
            // mQuoteMoney.
            if(!TextUtils.isEmpty(params.getQuote_money())){
                ll_trip_change_quote_money.setVisibility(View.VISIBLE);
                tv_trip_change_quote_money.setText(getString(R.string.outer_quote_with_colon) + params.getQuote_money() + getString(R.string.rmb_unit));
            }else{
                ll_trip_change_quote_money.setVisibility(View.GONE);
            }
        }
        ll_inflate_trips.addView(ll_inflate_trip_preview);
    }

    /**
     * Appends one vehicle row to the given container. A moneyLocal of exactly 0 means "use
     * quote.motorcade_money", so any non-zero value overrides the quote's own fee.
     */
    private void inflateQuotedVehicle(LinearLayout ll_inflate_vmtrips, VmOrderItemDemandQuoteEntity quote, double moneyLocal) {
        View view = LayoutInflater.from(this).inflate(R.layout.inflate_quoted_vehicle_preview, ll_inflate_vmtrips, false);
        TextView tv_vehicle_type = (TextView) view.findViewById(R.id.tv_vehicle_type);
        TextView tv_vehicles = (TextView) view.findViewById(R.id.tv_vehicles);
        TextView tv_motorcade_fee_settle = (TextView) view.findViewById(R.id.tv_motorcade_fee_settle);
        LinearLayout ll_inflate_quoted_vehicle_preview = (LinearLayout) view.findViewById(R.id.ll_inflate_quoted_vehicle_preview);

        if (quote != null) {
            // The type code chooses the label text, the background drawable and which car list
            // feeds tv_vehicles.
            VehicleType type = VehicleType.getTypeByCode(quote.quote_car_type);
            tv_vehicle_type.setText(type.getSimplifyDes());
            tv_vehicle_type.setBackground(getResources().getDrawable(type.getSolidBgRes()));
            // INNER and OUTER read quote.cars_info, and XBC reads xbc_info.cars_info only when it
            // is present and non-empty. Any other type leaves tv_vehicles at its layout default.
            if (type == VehicleType.INNER || type == VehicleType.OUTER) {
                tv_vehicles.setText(XbcUtils.getVehicleDisplay(quote.cars_info));
            } else if (type == VehicleType.XBC) {
                if (quote.xbc_info != null && !ListUtils.isEmpty(quote.xbc_info.cars_info)) {
                    tv_vehicles.setText(XbcUtils.getVehiclesDisplay(quote.xbc_info.cars_info));
                }
            }
            // Exact comparison with 0, so a changed fee of exactly 0 shows the original fee
            // instead.
            if (moneyLocal == 0) {
                tv_motorcade_fee_settle.setText(NumUtils.getMoneyFormatWithUnit(quote.motorcade_money));
            } else {
                tv_motorcade_fee_settle.setText(NumUtils.getMoneyFormatWithUnit(moneyLocal));
            }
        }
        // Added even when quote is null, which leaves the row's texts at their layout defaults.
        ll_inflate_vmtrips.addView(ll_inflate_quoted_vehicle_preview);
    }

    /**
     * Returns the first quote in mEntity whose gid equals the given one, so with duplicate gids
     * the earliest wins. Returns null for an empty gid, a missing entity, an empty quotation list
     * or no match.
     */
    private VmOrderItemDemandQuoteEntity getQuoteEntity(String gid) {
        if(TextUtils.isEmpty(gid)){
            return null;
        }
        if(mEntity == null){
            return null;
        }
        if(ListUtils.isEmpty(mEntity.quotation_list)){
            return null;
        }
        for(VmOrderItemDemandQuoteEntity quote : mEntity.quotation_list){
            if(TextUtils.equals(quote.gid, gid)){
                return quote;
            }
        }
        return null;
    }
}
