/*
 * Shows the payment summary for one order and asks the server to sign a prepayment for it. When
 * the view is created it starts a demand query for the header rows and an order query that fills
 * the money rows, works out the amount due now and, for balance or first-period payments, looks up
 * red packets. A red packet picked on another screen comes back through EventBus and is stored as
 * the tag of the red packet text view. The submit click combines that tag, the checked payment
 * method and mPayForType into sign params and hands the reply to the OnPrepaySignCallback that
 * CallbackManager returns.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaPicker;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.DemandConfessMoneyEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.PrepaySignEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketStatusEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.PayPeriodParams;
import com.torrarex.www.xiangbc.model.params.PrepayParams;
import com.torrarex.www.xiangbc.model.params.PromotionPrepayParams;
import com.torrarex.www.xiangbc.model.type.OnlinePayCategoryType;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付封装接口Fragment
 */
public class PayFragment extends BaseFragment {

    private static final String TAG = PayFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance and read back in initEventAndData.
     */
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    private static final String ARG_PAY_FOR_TYPE = "ARG_PAY_FOR_TYPE";

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.cb_term)
    CheckBox checkBox;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wechat_pay)
    RadioButton mRbWechatPay;
    @BindView(R.id.tv_use_type)
    TextView mTvUseType;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_begin_address)
    TextView mTvBeginAddress;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_sum_money)
    TextView mTvSumMoney;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_invoice_money)
    TextView mTvInvoiceMoney;
    @BindView(R.id.tv_invoice_tax_hint)
    TextView mTvInvoiceTaxHint;
    @BindView(R.id.tv_deposit_compensation_hint)
    TextView mTvDepositCompensationHint;
    @BindView(R.id.ll_invoice_money)
    LinearLayout mLlInvoiceMoney;
    @BindView(R.id.tv_paid_money)
    TextView mTvPaidMoney;
    @BindView(R.id.ll_paid_money)
    LinearLayout mLlPaidMoney;
    @BindView(R.id.tv_balance_money)
    TextView mTvBalanceMoney;
    @BindView(R.id.ll_unpaid_periods_money)
    LinearLayout mLlUnpaidPeriodsMoney;

    @BindView(R.id.tv_current_pay_money)
    TextView mTvCurrentPayMoney;

    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    @BindView(R.id.ll_red_packet)
    LinearLayout mLlRedPacket;

    @BindView(R.id.ll_paid_periods_money)
    LinearLayout mLlPaidPeriodsMoney;
    /**
     * Set only when the order reply carries a non-null entity; instantPay refuses to go on while
     * it is still null.
     */
    private OrderDetailEntity mOrderEntity;
    /**
     * Starts as the newInstance argument, but updateOrderViews may overwrite it with FIRST_PERIOD,
     * INTER_PERIOD or LAST_PERIOD for daily multi-day trips; getPayHandle and the sign callbacks
     * then see the overwritten value.
     */
    private PayForType mPayForType;
    /**
     * gid of the first confess-money item with receivables_type 3 and check_status 0, set by
     * instantPay and sent only in the promotion sign params.
     */
    private String mDemandPayGid;

    /**
     * getPayHandle sends this value minus one, so an index of 3 goes to the server as "2".
     */
    private int mCurrentPayIndex;// 正在支付的阶段，阶段 index
    /**
     * Stays at its previous value (0 at first) when no matching confess item or unpaid period is
     * found; onRedPacketReceived compares red packets with it and subtracts them from it for
     * display.
     */
    private double mCurrentPayMoney;// 当前支付的金额，应付金额
    private double mOrderSumMoney;// 当前订单总金额，应付金额

    private String mDemandGid;
    private String mOrderGid;

    /**
     * The arguments must be set here because initEventAndData reads them through getArguments(),
     * which returns null on a fragment created any other way.
     */
    public static PayFragment newInstance(String demandGid, String orderGid, PayForType payForType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEMAND_GID, demandGid);
        bundle.putString(ARG_ORDER_GID, orderGid);
        bundle.putSerializable(ARG_PAY_FOR_TYPE, payForType);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    /**
     * The EventBus registration is matched by the unregister in onDestroyView; EventBus throws
     * when an already registered subscriber registers again, so each register needs that
     * unregister before the next one.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        mPayForType = (PayForType) getArguments().getSerializable(ARG_PAY_FOR_TYPE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both queries start without waiting for each other, so the header rows and the money rows can
     * fill in either order; only the order query shows the loading indicator.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnSubmit.setText(R.string.instant_pay);
        queryDemand(mDemandGid);
        queryOrder(mOrderGid);
    }


    /**
     * Fills only the header rows; a null entity or a failed request is logged and leaves those
     * rows as they are.
     */
    private void queryDemand(String demandGid) {
        XbcClient.demandQuery(demandGid, false, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity entity, String des, int status) {
                if (entity != null) {
                    updateDemandViews(entity);
                } else {
                    Dog.e(TAG, "queryDemand: " + des);
                }
            }

            @Override
            protected void onFailed(String des) {
                super.onFailed(des);
                Dog.e(TAG, "queryDemand: " + des);
            }
        });
    }


    /**
     * The departure address is the province-city-county text of the begin area followed directly
     * by the street address, with no separator.
     */
    private void updateDemandViews(DemandDetailEntity demand) {
        mTvOrderNumber.setText(String.format("订单号：%s", demand.request_order));
        UseType typeByCode = UseType.getTypeByCode(demand.use_type);
        mTvUseType.setText(String.format("包车模式：%s", typeByCode.getDes()));
        mTvBeginTime.setText(String.format("出发时间：%s", TimeUtils.getYearDateTimeFromLong(demand.begin_time)));
        AreaParams beginArea = demand.getBeginAreaParams();
        mTvBeginAddress.setText(String.format("出发地点：%s%s", beginArea.getDisplay(AreaPicker.PickType.PROVINCE_CITY_COUNTY), demand.begin_address));
    }

    /**
     * The loading indicator shown here is hidden in onFinished, and the entity is kept in
     * mOrderEntity for instantPay.
     */
    private void queryOrder(String orderGid) {
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {
            @Override
            protected void onGot(OrderDetailEntity entity, String des, int status) {
                if (entity != null) {
                    mOrderEntity = entity;
                    updateOrderViews(entity, mPayForType);
                } else {
                    Dog.e(TAG, "queryOrder: " + des);
                }
            }

            @Override
            protected void onFailed(String des) {
                super.onFailed(des);
                Dog.e(TAG, "queryOrder: " + des);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * 更新订单相关显示
     */
    private void updateOrderViews(OrderDetailEntity order, PayForType payForType) {
        // Periods are split into paid and unpaid lists; the unpaid list feeds both the period rows
        // and the amount due, the paid list only the period-type choice.
        List<PayPeriodParams> allPeriods = PayPeriodParams.getList(order);

        int is_need_invoice = order.is_need_invoice;  // 是否需要开票
        boolean isNeedInvoice = is_need_invoice == 1;

        // A missing Quotation counts as not daily, and a missing Demand gives UseType.UNKNOWN, so
        // neither can match the multi-day branch below.
        boolean isDaily = order.Quotation != null && order.Quotation.is_daily == 1;
        UseType useType = order.Demand == null ? UseType.UNKNOWN : UseType.getTypeByCode(order.Demand.use_type);
        mOrderSumMoney = NumUtils.getDouble(order.order_amount);

        mTvInvoiceTaxHint.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
        mTvSumMoney.setText(NumUtils.getMoneyFormat(mOrderSumMoney));

        double paidMoney = NumUtils.getDouble(order.order_paid_money);  // 已付金额
        mTvPaidMoney.setText(NumUtils.getMoneyFormat(paidMoney));
        // The paid-money row is shown only for pay types that come after the advance payment.
        mLlPaidMoney.setVisibility(PayForType.isAfterAdvance(payForType) ? View.VISIBLE : View.GONE);

        // Without a Quotation both deposit and invoice money fall back to
        // NumUtils.DEFAULT_VALUE_DOUBLE.
        double deposit = order.Quotation == null ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(order.Quotation.deposit);
        mTvDeposit.setText(NumUtils.getMoneyFormat(deposit));
        double invoiceMoney = order.Quotation == null ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(order.Quotation.invoice_money);
        mLlInvoiceMoney.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
        mTvInvoiceMoney.setText(NumUtils.getMoneyFormat(invoiceMoney));

        List<PayPeriodParams> paidPeriods = PayPeriodParams.getList(allPeriods, true);
        double depositAndInvoice = deposit + invoiceMoney;
        // For DEPOSIT the balance is the sum minus deposit and invoice, otherwise the sum minus
        // what is already paid; for example sum 1000, deposit 100, invoice 6 gives 894 for
        // DEPOSIT, and with 300 paid gives 700 for other types.
        double balance = mOrderSumMoney - (payForType == PayForType.DEPOSIT ? depositAndInvoice : paidMoney);
        mTvBalanceMoney.setText(NumUtils.getMoneyFormat(balance));

        List<PayPeriodParams> unpaidPeriods = PayPeriodParams.getList(allPeriods, false);
        // firstPeriod may be null; each use below checks it.
        PayPeriodParams firstPeriod = XbcUtils.getListFirstItem(unpaidPeriods);


        // After the advance the list row is always shown, and confess-money items take priority
        // over the plain unpaid periods.
        if (PayForType.isAfterAdvance(payForType)) {
            mLlUnpaidPeriodsMoney.setVisibility(View.VISIBLE);

            // 判断是否有优惠款项
            if (order.confessmoney != null && order.confessmoney.size() > 0) {
                inflateConfessMoney(mLlUnpaidPeriodsMoney, order.confessmoney);
            } else {
                inflateUnpaidPeriods(mLlUnpaidPeriodsMoney, unpaidPeriods);
            }

            // The type is chosen by counts, checked in order: one paid period gives FIRST_PERIOD
            // even if only one is unpaid; otherwise one unpaid gives LAST_PERIOD; for example 2
            // paid and 2 unpaid gives INTER_PERIOD.
            if (useType == UseType.MULTI_DAY_TRIP && isDaily) {
                if (paidPeriods.size() == 1) {
                    mPayForType = PayForType.FIRST_PERIOD;  // 当前使用第一次支付
                } else if (unpaidPeriods.size() == 1) {
                    mPayForType = PayForType.LAST_PERIOD;
                } else {
                    mPayForType = PayForType.INTER_PERIOD;  // 当前使用中间阶段支付
                }
                // The index comes from the first unpaid period; with none left it falls back to
                // the number of paid periods.
                if (firstPeriod != null) {
                    mCurrentPayIndex = firstPeriod.getIndex();
                } else {
                    mCurrentPayIndex = paidPeriods.size();
                }
            }

        } else {
            // Before the advance, daily quotes show the list row; the condition repeats the
            // isDaily test.
            if (order.Quotation != null && order.Quotation.is_daily == 1) {
                mLlUnpaidPeriodsMoney.setVisibility(View.VISIBLE);

                // 判断是否有优惠款项
                if (order.confessmoney != null && order.confessmoney.size() > 0) {
                    inflateConfessMoney(mLlUnpaidPeriodsMoney, order.confessmoney);
                } else {
                    // 需要每阶段支付，显示所有未支付阶段
                    inflateUnpaidPeriods(mLlUnpaidPeriodsMoney, unpaidPeriods);
                }
            } else {
                // Non-daily orders list confess items if there are any and hide the row otherwise.
                if (order.confessmoney != null && order.confessmoney.size() > 0) {
                    inflateConfessMoney(mLlUnpaidPeriodsMoney, order.confessmoney);
                } else {
                    mLlUnpaidPeriodsMoney.setVisibility(View.GONE);
                }
            }
        }

        // After the advance the amount due is the first matching confess item (receivables_type 3,
        // check_status 0) or, without confess items, the first unpaid period; nothing is assigned
        // when no unpaid period exists.
        if (PayForType.isAfterAdvance(payForType)) {
            // 当前应付金额
            if (firstPeriod != null) {
                if (order.confessmoney != null && order.confessmoney.size() > 0) {
                    //取出对应的优惠款项
                    for (int i = 0; i < order.confessmoney.size(); i++) {
                        if (order.confessmoney.get(i).receivables_type == 3 && order.confessmoney.get(i).check_status == 0) {
                            mCurrentPayMoney = Double.parseDouble(order.confessmoney.get(i).money);
                            break;
                        }

                    }
                } else {
                    mCurrentPayMoney = firstPeriod.getMoney();
                }
            }
        } else {
            // Before the advance the amount due is deposit plus invoice money, for example 100 + 6
            // = 106.
            mCurrentPayMoney = depositAndInvoice;
        }

        mTvCurrentPayMoney.setText(NumUtils.getMoneyFormat(mCurrentPayMoney));
        // The hint shows three times the deposit, for example a deposit of 100 is shown as 300.
        mTvDepositCompensationHint.setText(String.format("您下单后，如果车队爽约赔付：%s", NumUtils.getMoneyFormatWithUnitEn(deposit * 3)));
        // The compensation hint appears only before the advance, the opposite of the paid-money
        // row.
        mTvDepositCompensationHint.setVisibility(PayForType.isAfterAdvance(payForType) ? View.GONE : View.VISIBLE);

        // 请求可用优惠券数量
        if (mPayForType == PayForType.BALANCE || mPayForType == PayForType.FIRST_PERIOD) {
            // 首次支付尾款时可以使用优惠券
            queryRedPacketStatus();
        } else {
            // Red packets are offered only for BALANCE and FIRST_PERIOD; the test reads
            // mPayForType, which the daily multi-day branch may just have replaced, not the
            // payForType argument.
            mLlRedPacket.setVisibility(View.GONE);
        }
    }

    /**
     * red_status 1 hides the red packet row; any other status shows it and counts the usable
     * packets. A null entity is only logged, and failures get no handling here.
     */
    private void queryRedPacketStatus() {
        XbcClient.RedStatus(mDemandGid, new EntityObserver<RedPacketStatusEntity>() {
            @Override
            protected void onGot(RedPacketStatusEntity entity, String des, int status) {
                if (entity == null) {
                    Dog.e(TAG, "queryRedPacketStatus: " + des);
                } else if (entity.red_status == 1) {
                    mLlRedPacket.setVisibility(View.GONE);
                } else {
                    mLlRedPacket.setVisibility(View.VISIBLE);
                    queryRedPacket();
                }
            }
        });
    }

    /**
     * 填充需要支付的阶段金额
     */
    private void inflateConfessMoney(LinearLayout layout, List<DemandConfessMoneyEntity> confessMoneyEntity) {
        // With zero or one item the layout keeps whatever children it already has.
        if (confessMoneyEntity.size() <= 1) {
            return;
        }

        // Old rows are removed first so that a repeated order reply does not add duplicate rows.
        layout.removeAllViews();
        for (DemandConfessMoneyEntity item : confessMoneyEntity) {
            inflatePayConfessMoney(layout, item);
        }
    }

    /**
     * 填充优惠款项阶段金额
     */
    private void inflatePayConfessMoney(LinearLayout layout, DemandConfessMoneyEntity demandMoney) {
        // Inflated with attachToRoot false so the row is added only once, by the addView below.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.inflate_pay_confess_money, layout, false);

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_period);
        TextView tvPeriodName = (TextView) rootLayout.findViewById(R.id.tv_pay_period_title);
        TextView tvPeriodMoney = (TextView) rootLayout.findViewById(R.id.tv_pay_period_money);
        TextView tvStatus = (TextView) rootLayout.findViewById(R.id.tv_pay_period_status);
        tvPeriodName.setText(demandMoney.title);
        tvPeriodMoney.setText("¥ " + demandMoney.money);
        // The status tag marks the item that the amount due and mDemandPayGid are taken from, by
        // the same type-3, status-0 test.
        if (demandMoney.receivables_type == 3 && demandMoney.check_status == 0) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        layout.addView(rootLayout);
    }

    /**
     * 填充需要支付的阶段金额
     */
    private void inflateUnpaidPeriods(LinearLayout layout, List<PayPeriodParams> periods) {
        // Same rule as for confess items: fewer than two periods leaves the layout untouched.
        if (periods.size() <= 1) {
            return;
        }

        layout.removeAllViews();
        for (PayPeriodParams period : periods) {
            inflatePayPeriods(layout, period);
        }
    }

    /**
     * One row per period, labelled from its index and showing its money formatted by NumUtils.
     */
    private void inflatePayPeriods(LinearLayout layout, PayPeriodParams period) {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.inflate_pay_money, layout, false);

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_money);
        TextView tvPeriodName = (TextView) rootLayout.findViewById(R.id.tv_pay_period);
        TextView tvMoneyUnit = (TextView) rootLayout.findViewById(R.id.tv_money_unit);
        TextView tvPeriodMoney = (TextView) rootLayout.findViewById(R.id.tv_pay_money);
        tvPeriodName.setText(XbcUtils.getPayPeriodDisplay(period.getIndex()));
        tvPeriodMoney.setText(NumUtils.getMoneyFormat(period.getMoney()));
        // The three text views are put in the selected state, which changes how they look only
        // where their colors or drawables have state lists.
        tvPeriodName.setSelected(true);
        tvMoneyUnit.setSelected(true);
        tvPeriodMoney.setSelected(true);
        layout.addView(rootLayout);
    }

    /**
     * Only the first page of 20 packets is fetched, so the count covers at most 20; each is
     * checked against the order sum and the current amount due.
     */
    private void queryRedPacket() {

        XbcClient.redPacketsList(mDemandGid, 1, 20, new EntitiesObserver<RedPacketItemEntity>() {
            @Override
            protected void onGot(List<RedPacketItemEntity> entities, String des, int status) {
                // An empty or null list shows a count of zero instead of leaving the earlier text.
                if (entities == null || entities.size() == 0) {
                    mTvRedPacket.setText("0张可用");
                } else {
                    mTvRedPacket.setText(String.format(Locale.CHINESE, "%d张可用", RedPacketItemEntity.getEnableCounts(entities, mOrderSumMoney, mCurrentPayMoney)));
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_term, R.id.btn_submit, R.id.tv_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                instantPay();
                break;
            case R.id.tv_red_packet:
                // Both amounts are passed so the list screen can check each packet; the chosen
                // packet comes back through onRedPacketReceived.
                gotoSelectRedPacket(mOrderSumMoney, mCurrentPayMoney);
                break;
            case R.id.tv_term:
                // Opens the service terms page that the checkbox asks the user to accept.
                startActivity(SimpleH5Activity.newIntent(getContext(), "用车服务条款", "https://m.carhire.example/helpapp/baochetiaokuan"));
                break;
        }
    }

    private void gotoSelectRedPacket(double orderSumMoney, double currentPayMoney) {
        startActivity(RedPacketsListActivity.newIntent(getContext(), true, orderSumMoney, currentPayMoney, mDemandGid));
    }


    /**
     * For example a packet of 50 against 200 due shows 150 due; a packet of 200 or more against
     * 200 is rejected with a toast.
     */
    @Subscribe
    public void onRedPacketReceived(RedPacketItemEntity item) {
        double sumMoney = NumUtils.getDouble(item.total);
        if (sumMoney >= mCurrentPayMoney) {
            showToast("优惠红包金额大于待支付金额");
            return;
        }
        // A packet that fails the enable check changes nothing, so any packet chosen earlier stays
        // in the tag.
        if (item.isRedPacketEnable(mOrderSumMoney, mCurrentPayMoney)) {
            mTvRedPacket.setTag(item);
            mTvRedPacket.setText(NumUtils.getMoneyFormatWithUnitEn(sumMoney));
            // Only the displayed amount drops; mCurrentPayMoney keeps the undiscounted value, and
            // the sign request carries the packet gid, not the reduced amount.
            mTvCurrentPayMoney.setText(NumUtils.getMoneyFormat(mCurrentPayMoney - sumMoney));
        }
    }

    /**
     * Returns null when no packet has been chosen, since the tag is then null or of another type.
     */
    private RedPacketItemEntity getRedPacket() {
        // 判断是否使用了优惠节点
        if (mTvRedPacket.getTag() instanceof RedPacketItemEntity) {
            return (RedPacketItemEntity) mTvRedPacket.getTag();
        }
        return null;
    }

    /**
     * 立即支付
     */
    private void instantPay() {
        // The terms checkbox is checked before anything else, so an unchecked box stops the
        // payment even when the order has not loaded.
        if (!checkBox.isChecked()) {
            Toast.makeText(getContext(), "请确认阅读并同意用车条款", Toast.LENGTH_LONG).show();
            return;
        }
        // The callback may be null; both observers then show the server message as a toast
        // instead.
        final OnPrepaySignCallback callback = CallbackManager.getCallback(this, OnPrepaySignCallback.class);
        if (mOrderEntity == null) {
            showToast("获取订单详情错误");
            return;
        }
        // Orders with confess-money items go through the promotion sign request with the matching
        // item gid; other orders use the plain sign request.
        if (mOrderEntity.confessmoney != null && mOrderEntity.confessmoney.size() > 0) {
            //取出对应的优惠款项
            for (DemandConfessMoneyEntity item : mOrderEntity.confessmoney) {
                if (item.receivables_type == 3 && item.check_status == 0) {
                    mDemandPayGid = item.gid;
                    break;
                }
            }
            // Stops here with a toast when no gid is held.
            if (TextUtils.isEmpty(mDemandPayGid)) {
                showToast("无款项需支付");
                return;
            }
            showLoading();
            // A sign entity goes to onSignSucceed with the current mPayForType; a null entity or a
            // failure goes to onSignFailed.
            XbcClient.prepayPromotionSign(getPromitionParams(), new EntityObserver<PrepaySignEntity>() {
                @Override
                protected void onGot(PrepaySignEntity prepaySignEntity, String des, int status) {
                    if (callback != null) {
                        if (prepaySignEntity != null) {
                            callback.onSignSucceed(prepaySignEntity, mDemandGid, mOrderGid, mPayForType);
                        } else {
                            callback.onSignFailed(des);
                        }
                    } else {
                        showToast(des);
                    }
                }

                @Override
                protected void onFailed(String s) {
                    super.onFailed(s);
                    if (callback != null) {
                        callback.onSignFailed(s);
                    } else {
                        showToast(s);
                    }
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });

        } else {
            showLoading();
            // Handles the reply exactly as the promotion branch does, and hides the loading
            // indicator in onFinished.
            XbcClient.prepaySign(getParams(), new EntityObserver<PrepaySignEntity>() {
                @Override
                protected void onGot(PrepaySignEntity prepaySignEntity, String des, int status) {
                    if (callback != null) {
                        if (prepaySignEntity != null) {
                            callback.onSignSucceed(prepaySignEntity, mDemandGid, mOrderGid, mPayForType);
                        } else {
                            callback.onSignFailed(des);
                        }
                    } else {
                        showToast(des);
                    }
                }

                @Override
                protected void onFailed(String s) {
                    super.onFailed(s);
                    if (callback != null) {
                        callback.onSignFailed(s);
                    } else {
                        showToast(s);
                    }
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Builds the plain sign params from the order gid, the pay-handle map, the checked payment
     * method and, when one is chosen, the red packet gid.
     */
    private PrepayParams getParams() {
        PrepayParams params = new PrepayParams();
        params.setOrder_gid(mOrderGid);
        params.setPay_handle(getPayHandle(mPayForType));
        params.setOnline_pay_category(getOnlinePayCategoryType());
        RedPacketItemEntity item = getRedPacket();
        // A packet with an empty gid is left out of the params.
        if (item != null && !TextUtils.isEmpty(item.gid)) {
            params.setRed_packet_gid(item.gid);
        }
        return params;
    }

    /**
     * Same fields as getParams plus demand_pay_gid, which must already be set by instantPay before
     * this is called.
     */
    private PromotionPrepayParams getPromitionParams() {
        PromotionPrepayParams params = new PromotionPrepayParams();
        params.setOrder_gid(mOrderGid);
        params.setPay_handle(getPayHandle(mPayForType));
        params.setOnline_pay_category(getOnlinePayCategoryType());
        params.setDemand_pay_gid(mDemandPayGid);
        RedPacketItemEntity item = getRedPacket();
        if (item != null && !TextUtils.isEmpty(item.gid)) {
            params.setRed_packet_gid(item.gid);
        }
        return params;
    }

    /**
     * 支付处理
     */
    private HashMap<String, String> getPayHandle(PayForType payForType) {
        // Builds a two-entry map keyed "pay_handle[0][0]" and "pay_handle[0][1]"; for a period
        // type with mCurrentPayIndex 3 the values are "2" and "2". Any pay type not listed here
        // gives an empty map.
        HashMap<String, String> payHandle = new HashMap<>();
        if (payForType == PayForType.DEPOSIT) {
            payHandle.put("pay_handle[0][0]", "1");
            payHandle.put("pay_handle[0][1]", "-1");
        } else if (payForType == PayForType.BALANCE) {
            payHandle.put("pay_handle[0][0]", "4");
            payHandle.put("pay_handle[0][1]", "-1");
        } else if (payForType == PayForType.FIRST_PERIOD || payForType == PayForType.INTER_PERIOD || payForType == PayForType.LAST_PERIOD) {
            payHandle.put("pay_handle[0][0]", "2");
            payHandle.put("pay_handle[0][1]", (mCurrentPayIndex - 1) + "");
            Dog.e(TAG, "当前支付第 " + mCurrentPayIndex + " 阶段的款项");
        }
        return payHandle;
    }

    /**
     * ALIPAY wins if both radio buttons are checked; with neither checked the result is UNKNOWN.
     */
    private OnlinePayCategoryType getOnlinePayCategoryType() {
        if (mRbAlipay.isChecked()) {
            return OnlinePayCategoryType.ALIPAY;
        } else if (mRbWechatPay.isChecked()) {
            return OnlinePayCategoryType.WECHAT_PAY;
        }
        return OnlinePayCategoryType.UNKNOWN;
    }


    /**
     * Receives the outcome of a sign request; onSignSucceed gets the pay type as it stands after
     * updateOrderViews, which may differ from the one given to newInstance.
     */
    public interface OnPrepaySignCallback {

        void onSignSucceed(PrepaySignEntity prepaySignEntity, String demandGid, String orderGid, PayForType payForType);

        void onSignFailed(String des);
    }
}
