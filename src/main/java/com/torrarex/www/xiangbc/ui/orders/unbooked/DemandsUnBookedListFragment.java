/*
 * Shows the list of unbooked demands and binds each row according to its demand type. The fragment
 * supplies the request category, empty-state hint and image, and a row adapter; refresh events and
 * the countdown-end listener both call onRefreshEventGot to reload the list. The adapter resets
 * every row button, lays out the quote area for the type, then applies per-type overrides, so
 * later setGone calls win over earlier ones. Button taps go through onItemChildClick to dialogs,
 * activities or the send-to-tracer request, whose confirmation comes back through onConfirm.
 * Guide-bubble dismissal is stored through UserManager and read back when the row is rebound.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.bean.RealGuideBubbleBean;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.NoticeStatusType;
import com.torrarex.www.xiangbc.model.type.OrderLockStatusType;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.model.type.RequestStatusType;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListAdapter;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandModifyNewActivity;
import com.torrarex.www.xiangbc.ui.orders.manager.ToMotorcadeQuoteManager;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

/**
 * Also acts as the callback of the send-to-scheduler dialog, so confirmation lands in onConfirm on
 * this fragment.
 */
public class DemandsUnBookedListFragment extends BaseDemandsListFragment implements SendToSchedulerDialogFragment.OnSendToTracerCallback {

    /**
     * Log tag used by onEventGot.
     */
    private static final String TAG = DemandsUnBookedListFragment.class.getSimpleName();

    /**
     * Attaches an empty argument Bundle, so the fragment carries no per-instance arguments.
     */
    public static DemandsUnBookedListFragment newInstance() {

        Bundle args = new Bundle();

        DemandsUnBookedListFragment fragment = new DemandsUnBookedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RequestCategoryType getRequestCategoryType() {
        return RequestCategoryType.UNBOOKED;
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        Dog.e(TAG, "onEventGot: " + eventType.getDes());
        switch (eventType) {
            case DEMAND_CANCEL_SUBMITTED:
            case MOTORCADE_QUOTE_ADD:
            case SIGN_OUT:
            case REFRESH_ORDER_LIST:
                onRefreshEventGot();
                break;

        }
    }

    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return StrUtils.getEmptyOrdersHintHtmlDisplay();
    }

    @Override
    protected BaseAdapter<DemandItemEntity, BaseViewHolder> getListAdapter() {
        return new DemandsUnBookedListAdapter(getContext(), getRequestCategoryType());
    }

    @Override
    protected int getEmptyImg() {
        return R.drawable.img_empty_order;
    }

    /**
     * Records that the guide bubble was dismissed for this demand, so realBubble can read it back.
     * With quotes the two boolean arguments are false and false; without quotes the second becomes
     * true. For example, a count of 2 stores (gid, false, false, 2) and a count of 0 stores (gid,
     * false, true, 0).
     */
    private void cancelRealBubble(DemandItemEntity demandItemEntity) {
        RealGuideBubbleBean bubbleBean
                                     = demandItemEntity.QuotationedCount > 0 ? new RealGuideBubbleBean(demandItemEntity.demand_gid, false, false, demandItemEntity.QuotationedCount)
                                        : new RealGuideBubbleBean(demandItemEntity.demand_gid, false, true, demandItemEntity.QuotationedCount);
        UserManager.saveRealOrderGuideEnd(bubbleBean);
    }

    private void gotoModifyOrder(String gid) {
        startActivity(DemandModifyNewActivity.newIntent(getContext(), gid));
    }

    @Override
    protected void gotoQuotedVehicleDriversList(String demandGid) {
        super.gotoQuotedVehicleDriversList(demandGid);
    }

    /**
     * Binds one row per demand and handles taps on its buttons; the list it reads through
     * getData() also drives the first-row bubble check.
     */
    private class DemandsUnBookedListAdapter extends BaseDemandsListAdapter {

        DemandsUnBookedListAdapter(Context context, RequestCategoryType type) {
            // set list item layout file
            super(context, type, R.layout.list_item_demand_unbooked);
            // The adapter handles its own child clicks through onItemChildClick below.
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, DemandItemEntity item) {
            // The base binding runs first; everything below only overrides visibility and texts it
            // may have set.
            super.convert(helper, item);
            if (item == null) {
                return;
            }

            // Rows are recycled, so every button gets a known default here; otherwise a state from
            // the previously bound demand would stay visible. In BaseViewHolder.setGone, true
            // shows the view and false hides it.
            helper.setGone(R.id.btn_del_order, false);
            helper.setGone(R.id.btn_cancel, true);
            helper.setGone(R.id.btn_modify_order, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_customer_service, false);
            helper.setGone(R.id.btn_scheduler, false);
            helper.setGone(R.id.btn_tracer, false);
            CountdownView cdvTime = helper.getView(R.id.cdv_time);
            // Stops any countdown started for the demand this view showed before, so an old timer
            // can't fire a refresh for the wrong row.
            cdvTime.stop();

            setQuoteStatusLayout(helper, item);

            // For the three non-real-time types, setLockStatus runs after the type view, so its
            // tracer and customer-service choices override the ones the type view just set.
            if (item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType()) { // item from auto quote
                setAutoQuoteView(helper, item);
                setLockStatus(helper, item);
            } else if (item.demand_type == DemandType.NET_HAILING.getType()) { //  item from net hailing
                setAutoQuoteView(helper, item);
                setLockStatus(helper, item);
            } else if (item.demand_type == DemandType.INTERNAL_QUOTE.getType()) { //  item from internal quote
                setInternalQuoteView(helper, item);
                setLockStatus(helper, item);
            } else {
                setRealTimeQuoteView(helper, item);
            }

            // Registers the child views whose taps reach onItemChildClick; a view not registered
            // here is never dispatched there.
            helper.addOnClickListener(R.id.btn_del_order);
            helper.addOnClickListener(R.id.btn_cancel);
            helper.addOnClickListener(R.id.btn_customer_service);
            helper.addOnClickListener(R.id.btn_scheduler);

            helper.addOnClickListener(R.id.btn_modify_order);
            helper.addOnClickListener(R.id.btn_order_detail);

            helper.addOnClickListener(R.id.ll_real_bubble);

            helper.addOnClickListener(R.id.btn_tracer);
            // Runs last so the bubble visibility is decided after all other row state is set.
            realBubble(helper, item);

        }

        /**
         * A lifetime lock shows the tracer button only when gendan_info is present, and hides
         * customer service and scheduler. Any other lock status hides tracer and shows customer
         * service, leaving scheduler as set before.
         */
        private void setLockStatus(BaseViewHolder helper, DemandItemEntity item) {
            if (item.lock_status == OrderLockStatusType.LOCK_STATUS_LIFETIME.getType()) {
                helper.setGone(R.id.btn_tracer, item.gendan_info != null);
                helper.setGone(R.id.btn_customer_service, false);
                helper.setGone(R.id.btn_scheduler, false);

            } else {
                helper.setGone(R.id.btn_tracer, false);
                helper.setGone(R.id.btn_customer_service, true);
            }
        }

        /**
         * Exactly one of the three info panels is made visible for the row's type; any type
         * besides the three named ones gets the real-time quote panel.
         */
        private void setQuoteStatusLayout(BaseViewHolder helper, DemandItemEntity item) {
            DemandType type = DemandType.getTypeByCode(item.demand_type);
            LinearLayout ll_quote_info = helper.getView(R.id.ll_quote_info);
            LinearLayout ll_new_demand_info = helper.getView(R.id.ll_new_demand_info);
            RelativeLayout rl_internal_quote = helper.getView(R.id.rl_internal_quote_info);
            switch (type) {
                case AUTO_QUOTED_PRICE:
                case NET_HAILING:
                    ll_quote_info.setVisibility(View.GONE);
                    rl_internal_quote.setVisibility(View.GONE);
                    ll_new_demand_info.setVisibility(View.VISIBLE);
                    break;
                case INTERNAL_QUOTE:
                    ll_quote_info.setVisibility(View.GONE);
                    rl_internal_quote.setVisibility(View.VISIBLE);
                    ll_new_demand_info.setVisibility(View.GONE);
                    break;
                default:
                    ll_quote_info.setVisibility(View.VISIBLE);
                    ll_new_demand_info.setVisibility(View.GONE);
                    rl_internal_quote.setVisibility(View.GONE);
                    break;
            }

        }

        /**
         * A count of 1 or more counts as quoted. For example, 3 quotes set the quoted texts,
         * format the count into the motorcade label, select it and add a forward arrow; 0 quotes
         * clear the selection and the arrow.
         */
        private void setInternalQuoteView(BaseViewHolder helper, DemandItemEntity item) {
            boolean hasQuoted = item.QuotationedCount >= 1;
            TextView tvQuoteMotorcades = (TextView) helper.getView(R.id.tv_internal_quote_motorcades);

            if (!hasQuoted) {
                helper.setText(R.id.tv_internal_quote_status, R.string.tracer_quoting);
                helper.setText(R.id.tv_internal_quote_des, R.string.tracer_quoting_warn);
                helper.setText(R.id.tv_internal_quote_motorcades, R.string.un_quoting);
                tvQuoteMotorcades.setSelected(false);
                tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                helper.setText(R.id.tv_internal_quote_status, R.string.tracer_quoted);
                helper.setText(R.id.tv_internal_quote_des, R.string.tracer_quoted_warn);
                helper.setText(R.id.tv_internal_quote_motorcades,
                        String.format(getString(R.string.quoted_count), item.QuotationedCount));
                tvQuoteMotorcades.setSelected(true);
                tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_forward_grey, 0);
            }

            // Resets the buttons for internal quotes. The tracer shown here is then replaced by
            // setLockStatus, which convert calls next.
            helper.setGone(R.id.btn_del_order, false);
            helper.setGone(R.id.btn_cancel, true);
            helper.setGone(R.id.btn_modify_order, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_customer_service, false);
            helper.setGone(R.id.btn_scheduler, false);

            helper.setGone(R.id.btn_tracer, true);

        }

        /**
         * An is_invalid value of exactly 1 shows the invalid panel in place of the motorcade check
         * panel; any other value shows the check panel.
         */
        private void setAutoQuoteView(BaseViewHolder helper, DemandItemEntity item) {
            LinearLayout llInvalid = (LinearLayout) helper.getView(R.id.ll_invalid);
            LinearLayout llCheckMotoreCade = (LinearLayout) helper.getView(R.id.ll_check_motorcade);
            if (item.is_invalid == 1) {
                llInvalid.setVisibility(View.VISIBLE);
                llCheckMotoreCade.setVisibility(View.GONE);
            } else {
                llInvalid.setVisibility(View.GONE);
                llCheckMotoreCade.setVisibility(View.VISIBLE);
            }
            // 默认都不显示跟单按钮
            helper.setGone(R.id.btn_scheduler, false);
            // Auto-quote and net-hailing rows always offer order modification.
            helper.setGone(R.id.btn_modify_order, true);
        }

        /**
         * Real-time quote rows depend on three things: whether review passed, whether quoting has
         * ended, and how many fleets have quoted. These decide the hint texts, the countdown, and
         * which buttons show.
         */
        private void setRealTimeQuoteView(BaseViewHolder helper, DemandItemEntity item) {
            LinearLayout ll_quote_info = helper.getView(R.id.ll_quote_info);
            LinearLayout ll_new_demand_info = helper.getView(R.id.ll_new_demand_info);
            ll_quote_info.setVisibility(View.VISIBLE);
            ll_new_demand_info.setVisibility(View.GONE);
            TextView tvCountdownHint = helper.getView(R.id.tv_countdown_hint);
            CountdownView cdvTime = helper.getView(R.id.cdv_time);
            TextView tvQuoteStatusDes = helper.getView(R.id.tv_quote_status_des);
            TextView tvQuoteMotorcades = helper.getView(R.id.tv_quote_motorcades);

            boolean isCheckSucceed = RequestStatusType.isCheckSucceed(item.request_status);
            RequestStatusType requestStatusType = RequestStatusType.getTypeByCode(item.request_status);
            // Milliseconds left until request_end_time; zero or negative means the deadline has
            // passed.
            long countdownMillis = TimeUtils.getRelativeMillis(item.request_end_time);

            cdvTime.dynamicShow(XbcUtils.getCountDownConfig(countdownMillis));

            // Quoting counts as ended when time has run out or the quote limit is reached. For
            // example, end_quoto_nums 5 with 5 quotes is ended even with ten minutes left.
            boolean isCountDownEnd = countdownMillis <= 0 || item.QuotationedCount >= item.end_quoto_nums;
            if (isCheckSucceed) {
                tvQuoteMotorcades.setVisibility(View.VISIBLE);
                if (isCountDownEnd) {
                    tvCountdownHint.setText("报价截止");
                    cdvTime.setVisibility(View.GONE);
                    // The status text depends on the count: 0 quotes, 1 to 2 quotes, or 3 and
                    // more, each with its own message.
                    if (item.QuotationedCount <= 0) {
                        tvQuoteStatusDes.setText("无车队参与报价，您可试试人工报价");
                    } else if (item.QuotationedCount <= 2) {
                        tvQuoteStatusDes.setText("当前报价车队较少，不满意当前报价，您可试试人工报价");
                    } else {
                        tvQuoteStatusDes.setText("已有车队报价，请选择一家预订");
                    }

                    tvQuoteMotorcades.setText(item.QuotationedCount == 0 ?
                            "无车队报价" : XbcUtils.getQuotedMotorcadesDisplay(item.QuotationedCount));
                    tvQuoteMotorcades.setSelected(true);
                    tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_forward_grey, 0);
                } else {
                    tvCountdownHint.setText("截止倒计时：");
                    cdvTime.setVisibility(View.VISIBLE);
                    cdvTime.dynamicShow(XbcUtils.getCountDownConfig(countdownMillis));
                    // Starts the live countdown only while quoting is open. When it ends, the list
                    // reloads and the row is rebound in its ended state.
                    cdvTime.start(countdownMillis);
                    cdvTime.setOnCountdownEndListener(cv -> onRefreshEventGot());

                    if (item.QuotationedCount <= 0) {
                        tvQuoteStatusDes.setText("车队正赶来报价中，请耐心等待");
                        tvQuoteMotorcades.setText("等待车队报价");
                        tvQuoteMotorcades.setSelected(false);
                        tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        tvQuoteStatusDes.setText("报价还在进行中，您可选择预订或继续等待");
                        tvQuoteMotorcades.setText(XbcUtils.getQuotedMotorcadesDisplay(item.QuotationedCount));
                        tvQuoteMotorcades.setSelected(true);
                        tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_forward_grey, 0);
                    }
                }
            } else {
                tvCountdownHint.setText("审核不通过");
                cdvTime.setVisibility(View.GONE);
                tvQuoteStatusDes.setText("很抱歉！您的订单未能通过审核，您可试试人工报价");
                tvQuoteMotorcades.setVisibility(View.GONE);
            }

            // Modification is offered only for request_status 0 or 1.
            if (item.request_status == 0 ||
                    item.request_status == 1) {
                helper.setGone(R.id.btn_modify_order, true);
            } else {
                helper.setGone(R.id.btn_modify_order, false);
            }

            // Delete replaces cancel when review failed or quoting ended with no quotes. For
            // example, ended with 0 quotes shows delete; ended with 2 quotes shows cancel.
            if (!isCheckSucceed || (isCountDownEnd && item.QuotationedCount <= 0)) {
                helper.setGone(R.id.btn_cancel, false);
                helper.setGone(R.id.btn_del_order, true);
            } else {
                helper.setGone(R.id.btn_cancel, true);
                helper.setGone(R.id.btn_del_order, false);
            }

            // While quoting is open, scheduler is hidden and exactly one of customer service or
            // tracer shows, chosen by the lifetime lock. A failed review with time left also takes
            // this branch.
            if (!isCountDownEnd) {
                helper.setGone(R.id.btn_scheduler, false);
                helper.setGone(R.id.btn_customer_service,
                        item.lock_status != OrderLockStatusType.LOCK_STATUS_LIFETIME.getType());
                helper.setGone(R.id.btn_tracer, item.lock_status == OrderLockStatusType.LOCK_STATUS_LIFETIME.getType());
            } else if (requestStatusType == RequestStatusType.CHECK_FAILED) {
                helper.setGone(R.id.btn_scheduler, true);
                helper.setGone(R.id.btn_customer_service, true);
                helper.setGone(R.id.btn_tracer, false);
            } else {
                // After an ended quote round with fewer than 3 quotes, scheduler and customer
                // service show only when the app config is loaded and order_show_gendan_status
                // equals 2. Otherwise both stay hidden and tracer follows the lifetime lock.
                if (isCountDownEnd && item.QuotationedCount < 3 && SettingManager.getAppConfigEntity() != null
                        && SettingManager.getAppConfigEntity().order_show_gendan_status == 2) {
                    helper.setGone(R.id.btn_scheduler, true);
                    helper.setGone(R.id.btn_customer_service, true);
                    helper.setGone(R.id.btn_tracer, false);
                } else {
                    helper.setGone(R.id.btn_scheduler, false);
                    helper.setGone(R.id.btn_customer_service, false);
                    helper.setGone(R.id.btn_tracer, item.lock_status == OrderLockStatusType.LOCK_STATUS_LIFETIME.getType());
                }

            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The base handler runs first, and then the entity at the tapped position is read from
            // the adapter's current data.
            super.onItemChildClick(adapter, view, position);
            DemandItemEntity item = getData().get(position);
            if (item == null) {
                return;
            }
            String demandGid = item.demand_gid;
            switch (view.getId()) {
                case R.id.btn_del_order:
                    showDelOrderDialog(demandGid);
                    break;
                case R.id.btn_cancel:
                    gotoCancelDemand(demandGid, item.request_end_time, item.QuotationedCount);
                    break;
                case R.id.btn_modify_order:
                    gotoModifyOrder(demandGid);
                    break;
                case R.id.btn_order_detail:
                    int quotedCount = item.QuotationedCount;
                    String quotationGid = item.quotation_gid;
                    gotoH5OrderDetail(item.demand_type, demandGid, item.request_end_time, quotedCount, quotationGid);
                    break;
                case R.id.btn_customer_service:
                    DialogUtils.showCustomerServicesDialog(getChildFragmentManager(), item.demand_gid);
                    break;
                case R.id.btn_scheduler:
                    showSendToTracerDialog(demandGid);
                    break;
                case R.id.ll_real_bubble:
                    // Stores the dismissal and then rebinds this row, so realBubble reads the
                    // stored state and hides or keeps the bubble.
                    cancelRealBubble(item);
                    notifyItemChanged(position);
                    break;
                case R.id.btn_tracer:
                    // The tracer dialog opens only when gendan_info exists; a tap without it does
                    // nothing.
                    if (item.gendan_info != null) {
                        showTracerDialog(item.gendan_info);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void gotoQuotesVehicle(int position, String demandGid, int demandType, int quotedCount, long requestEndTime) {
            gotoQuotesVehicleActivity(position, demandGid, demandType, quotedCount, requestEndTime);
        }

        /**
         * The guide bubble appears at most on the first NORMAL_CUSTOMER demand in the list; every
         * other row hides it. Finding that row scans the list from the start on each bind.
         */
        private void realBubble(BaseViewHolder helper, DemandItemEntity item) {
            if (item.demand_type != DemandType.NORMAL_CUSTOMER.getType()) {
                helper.setGone(R.id.ll_real_bubble, false);
                return;
            }

            DemandItemEntity entity = null;

            for (DemandItemEntity demandItem : getData()) {
                if (demandItem.demand_type == DemandType.NORMAL_CUSTOMER.getType()) {
                    entity = demandItem;
                    break;
                }
            }

            // Rows are matched by a non-empty demand_gid, so a first entry with an empty gid
            // matches no row.
            boolean isFirstItem = entity != null && !TextUtils.isEmpty(entity.demand_gid) && entity.demand_gid.equals(item.demand_gid);

            if (isFirstItem) {
                RealGuideBubbleBean shownBean = UserManager.getRealOrderGuideEnd();
                // If a dismissal is stored for this demand, the flag matching the current quote
                // state decides visibility; with no stored record for it, the bubble shows.
                if (shownBean != null && !TextUtils.isEmpty(shownBean.demand_gid) && shownBean.demand_gid.equals(item.demand_gid)) {
                    if (item.QuotationedCount > 0) {
                        helper.setGone(R.id.ll_real_bubble, shownBean.isShowHasCarGuide);
                    } else {
                        helper.setGone(R.id.ll_real_bubble, shownBean.isShowNoCarGuide);
                    }
                } else {
                    helper.setGone(R.id.ll_real_bubble, true);
                }

                long countdownMillis = TimeUtils.getRelativeMillis(item.request_end_time);
                boolean isCountDownEnd = countdownMillis <= 0 || item.QuotationedCount >= item.end_quoto_nums;
                // Uses the same end test as setRealTimeQuoteView; once quoting has ended, the
                // bubble is hidden whatever was stored.
                if (isCountDownEnd) {
                    helper.setGone(R.id.ll_real_bubble, false);
                }

                if (item.QuotationedCount > 0) {
                    helper.setText(R.id.tv_real_bubble_msg, getString(R.string.real_bubble_warn_has_car));
                } else {
                    helper.setText(R.id.tv_real_bubble_msg, getString(R.string.real_bubble_warn_no_car));
                }
            } else {
                helper.setGone(R.id.ll_real_bubble, false);
            }
        }


    }
    /**
     * Real-time and internal-quote demands open the quote list, or only show a toast when no fleet
     * has quoted yet. All other types go through ToMotorcadeQuoteManager with the fragment's
     * loading dialog.
     */
    private void gotoQuotesVehicleActivity(int positon, String demandGid, int demandType, int quotedCount, long requestEndTime) {
        if (demandType == DemandType.NORMAL_CUSTOMER.getType() || demandType == DemandType.INTERNAL_QUOTE.getType()) {
            // item from real-time or internal quote
            if (quotedCount == 0) {
                showToast(R.string.quotation_fleet_information);
            } else {
                startActivity(QuotesListActivity.newIntent(getContext(), demandGid, requestEndTime));
            }
        } else {
            ToMotorcadeQuoteManager.getInstance().toMotorcadeQuote(positon, getActivity(), mLoadingDialog,
                    getChildFragmentManager(), null, demandGid, demandType);
        }
    }


    private void showSendToTracerDialog(String demandGid) {
        // An empty gid opens no dialog.
        if (TextUtils.isEmpty(demandGid)) {
            return;
        }
        // This fragment is passed as the dialog callback, so confirming in the dialog calls
        // onConfirm.
        DialogUtils.showSendToSchedulerDialog(demandGid, this, getFragmentManager());
    }

    @Override
    public void onConfirm(String demandGid) {
        // The loading indicator shown here is dismissed in onFinished of the same request.
        showLoading();
        XbcClient.demandSendToTracer(demandGid, NoticeStatusType.DEFAULT.getType(), PositionSourceType.UN_BOOK_LIST.getType(), new EntityObserver<Object>() {

            @Override
            protected void onGot(Object object, String msg, int code) {
                // Response code 2 shows the no-repeat warning instead of posting an event. Any
                // other code posts the success event and shows the success dialog.
                if (code == 2) {
                    DialogUtils.showWarmHintDialog(getFragmentManager(), getString(R.string.warn_no_repeat_demand));
                } else {
                    postEvent(Event.EventType.DEMAND_SEND_TO_TRACER_SUCCEED);
                    showSendToTracerSucceedDialog();
                }

            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // Failure only shows the message as a toast; no event is posted.
                showToast(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });

    }

    /**
     * Opened only after a response code other than 2.
     */
    private void showSendToTracerSucceedDialog() {
        DialogUtils.showSendToTracerSucceedDialog(getFragmentManager());
    }
}
