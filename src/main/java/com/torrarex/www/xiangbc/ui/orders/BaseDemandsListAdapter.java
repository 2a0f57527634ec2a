/*
 * Binds rows of a demand or order list and routes taps on them to detail, quote, H5 and insurance
 * screens. The context and the RequestCategoryType given to the constructor stay fixed for the
 * adapter's life; the context starts every screen, and the category steers each routing choice.
 * convert fills the fields shared by every row, and onItemChildClick picks a target from the
 * tapped view, the category, the request status and the demand type. In the unbooked category both
 * tap paths call gotoQuotesVehicle, which does nothing in this class and is protected so a
 * subclass can supply the target. setInsurance draws the free-insurance block and
 * gotoInsuranceInfo opens the screen for its current state, and both derive the remaining time
 * from free_insurance_end_time.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.model.entity.DemandItemDemandCancelEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.InsuranceStatusType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.model.type.RequestStatusType;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceEditActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceFailActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceFillInfoActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceSuccessActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceWaitEndActivity;
import com.torrarex.www.xiangbc.ui.orders.cancel.DemandCancelActivity;
import com.torrarex.www.xiangbc.ui.orders.cancel.OrderCancelActivity;
import com.torrarex.www.xiangbc.ui.orders.cancel.OrderCancelCheckDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.PromotionDemandDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.AutoDemandDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.unbooked.QuotesListActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class BaseDemandsListAdapter
        extends BaseAdapter<DemandItemEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set once in the constructor; used to format strings, show dialogs and start every screen
     * this adapter opens.
     */
    private Context        mContext;
    /**
     * Separates the unbooked routing from all other routing in onItemChildClick, and is passed on
     * into detail intents and H5 URLs.
     */
    private RequestCategoryType mCategoryType;

    /**
     * The layout id comes from the caller, so subclasses can reuse this binding with their own row
     * layouts, as long as those layouts contain the view ids used here.
     */
    public BaseDemandsListAdapter(Context context, RequestCategoryType categoryType, int layoutResId) {
        super(layoutResId);
        mContext = context;
        mCategoryType = categoryType;
        setOnItemChildClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, DemandItemEntity item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }

        // The same UseType decides, further down, whether the end time is shown.
        final UseType useType = UseType.getTypeByCode(item.use_type);
        helper.setText(R.id.tv_use_type, useType.getDes());

        // siji_type at or below 1 gives 国内; for example, 2 gives 境外.
        helper.setText(R.id.tv_siji_type,
                (item.siji_type <= 1) ? "国内" : "境外");

        helper.setText(R.id.tv_order_number,
                XbcUtils.getOrderNumberDisplay(item.request_order));

        helper.setText(R.id.tv_city_requested_vehicles,
                XbcUtils.getCityRequestedVehicles(item.start_city, item.car_model));

        helper.setText(R.id.tv_begin_time,
                TimeUtils.getYearDateTimeFromLong(item.begin_time));

        helper.setText(R.id.tv_end_time,
                TimeUtils.getYearDateTimeFromLong(item.end_time));
        // The end time shows for every use type except a one-way trip, and the second setGone
        // hides it again when end_time is empty. Example: a round trip with an empty end_time ends
        // up hidden.
        helper.setGone(R.id.tv_end_time, useType != UseType.ONE_WAY_TRIP);
        if (TextUtils.isEmpty(item.end_time)) {
            helper.setGone(R.id.tv_end_time, false);
        }
        // Only the row and the quote area are registered here; the insurance block registers its
        // own click in setInsurance, so that click arrives only for rows bound through it.
        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.ll_quote_info);
    }

    // 设置保险
    public void setInsurance(BaseViewHolder helper, DemandItemEntity item) {

        // A value of 1 makes the block and its people line visible, and the status switch below
        // then hides parts of them; any other value hides the whole block.
        if (item.is_free_insurance == 1) {
            // 免费保险
            helper.addOnClickListener(R.id.ll_free_insurance_info);
            helper.setGone(R.id.ll_free_insurance_info, true);
            helper.setGone(R.id.tv_free_insurance_people, true);

            // The amount plus its unit is coloured by StrUtils.getYellowStr and placed into a
            // format resource, so the result is markup that Html.fromHtml has to render.
            String freeInsuredAmount = String.format(mContext
                            .getString(R.string.free_insured_amount),
                    StrUtils.getYellowStr(item.free_insured_amount + "万/人"));
            TextView tvFreeInsuredAmount = helper.getView(R.id.tv_free_insured_amount);
            tvFreeInsuredAmount.setText(Html.fromHtml(freeInsuredAmount));

            CountdownView cdvEndTime = helper.getView(R.id.cdv_free_insurance_end_time);
            // Milliseconds left until free_insurance_end_time; the WAIT branches here and in
            // gotoInsuranceInfo treat zero or less as time being up.
            long insuranceRelativeMills =
                    TimeUtils.getRelativeMillis(item.free_insurance_end_time);
            cdvEndTime.dynamicShow(XbcUtils.getCountDownConfig(insuranceRelativeMills));
            // 按投保状态显示
            InsuranceStatusType useTypeEnum = InsuranceStatusType.getTypeByCode(item.free_insurance_status);
            switch (useTypeEnum) {
                // YES hides the amount and the countdown and shows the enrolled count through
                // insurance_people_yes_value.
                case YES:
                    // 投保成功
                    helper.setGone(R.id.tv_free_insured_amount, false);
                    helper.setImageResource(R.id.iv_status_icon, R.drawable.icon_insurance_yes);
                    helper.setText(R.id.tv_free_insurance_label, R.string.free_insurance_status_yes);
                    cdvEndTime.setVisibility(View.GONE);
                    String yesInsurancePeople = String.format(mContext
                                    .getString(R.string.insurance_people_yes_value),
                            String.valueOf(item.free_insurance_people));
                    TextView tvPeople = helper.getView(R.id.tv_free_insurance_people);
                    tvPeople.setText(Html.fromHtml(yesInsurancePeople));
                    break;
                case WAIT:
                    // 等待投保
                    helper.setGone(R.id.tv_free_insured_amount, item.free_insurance_people <= 0);
                    // WAIT: the amount stays visible only while nobody is enrolled.
                    // The branches below may hide it again.
                    helper.setImageResource(R.id.iv_status_icon, R.drawable.icon_insurance_wait);
                    helper.setText(R.id.tv_free_insurance_label, R.string.free_insurance_status_wait);
                    // The countdown is shown only while time is left.
                    cdvEndTime.setVisibility(insuranceRelativeMills > 0 ? View.VISIBLE : View.GONE);
                    String insurancePeople2 = String.format(mContext
                                    .getString(R.string.insurance_people_value),
                            item.free_insurance_people + "");
                    tvPeople = helper.getView(R.id.tv_free_insurance_people);
                    // This people text stays only in the sub-case with people enrolled and time
                    // up, because the other three sub-cases below replace it.
                    tvPeople.setText(Html.fromHtml(insurancePeople2));
                    // 投保倒计时
                    cdvEndTime.start(insuranceRelativeMills);
                    // 按投保人数和剩余时间显示
                    if (item.free_insurance_people == 0) {
                        // With nobody enrolled, expired time switches to the give-up label with an
                        // empty people line. With time left, the red-coloured enrolled count is
                        // shown against pepole_num, for example 0 against a pepole_num of 5.
                        if (insuranceRelativeMills <= 0) {
                            // 无人时且时间超出了，显示未参与
                            helper.setGone(R.id.tv_free_insured_amount, false);
                            helper.setText(R.id.tv_free_insurance_label,
                                    R.string.free_insurance_status_give_up);
                            helper.setGone(R.id.tv_free_insurance_people, true);
                            helper.setText(R.id.tv_free_insurance_people, "");
                        } else {
                            // 无人时且时间未超出
                            String peopleSpace = String.format(mContext
                                            .getString(R.string.insurance_people_value2),
                                    StrUtils.getRedStr(item.free_insurance_people + ""),
                                    item.pepole_num + "");
                            tvPeople = helper.getView(R.id.tv_free_insurance_people);
                            tvPeople.setText(Html.fromHtml(peopleSpace));
                        }
                    } else {
                        // With people enrolled, expired time swaps in the success icon and the
                        // wait-end label. With time left, the red count is shown against
                        // pepole_num, for example 3 against 5.
                        if (insuranceRelativeMills <= 0) {
                            // 有人投保但时间超出了，显示等待结束
                            helper.setGone(R.id.tv_free_insured_amount, false);
                            helper.setImageResource(R.id.iv_status_icon, R.drawable.icon_insurance_yes);
                            helper.setText(R.id.tv_free_insurance_label,
                                    R.string.free_insurance_status_wait_end_people);
                            helper.setGone(R.id.tv_free_insurance_people, true);
                        } else {
                            // 有人投保且时间未超出
                            String peopleSpace = String.format(mContext
                                            .getString(R.string.insurance_people_value2),
                                    StrUtils.getRedStr(item.free_insurance_people + ""),
                                    item.pepole_num + "");
                            tvPeople = helper.getView(R.id.tv_free_insurance_people);
                            tvPeople.setText(Html.fromHtml(peopleSpace));
                        }
                    }
                    break;
                // FAIL hides the countdown, the people line and the amount, and changes only the
                // label text.
                case FAIL:
                    // 投保失败
                    helper.setGone(R.id.cdv_free_insurance_end_time, false);
                    helper.setGone(R.id.tv_free_insurance_people, false);
                    helper.setGone(R.id.tv_free_insured_amount, false);
                    helper.setText(R.id.tv_free_insurance_label,
                            R.string.free_insurance_status_fail);
                    break;
                case CANCEL:
                    // 投保取消
                    helper.setGone(R.id.tv_free_insured_amount, false);
                    helper.setImageResource(R.id.iv_status_icon,
                            R.drawable.icon_insurance_wait);
                    helper.setText(R.id.tv_free_insurance_label,
                            R.string.free_insurance_status_cancel);
                    cdvEndTime.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_free_insurance_people, false);
                    break;

                // UNKNOWN hides the whole block even though is_free_insurance is 1.
                case UNKNOWN:
                    helper.setGone(R.id.ll_free_insurance_info, false);
                    break;
            }

        } else {
            // 没有免费保险
            helper.setGone(R.id.ll_free_insurance_info, false);
        }

    }

    // 发起投保
    private void gotoInsuranceInfo(DemandItemEntity item) {
        // The remaining time is recomputed at tap time, so a countdown that ran out after binding
        // is routed as expired.
        long insuranceRelativeMills = TimeUtils.getRelativeMillis(item.free_insurance_end_time);
        String demandGid = item.demand_gid;
        InsuranceStatusType useTypeEnum = InsuranceStatusType.getTypeByCode(item.free_insurance_status);
        // YES opens the success page and FAIL the failure page. WAIT with people enrolled opens
        // the wait-end page when time is up and the fill-in page otherwise. WAIT with nobody
        // enrolled shows the give-up dialog when time is up and the edit page otherwise. CANCEL
        // and UNKNOWN open nothing.
        switch (useTypeEnum) {
            case YES:
                // 投保成功
                mContext.startActivity(AccidentInsuranceSuccessActivity.newIntent(mContext, demandGid));
                break;
            case WAIT:
                // 等待投保
                if (item.free_insurance_people > 0) {
                    if (insuranceRelativeMills <= 0) {
                        // 等待结束等即将出保单
                        mContext.startActivity(AccidentInsuranceWaitEndActivity.newIntent(mContext, demandGid));
                    } else {
                        // 填写名单
                        mContext.startActivity(AccidentInsuranceFillInfoActivity
                                .newIntent(mContext, demandGid));
                    }
                } else {
                    if (insuranceRelativeMills <= 0) {
                        // 无人时且时间超出了，显示未参与
                        DialogUtils.showNoHappyWarmDialog(mContext,
                                mContext.getString(R.string.free_insurance_status_give_up_des));
                    } else {
                        // 去投保
                        mContext.startActivity(AccidentInsuranceEditActivity
                                .newIntent(mContext, demandGid));
                    }
                }
                break;
            case FAIL:
                // 投保失败
                mContext.startActivity(AccidentInsuranceFailActivity
                        .newIntent(mContext, demandGid));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes getData() directly, and a null entry is ignored.
        DemandItemEntity entity = getData().get(position);
        if (entity == null) {
            return;
        }
        String demandGid = entity.demand_gid;
        int quotationCount = entity.QuotationedCount;
        String quotationGid = entity.quotation_gid;
        // otherGid stays empty when the entity has no quotation object, so such rows can still be
        // routed without reading a missing field.
        String otherGid = "";
        if (entity.quotation != null) {
            otherGid = entity.quotation.quotation_other_gid;
        }
        switch (view.getId()) {
            case R.id.ll_free_insurance_info:
                gotoInsuranceInfo(entity);
                break;
            // Outside the unbooked category, the request status is checked before the demand type.
            // Example: a JYH demand in CHECKING opens OrderDetailActivity, not the JYH page.
            case R.id.ll_quote_info:
            case R.id.tv_quote_motorcades:
                // 进入报价列表页
                if (getCategoryType() == RequestCategoryType.UNBOOKED) {
                    // 未找司机进入报价列表
                    gotoQuotesVehicle(entity.siji_type, demandGid, entity.demand_type,
                            quotationCount, entity.request_end_time);
                } else {
                    // 不是未找司机
                    RequestStatusType statusType = RequestStatusType
                            .getTypeByCode(entity.request_status);
                    if (statusType == RequestStatusType.WAIT_BOOK_OVERTIME
                            || statusType == RequestStatusType.CHECKING
                            || statusType == RequestStatusType.CHECK_FAILED
                            || statusType == RequestStatusType.CHECKED_PASSENGER_CANCEL) {
                        // 未预定进入订单详情
                        Dog.e(TAG, "乘客未预定");
                        gotoOrderDetail(getCategoryType(), demandGid, entity.request_end_time,
                                quotationCount, quotationGid);
                    } else if (entity.demand_type == DemandType.JYH.getType()) {
                        // 集运汇
                        gotoBookedMotorcadeJYHDetail(demandGid, getCategoryType(),
                                quotationGid);
                    } else if (entity.demand_type == DemandType.NET_HAILING.getType()) {
                        // 汇网约车
                        gotoBookedAutoMotorcadeQuoteDetail(demandGid, getCategoryType(),
                                otherGid);
                    } else if (entity.demand_type == DemandType.AUTO_QUOTED_PRICE.getType()) {
                        // 自动报价详情
                        gotoBookedAutoMotorcadeQuoteDetail(demandGid, getCategoryType(),
                                otherGid);
                    } else {
                        // 进入车辆详情
                        gotoBookedMotorcadeQuoteDetail(demandGid, getCategoryType(),
                                quotationGid);
                    }
                }
                break;
            // Row taps outside the unbooked category skip the status check and route by demand
            // type alone through gotoH5OrderDetail.
            case R.id.ll_root:
                // 进入需求详情
                if (getCategoryType() == RequestCategoryType.UNBOOKED) {
                    // 未找司机进入报价列表
                    gotoQuotesVehicle(entity.siji_type, demandGid, entity.demand_type,
                            quotationCount, entity.request_end_time);
                } else {
                    // 不是未找司机
                    gotoH5OrderDetail(entity.demand_type, demandGid, entity.request_end_time,
                            quotationCount, quotationGid);
                }
                break;
        }
    }

    // =====================================等待用户报价===================================== //
    protected void gotoQuotesVehicle(int sijiType, String demandGid, int demandType,
                                     int quotationCount, long endTime) {

    }

    private void gotoPromotionOrderDetail(RequestCategoryType cateType,
                                          String demandGid, long endTime, int quotationCount, String quotationGid) {
        // Native detail screen, used for JYH demands on row taps.
        getContext().startActivity(PromotionDemandDetailActivity.newIntent(getContext(),
                demandGid, cateType, quotationGid));
    }

    // =====================================自动报价列表===================================== //

    private void gotoBookedAutoMotorcadeQuoteDetail(String demandGid, RequestCategoryType cateType,
                                                    String otherGid) {
        // The URL comes from UriHelper with quotation_other_gid and opens in SimpleH5Activity
        // under the fixed title 车辆详情.
        final String quoteDetailUrl =
                UriHelper.getUrlAutoQuoteMotorcadeQuoteDetail(demandGid, cateType,
                        otherGid);
        getContext().startActivity(
                SimpleH5Activity.newIntent(getContext(), "车辆详情",
                        quoteDetailUrl));
    }


    // =====================================普通报价列表===================================== //

    private void gotoOrderDetail(RequestCategoryType cateType, String demandGid,
                                 long endTime, int quotationCount, String quotationGid) {
        // Native detail screen, used for the listed request statuses on quote-area taps and for
        // demand types with no special route on row taps.
        getContext()
                .startActivity(OrderDetailActivity.newIntent(getContext(), cateType,
                        demandGid, endTime, quotationCount, quotationGid));
    }
    private void gotoAutoOrderDetail(RequestCategoryType cateType, String demandGid,
                                     long endTime, int quotationCount, String quotationGid) {
        // Serves both auto-quoted and net-hailing demands on row taps.
        getContext().startActivity(AutoDemandDetailActivity.newIntent(getContext(),
                demandGid, cateType, quotationGid));
    }
    private void gotoQuotesList(String demandGid, long endTime) {
        getContext().startActivity(
                QuotesListActivity.newIntent(getContext(), demandGid, endTime));
    }

    // =====================================车辆列表详情===================================== //
    private void gotoBookedMotorcadeQuoteDetail(String demandGid, RequestCategoryType cateType,
                                                String quotationGid) {
        // Same H5 pattern as the auto-quote page, but keyed by quotation_gid; it is the fallback
        // for demand types with no special route.
        final String quoteDetailUrl =
                UriHelper.getUrlMotorcadeQuoteDetail(demandGid, cateType,
                        quotationGid);
        getContext().startActivity(
                SimpleH5Activity.newIntent(getContext(), "车辆详情",
                        quoteDetailUrl));
    }

    /**
     * 集运汇车辆详情
     */
    private void gotoBookedMotorcadeJYHDetail(String demandGid, RequestCategoryType cateType,
                                              String quotationGid) {
        // JYH version of the H5 vehicle page, also keyed by quotation_gid.
        final String quoteDetailUrl =
                UriHelper.getUrlMotorcadeJYHDetail(demandGid, cateType, quotationGid);
        getContext().startActivity(
                SimpleH5Activity.newIntent(getContext(), "车辆详情", quoteDetailUrl));
    }

    // =====================================取消逻辑===================================== //

    // 取消需求单-未找司机
    protected void gotoCancelDemand(String demandGid, long endTime, int quotationCount) {
        // Hands the cancel screen the end time and quote count along with the demand id.
        getContext().startActivity(
                DemandCancelActivity.newIntent(getContext(), demandGid, endTime, quotationCount));
    }

    // 取消订单-已预定
    protected void gotoCancelOrder(DemandItemEntity entity) {
        // Cancelling is allowed only while begin_time is still ahead. For example, a start one
        // hour away gives a positive value and opens OrderCancelActivity, while a start already
        // reached shows the not_can_cancel hint instead.
        long orderRelativeMills = TimeUtils.getRelativeMillis(entity.begin_time);
        if (orderRelativeMills > 0) {
            getContext().startActivity(
                    OrderCancelActivity.newIntent(getContext(), entity.demand_gid,
                            entity.order_gid));
        } else {
            DialogUtils.showWarmHintDialog(mContext, mContext
                            .getString(R.string.not_can_cancel), Gravity.CENTER);
        }
    }

    protected void gotoOrderCancelCheckDetailActivity(DemandItemDemandCancelEntity demandCancelEntity) {
        getContext().startActivity(
                OrderCancelCheckDetailActivity.newIntent(getContext(), demandCancelEntity));
    }

    // =====================================H5订单汇总===================================== //

    protected void gotoH5OrderDetail(int demandType, String demandGid, long endTime,
                                     int quotationCount, String quotationGid) {
        // Auto-quoted and net-hailing demands go to AutoDemandDetailActivity, JYH to the promotion
        // detail, and any other type to OrderDetailActivity.
        if (demandType == DemandType.AUTO_QUOTED_PRICE.getType()) {
            // 自动报价单
            gotoAutoOrderDetail(getCategoryType(), demandGid, endTime,
                    quotationCount, quotationGid);
        } else if (demandType == DemandType.NET_HAILING.getType()) {
            // 汇网约车
            gotoAutoOrderDetail(getCategoryType(), demandGid, endTime,
                    quotationCount, quotationGid);
        } else if (demandType == DemandType.JYH.getType()) {
            // 集运汇
            gotoPromotionOrderDetail(getCategoryType(), demandGid, endTime,
                    quotationCount, quotationGid);
        } else {
            gotoOrderDetail(getCategoryType(), demandGid,
                    endTime, quotationCount, quotationGid);
        }
    }


    // =====================================getContext===================================== //
    private Context getContext() {
        // Only reads mContext, so it is the constructor's context and not tied to any view.
        return mContext;
    }

    private RequestCategoryType getCategoryType() {
        // Fixed at construction; every routing call reads the category through this accessor.
        return mCategoryType;
    }

}
