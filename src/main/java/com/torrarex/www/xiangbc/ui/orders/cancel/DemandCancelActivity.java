/*
 * Hosts the demand-cancel screen. It reads the demand id, request end time and quoted fleet count
 * from the launching Intent, decides whether cancelling costs credit, and passes the id and that
 * flag to DemandCancelFragment. The fragment later hands a filled CancelParams back through
 * onSubmit. This activity sends it with XbcClient.orderCancel, and on success posts
 * DEMAND_CANCEL_SUBMITTED and closes.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.params.CancelParams;
import com.torrarex.www.xiangbc.util.TimeUtils;

/**
 * 取消需求Activity
 */

public class DemandCancelActivity extends BaseFragmentActivity implements OnCancelSubmitCallback{

    /**
     * Extra keys shared by newIntent and initEventAndData; both sides must use the same constants
     * or the values read back as defaults.
     */
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_REQUEST_END_TIME = "EXTRA_REQUEST_END_TIME";
    private static final String EXTRA_QUOTED_MOTORCADES_AMOUNT = "EXTRA_QUOTED_MOTORCADES_AMOUNT";

    private String mDemandGid;
    private long mRequestEndTIme;
    private int mQuotedMotorcadesAmount;


    public static Intent newIntent(Context context, String mDemandGid, long requestEndTime,
                                   int quotedMotorcadesAmount) {
        Intent intent = new Intent(context, DemandCancelActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, mDemandGid);
        intent.putExtra(EXTRA_REQUEST_END_TIME, requestEndTime);
        intent.putExtra(EXTRA_QUOTED_MOTORCADES_AMOUNT, quotedMotorcadesAmount);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        // Missing extras fall back to 0, so an Intent not built by newIntent yields an end time of
        // 0 and a quoted count of 0.
        mRequestEndTIme = getIntent().getLongExtra(EXTRA_REQUEST_END_TIME, 0);
        mQuotedMotorcadesAmount = getIntent().getIntExtra(EXTRA_QUOTED_MOTORCADES_AMOUNT, 0);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.cancel_order);
    }

    @Override
    protected Fragment createFragment() {
        // Reads the fields filled in initEventAndData, so that call must already have run. The
        // credit flag is computed once here and fixed in the fragment arguments.
        return DemandCancelFragment.newInstance(mDemandGid, shouldReduceCreditValue(mRequestEndTIme, mQuotedMotorcadesAmount));
    }

    /**
     * 取消订单是否要减信用值：请求截止时间未到，或已有车队报价时需要
     */
    private boolean shouldReduceCreditValue(long requestEndTime, int quotedMotorcadesAmount) {
        long relativeMillis = TimeUtils.getRelativeMillis(requestEndTime);
        // Either condition alone is enough. With 2 quoted fleets the result is true even if the
        // end time has passed; with 0 fleets and a relative time of 0 or less it is false.
        return relativeMillis > 0 || quotedMotorcadesAmount > 0;
    }

    @Override
    public void onSubmit(CancelParams params) {
        // The loading indicator shown here is removed in the onFinished callback below.
        showLoading();
        XbcClient.orderCancel(params, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object entity, String msg, int code) {
                showToast(msg);
                postEvent(Event.EventType.DEMAND_CANCEL_SUBMITTED);
                finish();
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }
}
