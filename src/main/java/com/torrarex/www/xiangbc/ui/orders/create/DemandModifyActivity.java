/*
 * Hosts DemandModifyFragment to edit an existing demand given by its id, sends the edited
 * parameters to the server, and returns a result to the caller. The fragment calls back through
 * onSubmit. On success the activity finishes with RESULT_OK; for a temporary demand it also
 * attaches a DemandTmpPublishParams, which the caller reads with getDemandTmpPublishParams.
 * createFragment reads the fields set in initEventAndData, so that method must run before the
 * fragment is created.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.params.DemandParams;
import com.torrarex.www.xiangbc.model.params.DemandTmpPublishParams;

public class DemandModifyActivity extends BaseFragmentActivity implements BaseDemandFragment
        .OnDemandSubmitCallback {

    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    /** 是否是临时单 */
    private static final String EXTRA_IS_TMP = "EXTRA_IS_TMP";
    private static final String EXTRA_RESULT_DEMAND_TMP_PUBLISH_PARAMS = "EXTRA_RESULT_DEMAND_TMP_PUBLISH_PARAMS";

    public static Intent newIntent(Context context, String demandGid, boolean isTmp) {
        Intent intent = new Intent(context, DemandModifyActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_IS_TMP, isTmp);
        return intent;
    }

    private String mDemandGid;
    private boolean mIsTemp;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        // A missing flag defaults to true, so an intent not built by newIntent is treated as a
        // temporary demand.
        mIsTemp = getIntent().getBooleanExtra(EXTRA_IS_TMP, true);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.modify_order);
    }

    @Override
    protected Fragment createFragment() {
        return DemandModifyFragment.newInstance(mDemandGid, mIsTemp);
    }

    @Override
    public void onSubmit(final DemandParams params) {
        showLoading();
        // The response entity is ignored: success only triggers the result, and the result is
        // built from the submitted params.
        XbcClient.demandModify(mDemandGid, params, mIsTemp, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object entity, String message, int code) {
                setResult(mDemandGid, mIsTemp, params);
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * For a temporary demand, the result carries the demand id, the contact phone and the begin
     * area taken from the submitted params; for example, id "abc" gives a DemandTmpPublishParams
     * whose demand_tmp_id is "abc". A regular demand returns RESULT_OK with no data.
     */
    private void setResult(String demandGid, boolean isTmp, DemandParams params) {
        if (isTmp) {
            Intent intent = new Intent();
            DemandTmpPublishParams tmpPublishParams = new DemandTmpPublishParams();
            tmpPublishParams.setDemand_tmp_id(demandGid);
            tmpPublishParams.setPhone(params.getContacts_phone());
            tmpPublishParams.setAreaParams(params.getBeginAreaParams());
            intent.putExtra(EXTRA_RESULT_DEMAND_TMP_PUBLISH_PARAMS, tmpPublishParams);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Returns null when the result has no intent, and also when the extra is absent, as after a
     * non-temporary edit.
     */
    public static DemandTmpPublishParams getDemandTmpPublishParams(Intent data) {
        if (data == null) {
            return null;
        } else {
            return (DemandTmpPublishParams) data.getSerializableExtra(EXTRA_RESULT_DEMAND_TMP_PUBLISH_PARAMS);
        }
    }
}
