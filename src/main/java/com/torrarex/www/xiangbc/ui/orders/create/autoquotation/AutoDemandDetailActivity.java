/*
 * Shows the details of one demand in an embedded web page fragment, and for unbooked demands also
 * shows a submit button and a floating image. The three launch values travel as intent extras
 * built by newIntent and are read back in initEventAndData. They then feed the page URL in
 * createFragment and the visibility choices in initEventAndData and onViewCreated. Clicking the
 * button hands the demand id to the motorcade quote manager, and clicking the floating image opens
 * the customer service dialog for the same demand.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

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
import com.torrarex.www.xiangbc.ui.orders.manager.ToMotorcadeQuoteManager;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public class AutoDemandDetailActivity extends BaseFragmentActivity {

    private static final String EXTRA_DEMAND_GID = "extra_demand_gid";
    private static final String EXTRA_CATEGORY_TYPE = "EXTRA_CATEGORY_TYPE";
    private static final String EXTRA_QUOTE_GID = "EXTRA_QUOTE_GID";
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.fdv_img)
    FloatImageView mFdvImg;
    private String mDemandGid;
    private RequestCategoryType mCategoryType;
    private String mQuoteGid;

    /**
     * The category type is stored as a Serializable extra, so it must be read back with
     * getSerializableExtra and a cast, as initEventAndData does.
     */
    public static Intent newIntent(Context packageContext, String demandGid, RequestCategoryType type,String autoQuoteGid) {
        Intent intent = new Intent(packageContext, AutoDemandDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_CATEGORY_TYPE, type);
        intent.putExtra(EXTRA_QUOTE_GID, autoQuoteGid);

        return intent;
    }
    @Override
    protected Fragment createFragment() {
        // The URL is built from the three fields filled in initEventAndData. If the base class
        // asks for the fragment before that method runs, all three are still null here.
        return SimpleH5Fragment.newInstance(UriHelper.getUrlDemandDetailNew(mDemandGid,mCategoryType,mQuoteGid));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        // A missing extra yields null, which fails both UNBOOKED checks, so the button and the
        // floating image stay hidden.
        mCategoryType = (RequestCategoryType) getIntent().getSerializableExtra(EXTRA_CATEGORY_TYPE);
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);

        // Only UNBOOKED demands get a visible submit button with its label. Every other type, null
        // included, hides it.
        if (mCategoryType == RequestCategoryType.UNBOOKED) {
            mBtnSubmit.setVisibility(View.VISIBLE);
            mBtnSubmit.setText("查看报价");
        } else {
            mBtnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_submit;
    }

    @Override
    protected String getToolbarTitleStr() {
        return "订单详情";
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (mCategoryType == RequestCategoryType.UNBOOKED) {
            mFdvImg.setVisibility(View.VISIBLE);
        } else {
            mFdvImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_submit, R.id.fdv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                demandPublish(mDemandGid);
                break;
            case R.id.fdv_img:
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
        }
    }

    private void demandPublish(String demandId) {
        // The manager receives this activity, its loading dialog and its fragment manager, so it
        // can show progress and dialogs on this screen.
        ToMotorcadeQuoteManager.getInstance().toMotorcadeQuote(this, mLoadingDialog, getSupportFragmentManager(), null, demandId);
    }
}
