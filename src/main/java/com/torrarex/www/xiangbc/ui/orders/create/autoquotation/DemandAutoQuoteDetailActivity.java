/*
 * Shows the preview page for one demand, identified by a gid string from the Intent, inside a
 * SimpleH5Fragment, and lets the user modify the order or open the customer services dialog.
 * newIntent packs the gid and initEventAndData reads it into mDemandGid, which createFragment, the
 * modify request and the dialog all use. The page is reloaded on every resume. After a successful
 * modification, control passes to DemandPreviewNewActivity while this screen and
 * DemandAutoQuotationVehicleActivity close.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.ui.SimpleH5Fragment;
import com.torrarex.www.xiangbc.util.DialogUtils;

public class DemandAutoQuoteDetailActivity extends BaseFragmentActivity {
    /**
     * Request code for DemandModifyNewActivity; onActivityResult acts only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_CODE_MODIFY_ORDER = 100;
    private static final String TAG = DemandAutoQuoteDetailActivity.class.getSimpleName();

    private static final String EXTRA_DEMAND_GID = "extra_demand_gid";

    private String mDemandGid;

    public static Intent newIntent(Context context, String demandGid) {
        Intent intent;
        intent = new Intent(context, DemandAutoQuoteDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_quote_detail;
    }

    @Override
    protected String getToolbarTitleStr() {
        return "行程预览";
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected Fragment createFragment() {
        // Reads mDemandGid, so the preview URL is right only once initEventAndData has stored the
        // gid.
        return SimpleH5Fragment.newInstance(UriHelper.getUrlDemandPreviewNew(mDemandGid));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page whenever the screen comes back to the front, such as after
        // DemandModifyNewActivity closes, so that edits show up.
        reloadH5(mDemandGid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_ORDER:
                    reloadH5(mDemandGid);
                    // On a successful modification, open the new preview, close
                    // DemandAutoQuotationVehicleActivity through its static instance, then close
                    // this screen; any other request code or result is ignored.
                    startActivity(DemandPreviewNewActivity.newIntent(this, mDemandGid));
                    DemandAutoQuotationVehicleActivity.instance.finish();
                    finish();
                    break;
            }
        }
    }

    private void reloadH5(String demandGid) {
        Fragment fragment = getFragment();
        // Only a SimpleH5Fragment can reload; any other fragment, or none, is left as it is.
        if (fragment instanceof SimpleH5Fragment) {
            ((SimpleH5Fragment) fragment).reload();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_order:
                startActivityForResult(DemandModifyNewActivity.newIntent(this, mDemandGid),
                        REQUEST_CODE_MODIFY_ORDER);
                break;
            case R.id.fdv_img:
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
        }
    }
}
