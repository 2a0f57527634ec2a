/*
 * Shows one order's detail page as an H5 web fragment whose URL is built from the demand gid,
 * category and quote gid. createFragment reads fields set in initEventAndData, so those extras
 * must be read first. A submit button leads to the quotes list and appears only for an unbooked
 * demand whose quote deadline has not passed and that already has quotes. A floating image opens
 * the customer-services dialog for the demand.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.SimpleH5Fragment;
import com.torrarex.www.xiangbc.ui.orders.unbooked.QuotesListActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

public class OrderDetailActivity extends BaseFragmentActivity {

    private static final String EXTRA_CATEGORY_TYPE = "EXTRA_CATEGORY_TYPE";
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_REQUEST_END_TIME = "EXTRA_REQUEST_END_TIME";
    private static final String EXTRA_QUOTED_MOTORCADES_AMOUNT = "EXTRA_QUOTED_MOTORCADES_AMOUNT";
    private static final String EXTRA_QUOTE_GID = "EXTRA_QUOTE_GID";

    private RequestCategoryType mCategoryType;
    private String mDemandGid;
    private String mQuoteGid;
    private long mRequestEndTime;
    private int mQuotedMotorcadesAmount;
    @BindView(R.id.btn_submit)
    protected Button mBtnSubmit;

    /**
     * Passes 0 for the end time and the quoted amount, so the check-quote button always stays
     * hidden. For example, an amount of 0 fails the "> 0" test whatever the time.
     */
    public static Intent newIntent(Context context, RequestCategoryType requestCategoryType, String demandGid, String quoteGid) {
        return newIntent(context, requestCategoryType, demandGid, 0, 0, quoteGid);
    }

    public static Intent newIntent(Context context, RequestCategoryType requestCategoryType, String demandGid, long requestEndTime, int quotedMotorcadesAmount, String quoteGid) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_CATEGORY_TYPE, requestCategoryType);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_REQUEST_END_TIME, requestEndTime);
        intent.putExtra(EXTRA_QUOTED_MOTORCADES_AMOUNT, quotedMotorcadesAmount);
        intent.putExtra(EXTRA_QUOTE_GID, quoteGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The category travels as a Serializable extra and must be cast back. Missing long and int
        // extras default to 0, which hides the submit button.
        mCategoryType = (RequestCategoryType) getIntent().getSerializableExtra(EXTRA_CATEGORY_TYPE);
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mRequestEndTime = getIntent().getLongExtra(EXTRA_REQUEST_END_TIME, 0);
        mQuotedMotorcadesAmount = getIntent().getIntExtra(EXTRA_QUOTED_MOTORCADES_AMOUNT, 0);
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.order_detail);
    }

    @Override
    protected Fragment createFragment() {
        // The URL depends on fields that initEventAndData fills in.
        return SimpleH5Fragment.newInstance(UriHelper.getUrlOrderDetail(mDemandGid, mCategoryType, mQuoteGid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mBtnSubmit.setText(R.string.check_quote);
        // A positive relative time from TimeUtils is taken to mean the quote deadline is still
        // ahead. For example, an end time of 0 from the short newIntent does not pass unless
        // getRelativeMillis returns a positive value for it.
        boolean isQuoteDeadlineReachedNot = TimeUtils.getRelativeMillis(mRequestEndTime) > 0;
        boolean isQuotedMotorcadesAmountValid = mQuotedMotorcadesAmount > 0;
        // All three conditions must hold. A booked order, a past deadline, or zero quotes each
        // hide the button.
        if (mCategoryType == RequestCategoryType.UNBOOKED && isQuoteDeadlineReachedNot && isQuotedMotorcadesAmountValid)
            mBtnSubmit.setVisibility(View.VISIBLE);
        else
            mBtnSubmit.setVisibility(View.GONE);
        // The listener is set even when the button is hidden. It has no effect then, because a
        // GONE view cannot be clicked.
        mBtnSubmit.setOnClickListener(v -> gotoQuotesList(mDemandGid, mRequestEndTime));
    }

    private void gotoQuotesList(String demandGid, long requestEndTime) {
        startActivity(QuotesListActivity.newIntent(this, demandGid, requestEndTime));
        // Finishing removes the detail screen, so going back from the quotes list skips it.
        finish();
    }

    @OnClick(R.id.fdv_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fdv_img:
                // Only fdv_img is bound to this handler, so the switch has a single case.
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
        }
    }
}
