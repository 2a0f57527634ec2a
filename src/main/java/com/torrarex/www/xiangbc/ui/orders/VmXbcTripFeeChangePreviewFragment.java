/*
 * Shows a read-only before/after comparison for one trip change request identified by an
 * adjustment gid. The gid goes from newInstance through the fragment arguments into mAdjustGid,
 * and onViewCreated sends it to XbcClient.vmXbcTripQuotationDetail. On a non-null reply,
 * getNotifyFragmentModel copies the original demand into mTripChangeEntity and mQuoteMoney and the
 * adjusted demand into mParams. notifyFragment then hands that shared state to inflateTripBefore
 * and inflateTripAfter, which each inflate one card into mLlInflateTrips in that order.
 * getMapToString flattens the original trip's key/value detail map into display text.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.ToseeFeeChangeDetail;
import com.torrarex.www.xiangbc.model.params.tripfee.VmSingleTripParams;
import com.torrarex.www.xiangbc.model.params.tripfee.VmTripFeeChangeParams;
import com.torrarex.www.xiangbc.model.params.tripfee.XbcDemandDetailEntity;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class VmXbcTripFeeChangePreviewFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the adjustment gid and initEventAndData reads it
     * back.
     */
    private static final String EXTRA_QUOTATION_ADJUESTMENT_GID = "EXTRA_QUOTATION_ADJUESTMENT_GID";

    /**
     * Adjustment gid sent to the detail request; it stays null when the fragment has no arguments
     * and is then passed on as null.
     */
    private String mAdjustGid;
    /**
     * Passing the gid through setArguments rather than a field means it is read back from the
     * arguments when the fragment is recreated.
     */
    public static VmXbcTripFeeChangePreviewFragment newInstance(String gid) {
        Bundle args = new Bundle();
        args.putString(EXTRA_QUOTATION_ADJUESTMENT_GID, gid);
        VmXbcTripFeeChangePreviewFragment fragment = new VmXbcTripFeeChangePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Filled by the generated VmXbcTripFeeChangePreviewFragment_ViewBinding constructor. Both
     * cards are appended here and nothing in this class removes them.
     */
    @BindView(R.id.ll_inflate_trips_new)
    LinearLayout mLlInflateTrips;
    /**
     * Adjusted trip plus its quote money, filled by getNotifyFragmentModel and read by
     * inflateTripAfter.
     */
    private VmTripFeeChangeParams mParams = new VmTripFeeChangeParams();
    /**
     * Original trip plus its audit status and remark, filled by getNotifyFragmentModel and read by
     * inflateTripBefore.
     */
    private XbcDemandDetailEntity mTripChangeEntity =new XbcDemandDetailEntity();;
    /**
     * Original quote text: motorcade quotation plus brokerage, to two decimals. It is also the
     * fallback quote for the after card.
     */
    private String mQuoteMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.inflate_trip_preview_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        if (getArguments() != null) {
            mAdjustGid = getArguments().getString(EXTRA_QUOTATION_ADJUESTMENT_GID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request is sent each time the view is created. A null detail adds nothing, so the
        // list stays empty.
        XbcClient.vmXbcTripQuotationDetail(mAdjustGid, new EntityObserver<ToseeFeeChangeDetail>() {
            @Override
            protected void onGot(ToseeFeeChangeDetail toseeFeeChangeDetail, String msg, int code) {
                // The model must be filled before notifyFragment, because notifyFragment reads the
                // fields that getNotifyFragmentModel writes; the audit row is always requested
                // here.
                if (toseeFeeChangeDetail != null) {
                    getNotifyFragmentModel(toseeFeeChangeDetail);
                    notifyFragment(mTripChangeEntity, mParams, mQuoteMoney, true);
                }
            }
        });
    }

    /**
     * Builds the before card from the original demand. quoteMoney controls the quote row and
     * showAudit the audit row. A null item leaves only the header set, and the card is still
     * added.
     */
    private void inflateTripBefore(LinearLayout llInflateTrips, XbcDemandDetailEntity item, String quoteMoney, boolean showAudit) {
        // Inflated with attachToRoot false, so the card joins the list only through the addView at
        // the end of the method.
        View trip = LayoutInflater.from(getContext()).inflate(R.layout.inflate_trip_preview, llInflateTrips, false);
        TextView tvHeader = (TextView) trip.findViewById(R.id.tv_header);
        TextView tvBeginTime = (TextView) trip.findViewById(R.id.tv_begin_time);
        TextView tvEndTime = (TextView) trip.findViewById(R.id.tv_end_time);
        TextView tvBeginAreaAddress = (TextView) trip.findViewById(R.id.tv_begin_area_address);
        TextView tvDetailTrip = (TextView) trip.findViewById(R.id.tv_detail_trip);
        TextView tvPassAddress = (TextView) trip.findViewById(R.id.tv_pass_address);
        TextView tvEndAreaAddress = (TextView) trip.findViewById(R.id.tv_end_area_address);
        TextView tvRemarkDes = (TextView) trip.findViewById(R.id.tv_remark_des);
        LinearLayout llDetailTrip = (LinearLayout) trip.findViewById(R.id.ll_detail_trip);
        LinearLayout llPassAddress = (LinearLayout) trip.findViewById(R.id.ll_pass_address);
        LinearLayout llEndAreaAddress = (LinearLayout) trip.findViewById(R.id.ll_end_area_address);
        LinearLayout llRemarkDes = (LinearLayout) trip.findViewById(R.id.ll_remark_des);
        LinearLayout llTripChangeQuoteMoney = (LinearLayout) trip.findViewById(R.id.ll_trip_change_quote_money);
        TextView tvTripChangeQuoteMoney = (TextView) trip.findViewById(R.id.tv_trip_change_quote_money);
        LinearLayout llInflateTripPreview = (LinearLayout) trip.findViewById(R.id.ll_inflate_trip_preview);
        TextView tvNumberOfCars = (TextView) trip.findViewById(R.id.tv_number_of_cars);

        /** 报价审核状态信息 */
        LinearLayout llTripChangeAudit = (LinearLayout) trip.findViewById(R.id.ll_trip_change_audit);
        TextView tvTripChangeAudit = (TextView) trip.findViewById(R.id.tv_trip_change_audit);
        TextView tvTripChangeAuditReason = (TextView) trip.findViewById(R.id.tv_trip_change_audit_reason);

        tvHeader.setText("变更前行程");
        if (item != null) {
            tvBeginTime.setText(TimeUtils.getYearDateTimeFromLong(item.begin_time));
            tvEndTime.setText(TimeUtils.getYearDateTimeFromLong(item.end_time));
            tvBeginAreaAddress.setText(StrUtils.concat(item.start_province, item.start_city, item.start_area, item.begin_address));
            // An end province that is empty or the literal text "false" marks a trip without a
            // fixed destination. In that case the itinerary detail is shown in place of the end
            // address.
            if (!TextUtils.isEmpty(item.end_province) && !"false".equals(item.end_province)) {
                llDetailTrip.setVisibility(View.GONE);
                llEndAreaAddress.setVisibility(View.VISIBLE);
                tvEndAreaAddress.setText(StrUtils.concat(item.end_province, item.end_city, item.end_area, item.end_address));
            } else {
                llPassAddress.setVisibility(View.GONE);
                llEndAreaAddress.setVisibility(View.GONE);
                // getMapToString returns "" for a null or all-blank map, so the detail row is
                // hidden then; e.g. {"day1":"  "} gives "" and hides it.
                if (!TextUtils.isEmpty(getMapToString(item.use_trip))) {
                    llDetailTrip.setVisibility(View.VISIBLE);
                    tvDetailTrip.setText(getMapToString(item.use_trip));
                    JSONObject jsdusetrip = new JSONObject(item.use_trip);
                    String s = jsdusetrip.toString();
                } else {
                    llDetailTrip.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(item.use_remark)) {
                llRemarkDes.setVisibility(View.VISIBLE);
                tvRemarkDes.setText(item.use_remark);
            } else {
                llRemarkDes.setVisibility(View.GONE);
            }
            // In the onViewCreated flow quoteMoney comes from String.format, so it is never empty
            // and this row is shown; e.g. 1000 + 50 gives "1050.00".
            if (!TextUtils.isEmpty(quoteMoney)) {// 已经报价
                llTripChangeQuoteMoney.setVisibility(View.VISIBLE);
                tvTripChangeQuoteMoney.setText("报价金额：" + quoteMoney + getString(R.string.rmb_unit));
            } else {
                llTripChangeQuoteMoney.setVisibility(View.GONE);
            }

            tvNumberOfCars.setText(item.pepole_num + getString(R.string.people));

            /** 显示报价审核信息
			 * 0：审核中；1：审核通过2：审核驳回  */
            if (showAudit) {
                llTripChangeAudit.setVisibility(View.VISIBLE);
                // For a status other than 0, 1 or 2 the audit row is still visible but keeps the
                // text from the layout. The reason line is made visible only when the remark is
                // non-empty; otherwise it keeps its layout visibility.
                switch (item.adjuestment_status) {
                    case 0:
                        tvTripChangeAudit.setText("变更审核中");
                        if (!TextUtils.isEmpty(item.adjuestment_remark)) {
                            tvTripChangeAuditReason.setVisibility(View.VISIBLE);
                            tvTripChangeAuditReason.setText("变更原因：" + item.adjuestment_remark);
                        }
                        break;
                    case 1:
                        tvTripChangeAudit.setText("变更已通过");
                        if (!TextUtils.isEmpty(item.adjuestment_remark)) {
                            tvTripChangeAuditReason.setVisibility(View.VISIBLE);
                            tvTripChangeAuditReason.setText("变更原因：" + item.adjuestment_remark);
                        }
                        break;
                    case 2:
                        tvTripChangeAudit.setText("变更被驳回");
                        if (!TextUtils.isEmpty(item.adjuestment_remark)) {
                            tvTripChangeAuditReason.setVisibility(View.VISIBLE);
                            tvTripChangeAuditReason.setText("变更原因：" + item.adjuestment_remark);
                        }
                        break;
                }
            }
        }
        //添加到llInflateTrips
        llInflateTrips.addView(llInflateTripPreview);
    }

    /**
     * Builds the "after" card from the adjusted trip params. This card has no audit row, and its
     * end province is checked against "false" as on the "before" card.
     */
    private void inflateTripAfter(LinearLayout llInflateTrips, VmTripFeeChangeParams params, String quoteMoney) {
        // Uses the same layout and view ids as the before card, so both cards share one view
        // structure.
        View trip = LayoutInflater.from(getContext()).inflate(R.layout.inflate_trip_preview, llInflateTrips, false);
        TextView tvHeader = (TextView) trip.findViewById(R.id.tv_header);
        TextView tvBeginTime = (TextView) trip.findViewById(R.id.tv_begin_time);
        TextView tvEndTime = (TextView) trip.findViewById(R.id.tv_end_time);
        TextView tvBeginAreaAddress = (TextView) trip.findViewById(R.id.tv_begin_area_address);
        TextView tvDetailTrip = (TextView) trip.findViewById(R.id.tv_detail_trip);
        TextView tvPassAddress = (TextView) trip.findViewById(R.id.tv_pass_address);
        TextView tvEndAreaAddress = (TextView) trip.findViewById(R.id.tv_end_area_address);
        TextView tvRemarkDes = (TextView) trip.findViewById(R.id.tv_remark_des);
        LinearLayout llDetailTrip = (LinearLayout) trip.findViewById(R.id.ll_detail_trip);
        LinearLayout llPassAddress = (LinearLayout) trip.findViewById(R.id.ll_pass_address);
        LinearLayout llEndAreaAddress = (LinearLayout) trip.findViewById(R.id.ll_end_area_address);
        LinearLayout llRemarkDes = (LinearLayout) trip.findViewById(R.id.ll_remark_des);
        LinearLayout llInflateQuotedVehiclePreviews = (LinearLayout) trip.findViewById(R.id.ll_inflate_quoted_vehicle_previews);
        LinearLayout llInflateTripPreview = (LinearLayout) trip.findViewById(R.id.ll_inflate_trip_preview);
        LinearLayout llTripChangeQuoteMoney = (LinearLayout) trip.findViewById(R.id.ll_trip_change_quote_money);
        TextView tvTripChangeQuoteMoney = (TextView) trip.findViewById(R.id.tv_trip_change_quote_money);
        TextView tvNumberOfCars = (TextView) trip.findViewById(R.id.tv_number_of_cars);
        tvHeader.setText("变更后行程");
        // With null params or null trip params only the header is filled, yet the card is still
        // added.
        if (params != null) {
            VmSingleTripParams item = params.getTripParams();
            if (item != null) {
                tvBeginTime.setText(TimeUtils.getYearDateTimeFromLong(item.getBegin_time()));
                tvEndTime.setText(TimeUtils.getYearDateTimeFromLong(item.getEnd_time()));
                tvBeginAreaAddress.setText(StrUtils.concat(item.getStart_province(), item.getStart_city(), item.getStart_area(), item.getBegin_address()));
                if (!TextUtils.isEmpty(item.getEnd_province()) && !"false".equals(item.getEnd_province())) {
                    llDetailTrip.setVisibility(View.GONE);
                    llEndAreaAddress.setVisibility(View.VISIBLE);
                    tvEndAreaAddress.setText(StrUtils.concat(item.getEnd_province(), item.getEnd_city(), item.getEnd_area(), item.getEnd_address()));
                } else {
                    llPassAddress.setVisibility(View.GONE);
                    llEndAreaAddress.setVisibility(View.GONE);
                    // Unlike the before card, the itinerary here is the ready-made use_trip_new
                    // string, not a map run through getMapToString.
                    if (!TextUtils.isEmpty(item.getUse_trip_new())) {
                        llDetailTrip.setVisibility(View.VISIBLE);
                        tvDetailTrip.setText(item.getUse_trip_new());
                    } else {
                        llDetailTrip.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(item.getUse_remark())) {
                    llRemarkDes.setVisibility(View.VISIBLE);
                    tvRemarkDes.setText(item.getUse_remark());
                } else {
                    llRemarkDes.setVisibility(View.GONE);
                }
                // The adjusted quote wins when NumUtils.getDouble reads it as nonzero; otherwise
                // the original quoteMoney is shown. Example: adjusted 0 + 0 gives "0.00", which
                // reads as 0, so an original "1050.00" is shown instead.
                if (NumUtils.getDouble(params.getQuote_money()) != 0) {// 已经报价
                    llTripChangeQuoteMoney.setVisibility(View.VISIBLE);
                    tvTripChangeQuoteMoney.setText("报价金额:" + params.getQuote_money() + getString(R.string.rmb_unit));
                } else if(!TextUtils.isEmpty(quoteMoney)){
                    llTripChangeQuoteMoney.setVisibility(View.VISIBLE);
                    tvTripChangeQuoteMoney.setText("报价金额:" + quoteMoney + getString(R.string.rmb_unit));
                }else {
                    llTripChangeQuoteMoney.setVisibility(View.GONE);
                }

                tvNumberOfCars.setText(item.getPepole_num() + getString(R.string.people));
            }
        }

        //添加到llInflateTrips
        llInflateTrips.addView(llInflateTripPreview);
    }

    /**
     * Joins each entry whose trimmed value is non-empty as "key:value" plus a newline, so the text
     * keeps a trailing newline; a null map gives "". Entries follow HashMap iteration order, not
     * insertion order. Example: {"a":" x ","b":"  "} gives "a:x\n".
     */
    public static String getMapToString(HashMap<String, String> map) {
        if(map!=null){
            Set<String> set = map.keySet();
            String[] array = (String[]) set.toArray(new String[set.size()]);
            StringBuilder sb = new StringBuilder();
            for (String s : array) {
                if(map.get(s).trim().length()>0){
                    sb.append(s);
                    sb.append(":");
                    sb.append(map.get(s).trim());
                    sb.append("\n");
                }
            }

            return sb.toString();
        }
        return "";
    }

    /** 根据详情填充变更前后的行程数据 */
    public void getNotifyFragmentModel(ToseeFeeChangeDetail changeDetail) {
        // Precondition: changeDetail.demand_info and changeDetail.adjuestment_demand_info must
        // both be non-null, since they are dereferenced with no checks. Results overwrite
        // mTripChangeEntity, mQuoteMoney and mParams in place, so a second call replaces the
        // earlier model.
        mTripChangeEntity.begin_time = changeDetail.demand_info.getBegin_time();
        mTripChangeEntity.end_time = String.valueOf(changeDetail.demand_info.getEnd_time());
        mTripChangeEntity.begin_address = changeDetail.demand_info.getBegin_address();
        mTripChangeEntity.start_province = changeDetail.demand_info.getStart_province();
        mTripChangeEntity.start_city = changeDetail.demand_info.getStart_city();
        mTripChangeEntity.start_area = changeDetail.demand_info.getStart_area();
        mTripChangeEntity.end_province = changeDetail.demand_info.getEnd_province();
        mTripChangeEntity.end_city = changeDetail.demand_info.getEnd_city();
        mTripChangeEntity.end_area = changeDetail.demand_info.getEnd_area();
        mTripChangeEntity.end_address = changeDetail.demand_info.getEnd_address();
        mTripChangeEntity.pepole_num = changeDetail.demand_info.getPepole_num();
        mTripChangeEntity.adjuestment_status = changeDetail.getAdjuestment_status();
        mTripChangeEntity.adjuestment_remark = changeDetail.getAdjuestment_remark();
        // Runs after the earlier start_city assignment and overwrites it, so the before card's
        // start address uses the request start city.
        mTripChangeEntity.start_city = changeDetail.demand_info.getRequest_start_city();
        mTripChangeEntity.use_remark = changeDetail.demand_info.getUse_remark();
        mTripChangeEntity.use_type = changeDetail.demand_info.getUse_type();
        mTripChangeEntity.use_trip = changeDetail.demand_info.getUse_trip();
        // The original quote shown to the user is the motorcade quotation plus the brokerage; e.g.
        // 800 + 80.5 gives "880.50".
        double motorcade_quotation_money = Double.valueOf(changeDetail.getMotorcade_quotation_money());//抽佣前
        double brokerage_money = Double.valueOf(changeDetail.getBrokerage_money());
        double invoice_money = Double.valueOf(changeDetail.getInvoice_money());
        // String.format without a Locale uses the default locale, so the decimal separator follows
        // the device settings.
        mQuoteMoney = String.format("%.2f", (motorcade_quotation_money + brokerage_money));

        VmSingleTripParams params = new VmSingleTripParams();
        params.setBegin_time(changeDetail.adjuestment_demand_info.getBegin_time());
        params.setEnd_time(changeDetail.adjuestment_demand_info.getEnd_time());
        params.setBegin_address(changeDetail.adjuestment_demand_info.getBegin_address());
        params.setStart_province(changeDetail.adjuestment_demand_info.getStart_province());
        params.setStart_city(changeDetail.adjuestment_demand_info.getStart_city());
        params.setStart_area(changeDetail.adjuestment_demand_info.getStart_area());
        params.setEnd_province(changeDetail.adjuestment_demand_info.getEnd_province());
        params.setEnd_city(changeDetail.adjuestment_demand_info.getEnd_city());
        params.setEnd_area(changeDetail.adjuestment_demand_info.getEnd_area());
        params.setEnd_address(changeDetail.adjuestment_demand_info.getEnd_address());

        // An adjusted passenger count of 0 is treated as unchanged. With an original of 30, an
        // adjusted 0 gives 30 and an adjusted 35 gives 35.
        if (changeDetail.adjuestment_demand_info.getPepole_num() == 0) {
            params.setPepole_num(changeDetail.demand_info.getPepole_num());
        } else {
            params.setPepole_num(changeDetail.adjuestment_demand_info.getPepole_num());
        }

        // Overwrites the start_city set above with the request start city, as is done for the
        // before card.
        params.setStart_city(changeDetail.adjuestment_demand_info.getRequest_start_city());
        params.setUse_remark(changeDetail.adjuestment_demand_info.getUse_remark());
        params.setUse_trip(changeDetail.adjuestment_demand_info.getUse_trip());
        params.setUse_trip_new(changeDetail.adjuestment_demand_info.getUse_trip_new());
        params.setStart_city_id(String.valueOf(changeDetail.adjuestment_demand_info.getStart_city_id()));
        params.setStart_province_id(String.valueOf(changeDetail.adjuestment_demand_info.getStart_province_id()));
        params.setStart_area_id(String.valueOf(changeDetail.adjuestment_demand_info.getStart_area_id()));

        //行程变更
        mParams.setUse_type(changeDetail.adjuestment_demand_info.getUse_type());
        mParams.setQuotation_gid(changeDetail.adjuestment_demand_info.getQuotation_gid());
        mParams.setType(changeDetail.adjuestment_demand_info.getType());
        mParams.setAdjuestment_reason(changeDetail.adjuestment_demand_info.getAdjuestment_reason());
        // The adjusted quote is built the same way as mQuoteMoney, from the adjusted motorcade
        // quotation and brokerage; e.g. 200 + 20 gives "220.00". It drives the after card's quote
        // row.
        double adjuestment_motorcade_quotation_money = Double.valueOf(changeDetail.adjuestment_motorcade_quotation_money);//抽佣前
        double adjuestment_brokerage_money = Double.valueOf(changeDetail.adjuestment_brokerage_money);
        mParams.setQuote_money(String.format("%.2f", (adjuestment_motorcade_quotation_money + adjuestment_brokerage_money)));
        mParams.setTripParams(params);
    }

    /** 添加行程信息 */
    public void notifyFragment(XbcDemandDetailEntity xtripEntity, VmTripFeeChangeParams pa, String quoteMoney, boolean showAudit) {
        // Adds the before card first, then the after card. Earlier cards are not cleared, so each
        // call appends two more.
        inflateTripBefore(mLlInflateTrips, xtripEntity, quoteMoney, showAudit);
        inflateTripAfter(mLlInflateTrips, pa, quoteMoney);
    }

}
