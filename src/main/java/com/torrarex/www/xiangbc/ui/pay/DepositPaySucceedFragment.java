/*
 * Shows the page after a successful payment. It reads the order gid and pay type from its
 * arguments and loads the order detail, which fills the order number, the pay time and any unpaid
 * balance. It then loads the assigned contact, the confirm-order countdown and the free-insurance
 * panel. The two requests run in sequence: queryTracer starts from updateViews only once the order
 * detail returns a demand gid. The demand and quote gids and the pay type are kept in fields for
 * the click handlers and the order-list navigation. A host may register an OnFreeInsuranceListener
 * to learn whether insurance is free.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderTracerDetailEntity;
import com.torrarex.www.xiangbc.model.entity.TracerItemEntity;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.insurance.AccidentInsuranceEditActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 支付成功-> 有抵达保险
 */
public class DepositPaySucceedFragment extends BaseFragment {
    private static final String TAG = PaySucceedFragment.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in initEventAndData.
     */
    private static final String ARG_ORDER_GID = "ARG_ORDER_GID";
    private static final String ARG_PAY_FOR_TYPE = "ARG_PAY_FOR_TYPE";
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_balance_des_with_unpaid)
    LinearLayout mLlBalanceDesWithUnpaid;
    @BindView(R.id.tv_balance_money_status)
    TextView mTvBalanceMoneyStatus;
    @BindView(R.id.tv_balance_des_without_unpaid)
    TextView mTvBalanceDesWithoutUnpaid;
    @BindView(R.id.btn_back_to_home)
    Button mBtnBackToHome;
    @BindView(R.id.btn_see_order)
    Button mBtnSeeOrder;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_wechat_number)
    TextView mTvWechatNumber;
    @BindView(R.id.btn_copy)
    Button mBtnCopy;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.ctv_time)
    CountdownView ctvTime;
    @BindView(R.id.ll_tracer)
    LinearLayout mLlTracer;
    @BindView(R.id.top_toolbar_view)
    TopToolBarView mTopToolbarView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_date_limit)
    TextView mTvDateLimit;
    @BindView(R.id.tv_instant_money)
    TextView mTvInstantMoney;
    @BindView(R.id.rl_insurance_root)
    View mRlInsuranceRoot;
    @BindView(R.id.ll_count_down)
    View mLlCountDown;
    @BindView(R.id.view_count_down_line)
    View mViewCountDownLine;

    private String mOrderGid;
    /**
     * Set in updateViews; they stay null until the order detail arrives, so earlier clicks pass
     * null onward.
     */
    private String mDemandGid;
    private String mQuoteGid;
    private PayForType mPayForType;

    /**
     * Create the fragment through this, because initEventAndData reads both arguments with no null
     * check on the bundle.
     */
    public static DepositPaySucceedFragment newInstance(String orderGid, PayForType payForType) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_GID, orderGid);
        args.putSerializable(ARG_PAY_FOR_TYPE, payForType);
        DepositPaySucceedFragment fragment = new DepositPaySucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deposit_pay_success;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mOrderGid = getArguments().getString(ARG_ORDER_GID);
        mPayForType = (PayForType)getArguments().getSerializable(ARG_PAY_FOR_TYPE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order request is started first. The countdown then shows one hour (3,600,000 ms)
        // until countDown replaces it with the time from the tracer response.
        queryOrder(mOrderGid);

        long millisInFuture = 3600000;
        ctvTime.dynamicShow(XbcUtils.getCountDownConfig(millisInFuture));
        ctvTime.start(millisInFuture);

        mTopToolbarView.setScrollChangeView(mScrollView);
        // Back opens the booked-order list in HomeActivity instead of popping this screen.
        mTopToolbarView.setOnBackListener(() ->
                startActivity(HomeActivity.newOrderIntent(getContext(), RequestCategoryType.BOOKED.getType())));
    }

    private void queryOrder(String orderGid) {
        // The loading indicator is dismissed in onFinished or onFailed.
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {
            @Override
            protected void onGot(OrderDetailEntity entity, String message, int code) {
                if (entity != null) {
                    updateViews(entity);
                } else {
                    showToast(message);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                dismissLoading();
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void updateViews(OrderDetailEntity entity) {
        mDemandGid = entity.demand_gid;
        mQuoteGid = entity.quotation_gid;

        // The contact block is made visible before its data arrives, so it stays empty if the
        // tracer query is skipped or fails.
        mLlTracer.setVisibility(View.VISIBLE);

        if (entity.Demand != null) {
            mTvOrderNumber.setText(XbcUtils.getOrderNumberDisplay(entity.Demand.request_order));
        }

        mTvPayTime.setText(TimeUtils.getYearDateTimeFromLong(entity.update_time));

        // BALANCE and LAST_PERIOD show the text without an unpaid amount; every other type
        // computes the remaining balance.
        if (mPayForType == PayForType.BALANCE || mPayForType == PayForType.LAST_PERIOD) {
            mLlBalanceDesWithUnpaid.setVisibility(View.GONE);
            mTvBalanceDesWithoutUnpaid.setVisibility(View.VISIBLE);
        } else {
            mLlBalanceDesWithUnpaid.setVisibility(View.VISIBLE);
            mTvBalanceDesWithoutUnpaid.setVisibility(View.GONE);

            double orderTotalAmout = NumUtils.getDouble(entity.order_amount);
            // A missing Quotation contributes NumUtils.DEFAULT_VALUE_DOUBLE for both the deposit
            // and the invoice money.
            double quotaPayAmount = (entity.Quotation == null ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(entity.Quotation.deposit)) +
                    (entity.Quotation == null ? NumUtils.DEFAULT_VALUE_DOUBLE : NumUtils.getDouble(entity.Quotation.invoice_money));
            double paid = NumUtils.getDouble(entity.order_paid_money);
            // Example for DEPOSIT: total 10000, deposit 2000 and invoice 100 give 10000 − 2100 =
            // 7900. For another type with 6000 already paid, it gives 10000 − 6000 = 4000.
            double unpaidMoney = orderTotalAmout - (mPayForType == PayForType.DEPOSIT ? quotaPayAmount : paid);
            // Html.fromHtml renders the markup that StrUtils.getRedBoldStr wraps around the
            // formatted amount.
            mTvBalanceMoneyStatus.setText(Html.fromHtml("支付成功，您还有 ：" + StrUtils.getRedBoldStr(String.format("%s的尾款未支付", NumUtils.getMoneyFormatWithUnitEn(unpaidMoney)))));
            // The text is set first, then the whole block is hidden when the amount rounds to
            // zero cents.
            mLlBalanceDesWithUnpaid.setVisibility(Math.round(unpaidMoney * 100) == 0 ? View.GONE : View.VISIBLE);
        }

        // The tracer query needs a non-empty demand gid; otherwise the gap is only logged.
        if (!TextUtils.isEmpty(entity.demand_gid)) {
            queryTracer(entity.demand_gid);
        } else {
            Dog.e(TAG, "updateViews: 车队负责人gid为空");
        }
    }

    private void queryTracer(String demandGid) {
        XbcClient.orderTracerDetail(demandGid, new EntityObserver<OrderTracerDetailEntity>() {
            @Override
            protected void onGot(OrderTracerDetailEntity entity, String message, int code) {
                // Without gendan_info, the countdown, the insurance panel and the listener all
                // stay untouched.
                if (entity != null &&
                        entity.gendan_info != null) {
                    updateTracerViews(entity.gendan_info);
                    countDown(entity.confirm_order_time);
                    insurance(entity);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                // queryTracer never calls showLoading itself; only its failure path dismisses the
                // indicator.
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void countDown(long ts) {
        // Remaining milliseconds are derived from confirm_order_time. Zero or a negative value
        // hides the countdown row and its divider and skips the rule dialog.
        long countDownTick = TimeUtils.getRelativeMillis(ts);
        ctvTime.dynamicShow(XbcUtils.getCountDownConfig(countDownTick));
        ctvTime.start(countDownTick);

        mLlCountDown.setVisibility(countDownTick <= 0 ? View.GONE : View.VISIBLE);
        mViewCountDownLine.setVisibility(countDownTick <= 0 ? View.GONE : View.VISIBLE);

        if (countDownTick > 0) {
            // The rule dialog appears each time a positive countdown is loaded.
            DialogUtils.showWarmHintDialog(getContext(),
                    getString(R.string.rule_instructions),
                    getString(R.string.rule_confirm_order));
        }
    }

    private void updateTracerViews(TracerItemEntity gendanInfo) {
        // An empty avatar or QR url leaves the image view showing what it showed before.
        if (!TextUtils.isEmpty(gendanInfo.avatar)) {
            ImageLoader.load(this, gendanInfo.avatar, mCivAvatar);
        }
        mTvName.setText(gendanInfo.true_name);
        mTvPhone.setText(gendanInfo.phone);
        mTvWechatNumber.setText(String.format("微信：%s", gendanInfo.weixin_id));
        // The tag keeps the bare WeChat id, so the copy button copies it without the display
        // prefix.
        mTvWechatNumber.setTag(gendanInfo.weixin_id);

        if (!TextUtils.isEmpty(gendanInfo.weixin_img)) {
            ImageLoader.load(this, gendanInfo.weixin_img, mIvQrcode);
        }
    }

    @OnClick(value = {R.id.btn_back_to_home,
            R.id.btn_see_order,
            R.id.tv_phone,
            R.id.btn_copy,
            R.id.rl_insurance_root,
            R.id.iv_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_to_home:
                // Passes 0 to HomeActivity.newIntent.
                startActivity(HomeActivity.newIntent(getContext(), 0));
                break;
            case R.id.btn_see_order:
                gotoSeeOrder(mDemandGid, mQuoteGid);
                break;
            case R.id.tv_phone:
                dialPhone(StrUtils.getString(mTvPhone));
                break;
            case R.id.btn_copy:
                // The tag is a String only after updateTracerViews ran with a non-null weixin_id;
                // otherwise the failure toast is shown.
                if (mTvWechatNumber.getTag() instanceof String) {
                    copyToClipboard((String)mTvWechatNumber.getTag());
                } else {
                    showToast("复制失败");
                }
                break;
            case R.id.iv_qrcode:
                saveQrcode(mIvQrcode);
                break;
            case R.id.rl_insurance_root:
                gotoInsuranceDetail();
                break;
            default:
                break;
        }
    }

    private void gotoInsuranceDetail() {
        startActivity(AccidentInsuranceEditActivity.newIntent(getContext(), mDemandGid));
    }

    private void saveQrcode(ImageView imageView) {
    }

    /**
     * DEPOSIT opens the booked order list. Every other type opens the list for its pay type.
     */
    private void gotoSeeOrder(String demandGid, String quoteGid) {
        if (mPayForType == PayForType.DEPOSIT) {
            startActivity(HomeActivity.newOrderIntent(getContext(), RequestCategoryType.BOOKED.getType()));
        } else {
            startActivity(HomeActivity.newOrderIntent(getContext(), getRequestCategoryType().getType()));
        }
    }

    /**
     * FIRST_PERIOD and INTER_PERIOD map to DRIVING, and LAST_PERIOD and BALANCE map to COMPLETED.
     * DEPOSIT, any other value and null map to BOOKED.
     */
    private RequestCategoryType getRequestCategoryType() {
        if (mPayForType == PayForType.DEPOSIT) {
            return RequestCategoryType.BOOKED;
        } else if (mPayForType == PayForType.FIRST_PERIOD ||
                mPayForType == PayForType.INTER_PERIOD) {
            return RequestCategoryType.DRIVING;
        } else if (mPayForType == PayForType.LAST_PERIOD ||
                mPayForType == PayForType.BALANCE) {
            return RequestCategoryType.COMPLETED;
        }
        return RequestCategoryType.BOOKED;
    }

    private void dialPhone(String phone) {
        onCallPhone(phone);
    }

    private void copyToClipboard(String content) {
        PhoneUtil.copyTextToClipboard(getContext(), content);
    }

    private void insurance(OrderTracerDetailEntity gendanInfo) {
        // Only is_free_insurance == 1 shows the insurance panel and the toolbar, with animation;
        // any other value hides both.
        if (gendanInfo.is_free_insurance == 1) {
            AnimUtils.showView(mRlInsuranceRoot);
            AnimUtils.showView(mTopToolbarView);
        } else {
            AnimUtils.hideView(mRlInsuranceRoot);
            AnimUtils.hideView(mTopToolbarView);
        }

        if (gendanInfo.is_free_insurance == 1) {
            // Fills the insurance_date_limit format with free_insurance_end_time as month, day and
            // hour, highlighted by StrUtils.getYellowMediumStr.
            String tip = String.format(getString(R.string.insurance_date_limit), StrUtils.getYellowMediumStr(TimeUtils.getMMDDHHFromLong(gendanInfo.free_insurance_end_time)));
            mTvDateLimit.setText(Html.fromHtml(tip));
        }

        // The listener is told only if it was set before the tracer response; setting it later
        // does not replay the value.
        if (freeInsuranceListener != null) {
            freeInsuranceListener.freeInsurance(gendanInfo.is_free_insurance == 1);
        }
    }

    private OnFreeInsuranceListener freeInsuranceListener;

    /**
     * Holds one callback; a later call replaces the earlier one.
     */
    public void setFreeInsuranceLiveData(OnFreeInsuranceListener freeInsuranceListener) {
        this.freeInsuranceListener = freeInsuranceListener;
    }

    public interface OnFreeInsuranceListener {
        void freeInsurance(boolean free);
    }

    private void setRuleConfirmOrderDes() {
    }
}
