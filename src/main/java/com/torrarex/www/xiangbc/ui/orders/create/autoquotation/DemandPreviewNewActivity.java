/*
 * Previews a demand, identified by the gid passed in the launching Intent, as a web page hosted in
 * a SimpleH5Fragment, and lets the user publish it, edit it or contact customer service. The
 * demand type read in initEventAndData picks the preview URL. demandDetail, started from
 * onViewCreated, later caches the full DemandDetailEntity and overwrites mDemandType with the
 * server value, and publishing needs that cached entity. Both the back key and the modify button
 * leave for DemandModifyNewActivity and finish this screen, while onResume reloads the page so it
 * shows current content.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.ui.SimpleH5Fragment;
import com.torrarex.www.xiangbc.ui.orders.manager.ToMotorcadeQuoteManager;
import com.torrarex.www.xiangbc.util.DialogUtils;

/**
 * 需求预览页面
 */

public class DemandPreviewNewActivity extends BaseFragmentActivity {

    /**
     * Intent extra keys shared by the newIntent builders and initEventAndData.
     */
    private static final String EXTRA_DEMAND_GID = "extra_demand_gid";
    private static final String EXTRA_DEMAND_TYPE = "extra_demand_type";


    @BindView(R.id.tv_modify_order)
    TextView mTvModifyOrder;
    @BindView(R.id.tv_instant_publish)
    TextView mTvInstantPublish;
    @BindView(R.id.iv_insurance_show)
    ImageView ivInsuranceShow;


    private static final String TAG = DemandPreviewNewActivity.class.getSimpleName();
    private static final int REQUEST_CODE_MODIFY_ORDER = 100;

    /**
     * Filled from the Intent at start; mDemandType and mDemandDetailEntity are then replaced once
     * demandDetail returns a non-null result.
     */
    private String mDemandGid;
    private int mDemandType;
    private DemandDetailEntity mDemandDetailEntity;


    /**
     * Builds a launch Intent without a type, so initEventAndData falls back to the auto-quoted
     * type and createFragment loads the standard preview URL.
     */
    public static Intent newIntent(Context context, String demandGid) {
        Intent it = new Intent(context, DemandPreviewNewActivity.class);
        it.putExtra(EXTRA_DEMAND_GID, demandGid);
        return it;
    }

    public static Intent newIntent(Context context, String demandGid, int demandType) {
        Intent it = new Intent(context, DemandPreviewNewActivity.class);
        it.putExtra(EXTRA_DEMAND_GID, demandGid);
        it.putExtra(EXTRA_DEMAND_TYPE, demandType);
        return it;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_preview;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        // The default applies whenever the extra is absent, as with the one-argument newIntent.
        mDemandType = getIntent().getIntExtra(EXTRA_DEMAND_TYPE, DemandType.AUTO_QUOTED_PRICE.getType());
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.demand_preview);
    }

    @Override
    protected Fragment createFragment() {
        // Reads mDemandGid and mDemandType, so it depends on initEventAndData having filled them
        // first. The normal-customer type gets the real-time preview URL and every other type the
        // standard one; the later server update to mDemandType does not change the URL already
        // loaded.
        return SimpleH5Fragment.newInstance(mDemandType == DemandType.NORMAL_CUSTOMER.getType() ? UriHelper.getUrlDemandRealTimePreviewNew(mDemandGid) : UriHelper.getUrlDemandPreviewNew(mDemandGid));
    }

    /**
     * Back does not return to the previous screen: it opens the modify screen for the same demand
     * and finishes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(DemandModifyNewActivity.newIntent(this, mDemandGid));
        finish();
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        demandDetail();
    }


    @OnClick({R.id.tv_instant_publish, R.id.fdv_img, R.id.tv_modify_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fdv_img : {
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
            }
            case R.id.tv_instant_publish: {
                gotoVehicleActivity(mDemandGid);
                break;
            }
            case R.id.tv_modify_order: {
                startActivity(DemandModifyNewActivity.newIntent(this, mDemandGid));
                finish();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the page picks up edits made while this
        // screen was in the background.
        reloadH5(mDemandGid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the modify request code triggers a reload; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_ORDER:
                    reloadH5(mDemandGid);
                    break;
            }
        }
    }

    private void reloadH5(String demandGid) {
        // The reload happens only when the hosted fragment is a SimpleH5Fragment; otherwise the
        // call does nothing.
        Fragment fragment = getFragment();
        if (fragment instanceof SimpleH5Fragment) {
            ((SimpleH5Fragment) fragment).reload();
        }
    }

    private void demandDetail() {
        XbcClient.demandDetail(mDemandGid, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity result, String message, int code) {
                // A null result leaves the earlier entity and type as they were.
                if (result != null) {
                    mDemandDetailEntity = result;
                    mDemandType = result.demand_type;
                }
            }

            @Override
            protected void onFailed(String error) {
                super.onFailed(error);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void gotoVehicleActivity(final String gid) {
        // Without the cached entity the tap only starts a new fetch and returns, so the user has
        // to tap publish again once the detail has arrived.
        if (mDemandDetailEntity == null) {
            demandDetail();
            return;
        }
        // siji_type comes from the cached entity, and mDemandType holds the server value once the
        // fetch has succeeded.
        ToMotorcadeQuoteManager.getInstance().toMotorcadeQuote(mDemandDetailEntity.siji_type, this, mLoadingDialog, getSupportFragmentManager(), null, gid, mDemandType);
    }
}
