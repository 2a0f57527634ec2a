/*
 * Shows the refund for one cancelled demand: the amount, the target account and a two-step
 * progress image. The demand gid arrives as an Intent extra that initEventAndData stores and
 * onViewCreated passes to queryDetail. queryDetail fetches the cancellation detail through
 * XbcClient, shows a loading indicator until the call finishes, and hands a non-null result to
 * updateViews. The view fields are filled by RefundStatusDetailActivity_ViewBinding.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.entity.OrderCancelDetailEntity;
import com.torrarex.www.xiangbc.model.type.AccountType;
import com.torrarex.www.xiangbc.model.type.CheckStatusType;
import com.torrarex.www.xiangbc.model.type.OrderCancelSourceType;
import com.torrarex.www.xiangbc.model.type.PassengerReturnType;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;

public class RefundStatusDetailActivity extends BaseActivity {

    /**
     * newIntent writes the demand gid under this key and initEventAndData reads it back, so
     * callers must go through newIntent.
     */
    private static final String EXTRA_DEMAND_GID = "extra_demand_gid";
    private String mDemandGid;

    TextView mTvMoney;
    TextView mTvDes;
    TextView mTvAccountHint;
    TextView mTvAccount;
    ImageView mIvProgress;
    TextView mTvBeginTime;
    TextView mTvBeginDes;
    TextView mTvEndTime;
    TextView mTvEndDes;
    LinearLayout mLlBankCard;
    TextView mTvAccountReturn;

    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, RefundStatusDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.check_refund_status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_status_detail;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        queryDetail(mDemandGid);
    }

    private void queryDetail(String demandGid) {
        showLoading();
        // A reply without an entity shows the server message as a toast instead of updating the
        // views. onFinished dismisses the loading indicator whether the call succeeded or failed.
        XbcClient.orderCancelDetail(demandGid, new EntityObserver<OrderCancelDetailEntity>() {
            @Override
            protected void onGot(OrderCancelDetailEntity entity, String msg, int code) {
                if (entity != null) {
                    updateViews(entity);
                } else {
                    showToast(msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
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
     * The account block, the paid state and the progress texts are set only when account_info is
     * present, while the amount and begin time are set in every case. The automatic-refund branch
     * runs last, so its paid texts and full progress image replace whatever the account block set.
     */
    private void updateViews(OrderCancelDetailEntity entity) {
        mTvMoney.setText(NumUtils.getMoneyFormat(entity.cancelreturnmoney));
        if (entity.account_info != null) {
            AccountItemEntity account_info = entity.account_info;
            AccountType accountType = AccountType.getTypeByCode(account_info.number_type);
            mTvAccountHint.setText(String.format("退款%s：", accountType.getDes()));
            if (accountType == AccountType.BANK_CARD) {
                mTvAccount.setText(getCardDisplay(account_info.bank_name, account_info.card_number, account_info.cardholder));
            } else {
                mTvAccount.setText(XbcUtils.getNameNumberDisplay(account_info.card_number, account_info.cardholder));
            }

            // Paid here means confirm_status equals CHECK_PASSED. That choice decides both the
            // status text and whether the progress image is half or full.
            final boolean isPaid = entity.confirm_status == CheckStatusType.CHECK_PASSED.getType();
            mTvDes.setText(isPaid ? "（财务已打款）" : "（财务处理中）");
            mIvProgress.setBackgroundResource(isPaid ? R.drawable.img_refund_progress_full : R.drawable.img_refund_progress_half);
            OrderCancelSourceType sourceType = OrderCancelSourceType.getTypeByCode(entity.source);
            // The begin description names who cancelled, taken from the source code's description.
            mTvBeginDes.setText(String.format("%s取消订单，客服已提交财务，预计三个工作日内到账", sourceType.getDes()));
            mTvEndTime.setVisibility(View.GONE);
            mTvEndDes.setText("财务已打款请查收是否到账");
            mTvEndDes.setSelected(isPaid);
        }

        mTvBeginTime.setText(TimeUtils.getYearDateTimeFromLong(entity.update_time));

        // 如果是系统自动退款的话，把ui也换了
        if (entity.passenger_return_type == PassengerReturnType.AUTO_RETURN_MONEY.getType()) {
            // 如果系统自己退款 显示 退款到同一账户
            mLlBankCard.setVisibility(View.GONE);
            mTvAccountReturn.setVisibility(View.VISIBLE);

            mIvProgress.setBackgroundResource(R.drawable.img_refund_progress_full);
            mTvDes.setText("（财务已打款）");
            mTvEndDes.setText("财务已打款请查收是否到账");
            mTvBeginDes.setText("客服已提交财务，预计三个工作日内到账");
            mTvEndDes.setSelected(true);
        } else {
            mLlBankCard.setVisibility(View.VISIBLE);
            mTvAccountReturn.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the bank name, the last four digits in full-width brackets and the holder name,
     * leaving out any empty part and its separator. For example, "Bank", "123456789" and "holder"
     * give "Bank （6789） holder". A card number shorter than four characters, such as "12", is
     * shown whole.
     */
    private String getCardDisplay(String bankName, String cardNum, String name) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bankName)) {
            sb.append(bankName);
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(cardNum)) {
            sb.append("（");
            if (cardNum.length() >= 4) {
                sb.append(cardNum.substring(cardNum.length() - 4));
            } else {
                sb.append(cardNum);
            }
            sb.append("）");
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
        }
        return sb.toString();
    }
}
