/*
 * Shows the result screen after an order payment: it reads an order gid and payment type from its
 * arguments, then, one second after the view is created, loads the order detail and fills in the
 * order number, pay time and unpaid-balance section. That response starts a chain of requests: the
 * payment info decides whether a balance is still due; if it is, the tracer (gendan) contact and,
 * for deposit payments, the free-insurance banner are loaded; if not, the assess red packet and a
 * count of available red packets are shown. Values stored by earlier responses (demand gid,
 * quotation gid, payment info) are read by later requests and by the click handlers that open the
 * home, order, red packet and insurance screens.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.AssessDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderTracerDetailEntity;
import com.torrarex.www.xiangbc.model.entity.PayDemandInfoEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.TracerItemEntity;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RedPacketType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceEditActivity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 支付完成
 */
public class PaySucceedFragment extends BaseFragment {

    /**
     * Log tag used by Dog.e when the demand gid is empty or the assess request fails.
     */
    private static final String TAG = PaySucceedFragment.class.getSimpleName();
    @BindView(R.id.btn_back_to_home)
    Button mBtnBackToHome;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.btn_copy)
    Button mBtnCopy;
    @BindView(R.id.btn_see_order)
    Button mBtnSeeOrder;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_balance_des_without_unpaid)
    TextView mTvBalanceDesWithoutUnpaid;
    @BindView(R.id.tv_balance_money_status)
    TextView mTvBalanceMoneyStatus;
    @BindView(R.id.tY)
    TextView tSay;
    @BindView(R.id.ll_balance_des_with_unpaid)
    LinearLayout mLlBalanceDesWithUnpaid;
    @BindView(R.id.tv_date_limit)
    TextView mTvDateLimit;
    @BindView(R.id.tv_instant_money)
    TextView mTvInstantMoney;
    @BindView(R.id.rl_insurance_root)
    View mRlInsuranceRoot;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_tracer)
    LinearLayout mLlTracer;
    /**
     * Besides the visible "微信：" label, this view's tag holds the raw WeChat id that the copy
     * button reads.
     */
    @BindView(R.id.tv_wechat_number)
    TextView mTvWechatNumber;
    @BindView(R.id.tv_red_count)
    TextView mTvredCount;
    @BindView(R.id.tv_red_uses_type)
    TextView mTvRedPacketType;
    @BindView(R.id.tv_red_valid_period)
    TextView mTvRedPacketValidityPeriod;
    @BindView(R.id.tv_red_amount)
    TextView mTvRedPacketAmount;
    @BindView(R.id.tv_red_usable_type_remark)
    TextView mTvRedPacketRemarkAmount;
    @BindView(R.id.tv_gendan)
    TextView mTvGenDan;
    @BindView(R.id.tv_red_usable_time_type_remark)
    TextView mTvRedPacketRemarkPeriod;
    /**
     * Red packet block; stays hidden when the order is fully paid without an assess gid, and is
     * made visible only in updateAssetViews.
     */
    @BindView(R.id.ll_red_info)
    LinearLayout mLlRedSum;
    @BindView(R.id.toolbar_top)
    TopToolBarView mTopToolbarView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    private static final String ARG_PAY_FOR_TYPE = "ARG_PAY_FOR_TYPE";
    private String mOrderGid;
    /**
     * mDemandGid and mQuoteGid are set in updateViews from the order detail; they stay null until
     * that response arrives, so clicks made earlier pass null on.
     */
    private String mDemandGid;
    private String mQuoteGid;
    private PayForType mPayForType;
    /**
     * Last payment-info response, stored even when null; getRequestCategoryType reads its unpaid
     * amount to choose the order tab.
     */
    private PayDemandInfoEntity payDemandInfoEntity;
    /**
     * Optional callback set by the host; it is invoked only from insurance(), so only for deposit
     * payments whose tracer detail arrives.
     */
    private OnFreeInsuranceListener freeInsuranceListener;

    /**
     * Callback that reports whether the paid order includes free insurance (true when
     * is_free_insurance equals 1).
     */
    public interface OnFreeInsuranceListener {
        void freeInsurance(boolean freeInsurance);
    }

    public PaySucceedFragment() {
    }

    /**
     * Packs the order gid and payment type into the arguments Bundle; initEventAndData reads both
     * keys back from getArguments(), so the fragment depends on being built through this factory.
     */
    public static PaySucceedFragment newInstance(String orderGid, PayForType payForType) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_GID, orderGid);
        args.putSerializable(ARG_PAY_FOR_TYPE, payForType);
        PaySucceedFragment fragment = new PaySucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_succeed;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        // If no type was passed this is null: no equality check below matches, so updateViews
        // takes the deposit/period branch and getRequestCategoryType falls through to BOOKED
        // unless an unpaid amount is found.
        mPayForType = (PayForType) getArguments().getSerializable(ARG_PAY_FOR_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // queryOrder posts its request after a one-second delay, so the toolbar setup below always
        // runs before any response is handled.
        queryOrder(mOrderGid);
        mTopToolbarView.setTvToolbarTitle(getActivity().getTitle().toString());
        mTopToolbarView.setScrollChangeView(mScrollView);
        // Toolbar back opens the home screen on the booked-orders tab instead of simply popping
        // this screen.
        mTopToolbarView.setOnBackListener(() -> {
            startActivity(HomeActivity.newOrderIntent(getContext()
                    , RequestCategoryType.BOOKED.getType()));
        });
    }

    private void queryOrder(String orderGid) {
        showLoading();
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the request is issued there after 1000 ms while the loading indicator stays up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                XbcClient.orderDetail(orderGid
                        , new EntityObserver<OrderDetailEntity>() {
                            @Override
                            protected void onGot(OrderDetailEntity entity, String reason, int code) {
                                if (entity != null) {
                                    // Skips the view update when the fragment is no longer
                                    // attached to an activity, which can happen during the delay
                                    // plus the request.
                                    if (getActivity() != null) {
                                        updateViews(entity);
                                    }
                                } else {
                                    showToast(reason);
                                }
                            }

                            @Override
                            protected void onFailed(String reason) {
                                super.onFailed(reason);
                                dismissLoading();
                                showToast(reason);
                                // With no order data the amounts are unknown, so the tSay view and
                                // both balance descriptions are hidden.
                                tSay.setVisibility(View.GONE);
                                mLlBalanceDesWithUnpaid.setVisibility(View.GONE);
                                mTvBalanceDesWithoutUnpaid.setVisibility(View.GONE);
                            }

                            @Override
                            protected void onFinished() {
                                super.onFinished();
                                dismissLoading();
                            }
                        });
            }
        }, 1000);
    }

    private void updateViews(OrderDetailEntity entity) {
        mDemandGid = entity.demand_gid;
        mQuoteGid = entity.quotation_gid;
        if (entity.Demand != null) {
            mTvOrderNumber.setText(XbcUtils.getOrderNumberDisplay(entity.Demand.request_order));
        }
        mTvPayTime.setText(TimeUtils.getYearDateTimeFromLong(entity.update_time));
        // Balance and last-period payments show the plain paid text; every other type, null
        // included, shows the unpaid-balance line computed below.
        if (mPayForType == PayForType.BALANCE || mPayForType == PayForType.LAST_PERIOD) {
            mLlBalanceDesWithUnpaid.setVisibility(View.GONE);
            mTvBalanceDesWithoutUnpaid.setVisibility(View.VISIBLE);
        } else {
            mLlBalanceDesWithUnpaid.setVisibility(View.VISIBLE);
            mTvBalanceDesWithoutUnpaid.setVisibility(View.GONE);
            double totalMoney = NumUtils.getDouble(entity.order_amount);
            double depositAndInvoiceFee = (entity.Quotation == null
                    ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(entity.Quotation.deposit))
                    + (entity.Quotation == null
                    ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(entity.Quotation.invoice_money));
            double alreadyPaid = NumUtils.getDouble(entity.order_paid_money);
            // For a deposit only deposit plus invoice fee count as paid, e.g. order_amount 10000,
            // deposit 2000, invoice_money 300 gives 7700 unpaid; for other types the server's
            // order_paid_money is subtracted, e.g. 10000 − 4000 = 6000. A missing Quotation adds
            // NumUtils.DEFAULT_VALUE_DOUBLE for each of the two fees.
            double unpaidBalance = totalMoney - (mPayForType == PayForType.DEPOSIT ? depositAndInvoiceFee : alreadyPaid);
            //余额
            mTvBalanceMoneyStatus.setText(String.format("%s的尾款未支付", NumUtils.getMoneyFormatWithUnitEn(unpaidBalance)));
        }
        // The payment-info request can override the visibility and the balance text just set here
        // with the server's own unpaid amount.
        if (!TextUtils.isEmpty(entity.demand_gid))
            payDemandInfo(entity.demand_gid, entity.assess_gid);
        else
            Dog.e(TAG, "updateViews: 车队负责人gid为空");
    }

    private void queryTracer(String demandGid) {
        // Reached only when a balance is still due; insurance() runs only when gendan_info is
        // present. onFailed dismisses loading, while onFinished leaves it alone.
        XbcClient.orderTracerDetail(demandGid, new EntityObserver<OrderTracerDetailEntity>() {
            @Override
            protected void onGot(OrderTracerDetailEntity entity, String reason, int code) {
                if (entity != null) {
                    if (entity.gendan_info != null) {
                        updateTracerViews(entity.gendan_info);
                        insurance(entity);
                    }
                }
            }

            @Override
            protected void onFailed(String reason) {
                super.onFailed(reason);
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 获取支付信息
     *
     * @param demand_gid 尾款未支付
     * @param assess_gid 红包
     */
    private void payDemandInfo(String demand_gid, String assess_gid) {
        XbcClient.payDemandInfo(demand_gid
                , new EntityObserver<PayDemandInfoEntity>() {

                    @Override
                    protected void onGot(PayDemandInfoEntity entity, String reason, int code) {
                        // Stored before the null check so a failed lookup also clears any earlier
                        // value.
                        payDemandInfoEntity = entity;
                        if (entity != null) {
                            // An unpaid amount parsing to zero (e.g. "0" or "0.00") means fully
                            // paid: the tracer is hidden and the paid text shown, and the assess
                            // red packet is loaded when an assess gid exists. An empty or nonzero
                            // string takes the else branch.
                            if (!TextUtils.isEmpty(entity.un_order_paid_money) && Float.parseFloat(entity.un_order_paid_money) == 0) {
                                mLlTracer.setVisibility(View.GONE);
                                mLlBalanceDesWithUnpaid.setVisibility(View.GONE);
                                mTvBalanceDesWithoutUnpaid.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(assess_gid)){
                                    queryAssess(assess_gid);
                                }else {
                                    mLlRedSum.setVisibility(View.GONE);
                                }
                            } else {
                                queryTracer(demand_gid);
                                mLlBalanceDesWithUnpaid.setVisibility(View.VISIBLE);
                                mTvBalanceDesWithoutUnpaid.setVisibility(View.GONE);
                                // The server string is shown as-is, replacing the formatted amount
                                // that updateViews computed.
                                mTvBalanceMoneyStatus.setText(entity.un_order_paid_money + "的尾款未支付");
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String reason) {
                        super.onFailed(reason);
                        dismissLoading();
                    }
                }
        );
    }

    private void queryAssess(String assessGid) {
        XbcClient.assessDetail(assessGid, new EntityObserver<AssessDetailEntity>() {
            @Override
            protected void onGot(AssessDetailEntity entity, String reason, int code) {
                // A response without red_info is treated like a failure and only shows the reason;
                // the red packet block keeps its previous visibility.
                if (entity != null && entity.red_info != null) {
                    updateAssetViews(entity.red_info);
                } else {
                    showToast(reason);
                }
            }

            @Override
            protected void onFailed(String reason) {
                super.onFailed(reason);
                dismissLoading();
                Dog.e(TAG, "queryAssess(), onFailed: " + reason);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }


    private void updateAssetViews(RedPacketItemEntity assess) {
        mLlRedSum.setVisibility(View.VISIBLE);
        // CUSTOM red packets show their own title; every other type shows the type's description.
        // The period remark always comes from the type.
        RedPacketType redPacketsType = RedPacketType.getTypeByCode(assess.source);
        if (redPacketsType != RedPacketType.CUSTOM) {
            mTvRedPacketType.setText(redPacketsType.getDes());
        } else {
            mTvRedPacketType.setText(assess.title);
        }
        mTvRedPacketAmount.setText(assess.total);
        mTvRedPacketValidityPeriod.setText(assess.getValidityPeriod());
        mTvRedPacketRemarkAmount.setText(assess.getRedPacketUpperMoneyDisplay());
        mTvRedPacketRemarkPeriod.setText(redPacketsType.getRemarkPeriod());
        queryRedPacket();

    }

    private void queryRedPacket() {
        // Requests page 1 with page size 20 for the current demand; the count shown is simply the
        // size of the returned list.
        XbcClient.redPacketsList(mDemandGid, 1, 20, new EntitiesObserver<RedPacketItemEntity>() {
            @Override
            protected void onGot(List<RedPacketItemEntity> list, String reason, int code) {
                if (list == null || list.size() == 0) {
                    mTvredCount.setText("暂无可用红包");
                } else {
                    mTvredCount.setText(Html.fromHtml("您还有" + StrUtils.getBlueBoldStr(list.size() + "") + "个可用红包"));
                }
            }
        });
    }

    private void updateTracerViews(TracerItemEntity gendan_info) {
        // Returns without changes when the tracer layout field is null, so a late response touches
        // no views.
        if (mLlTracer == null) return;
        mLlTracer.setVisibility(View.VISIBLE);
        mTvGenDan.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(gendan_info.avatar))
            ImageLoader.load(this, gendan_info.avatar, mCivAvatar);
        mTvName.setText(gendan_info.true_name);
        mTvPhone.setText(gendan_info.phone);
        mTvWechatNumber.setText(String.format("微信：%s", gendan_info.weixin_id));
        // The tag keeps the bare id without the label prefix so the copy action puts only the id
        // on the clipboard.
        mTvWechatNumber.setTag(gendan_info.weixin_id);
        if (!TextUtils.isEmpty(gendan_info.weixin_img))
            ImageLoader.load(this, gendan_info.weixin_img, mIvQrcode);
    }

    /**
     * Single click dispatcher for the buttons and views bound by ButterKnife; each case either
     * navigates or acts on values set by earlier responses.
     */
    @OnClick({R.id.btn_back_to_home, R.id.btn_see_order, R.id.tv_phone
            , R.id.btn_copy, R.id.rl_insurance_root, R.id.iv_qrcode, R.id.tv_red_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_to_home:
                //返回首页
                startActivity(HomeActivity.newIntent(getContext(), 0));
                break;
            case R.id.btn_see_order:
                //查看订单
                gotoSeeOrder(mDemandGid, mQuoteGid);
                break;
            case R.id.iv_qrcode:
                saveQrcode(mIvQrcode);
                break;
            case R.id.tv_phone:
                //拨打电话
                dialPhone(StrUtils.getString(mTvPhone));
                break;
            case R.id.tv_red_more:
                //查看红包
                gotoRedPacketsList();
                break;
            case R.id.btn_copy:
                //复制
                if (mTvWechatNumber.getTag() instanceof String) {
                    copyToClipboard((String) mTvWechatNumber.getTag());
                } else {
                    showToast("复制失败");
                }
                break;
            case R.id.rl_insurance_root:
                gotoInsuranceDetail();
                break;
            default:
                break;
        }
    }

    private void gotoInsuranceDetail() {
        startActivity(AccidentInsuranceEditActivity.newIntent(getContext()
                , mDemandGid));
    }

    private void gotoRedPacketsList() {
        startActivity(RedPacketsListActivity.newIntent(getContext()));
    }

    private void gotoSeeOrder(String demand_gid, String quotation_gid) {
        // The home tab is chosen from the payment type and the payment info by
        // getRequestCategoryType.
        startActivity(HomeActivity.newOrderIntent(
                getContext(), getRequestCategoryType().getType()
        ));
    }


    private RequestCategoryType getRequestCategoryType() {
        // Checks run in order: DEPOSIT always gives BOOKED even with money still due;
        // FIRST_PERIOD, INTER_PERIOD or any positive unpaid amount gives DRIVING, so a BALANCE
        // payment with, e.g., 500 unpaid lands on DRIVING; otherwise LAST_PERIOD and BALANCE give
        // COMPLETED, and anything else BOOKED.
        if (mPayForType == PayForType.DEPOSIT) {
            return RequestCategoryType.BOOKED;
        } else if (mPayForType == PayForType.FIRST_PERIOD
                || mPayForType == PayForType.INTER_PERIOD
                || (payDemandInfoEntity != null
                && NumUtils.getDouble(payDemandInfoEntity.un_order_paid_money) > 0)) {
            return RequestCategoryType.DRIVING;
        } else if (mPayForType == PayForType.LAST_PERIOD || mPayForType == PayForType.BALANCE) {
            return RequestCategoryType.COMPLETED;
        }
        return RequestCategoryType.BOOKED;
    }

    /**
     * 拨打电话
     */
    private void dialPhone(String phoneNumber) {
        onCallPhone(phoneNumber);
    }

    private void copyToClipboard(String content) {
        PhoneUtil.copyTextToClipboard(getContext(), content);
    }

    /**
     * 保存二维码
     */
    private void saveQrcode(ImageView mIvQrcode) {

    }

    private void insurance(OrderTracerDetailEntity gendan_info) {
        // The insurance banner and the listener apply only to deposit payments; for other types
        // nothing here runs.
        if (mPayForType != PayForType.DEPOSIT) return;
        // Banner and top toolbar are animated in or out together, depending on the flag.
        if (gendan_info.is_free_insurance == 1) {//支付包含免费保险
            AnimUtils.showView(mRlInsuranceRoot);
            AnimUtils.showView(mTopToolbarView);
        } else {
            AnimUtils.hideView(mRlInsuranceRoot);
            AnimUtils.hideView(mTopToolbarView);
        }
        if (gendan_info.is_free_insurance == 1) {
            String limitTime = getString(R.string.insurance_date_limit);
            // Fills the resource's format placeholder with the free-insurance end time (month,
            // day, hour), wrapped by StrUtils in yellow medium HTML that Html.fromHtml renders
            // below.
            limitTime = String.format(limitTime, StrUtils.getYellowMediumStr(TimeUtils.getMMDDHHFromLong(gendan_info.free_insurance_end_time)));
            mTvDateLimit.setText(Html.fromHtml(limitTime));
        }
        if (freeInsuranceListener != null)
            freeInsuranceListener.freeInsurance(gendan_info.is_free_insurance == 1);
    }

    /**
     * Registers the host callback; replaces any previous one, and null disables the notification.
     */
    public void setFreeInsuranceLiveData(OnFreeInsuranceListener freeInsuranceListener) {
        this.freeInsuranceListener = freeInsuranceListener;
    }

}
