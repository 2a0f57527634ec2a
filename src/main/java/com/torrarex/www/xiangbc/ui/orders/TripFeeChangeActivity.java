package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseSubmitFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.type.TripFeeChangeHandleType;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;

/**
 * A trip fee change the motorcade has started and the platform has passed: it shows the trip and
 * quote before and after the change, and the submit button lets the user agree to it or refuse
 * it. Once the server has the answer, the order lists refresh and the screen closes.
 */
public class TripFeeChangeActivity extends BaseSubmitFragmentActivity {

    private static final String EXTRA_QUOTATION_ADJUSTMENT_GID = "EXTRA_QUOTATION_ADJUSTMENT_GID";

    private String mQuotationAdjustmentGid;

    /**
     * oldStatus, the adjustment's earlier state, is not needed here: the server answers by gid.
     */
    public static Intent newIntent(Context context, String quotationAdjustmentGid, int oldStatus) {
        Intent intent = new Intent(context, TripFeeChangeActivity.class);
        intent.putExtra(EXTRA_QUOTATION_ADJUSTMENT_GID, quotationAdjustmentGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // createFragment and the answer both use the gid, so it is read first.
        mQuotationAdjustmentGid = getIntent().getStringExtra(EXTRA_QUOTATION_ADJUSTMENT_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.trip_fee_change_preview);
    }

    @Override
    protected Fragment createFragment() {
        return VmXbcTripFeeChangePreviewFragment.newInstance(mQuotationAdjustmentGid);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mBtnSubmit.setOnClickListener(v -> onSubmitClicked());
    }

    @Override
    protected void onSubmitClicked() {
        new CustomAlertDialog.Builder(this)
                .setTitle(getString(R.string.trip_fee_change_preview))
                .setMessage(getString(R.string.motorcade_launch_trip_fee_change))
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(TripFeeChangeHandleType.REFUSE.getDes(), v -> handleTripFeeChange(TripFeeChangeHandleType.REFUSE))
                .setPositiveButton(R.string.confirm, v -> handleTripFeeChange(TripFeeChangeHandleType.AGREE))
                .create()
                .show();
    }

    private void handleTripFeeChange(TripFeeChangeHandleType type) {
        showLoading();
        XbcClient.tripFeeChangeHandle(mQuotationAdjustmentGid, type, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object obj, String msg, int code) {
                showToast(msg);
                postEvent(Event.EventType.REFRESH_ORDER_LIST);
                finish();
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
}
