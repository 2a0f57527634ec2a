/*
 * Shows a demand detail screen whose content is a web page in a SimpleH5Fragment, built from the
 * demand gid, category type and quote gid passed in the Intent. newIntent packs the three extras,
 * initEventAndData unpacks them and hides the layout's submit button, and createFragment turns
 * them into a URL through UriHelper. onViewCreated shows the floating image only for UNBOOKED
 * demands, and tapping it opens the customer services dialog for this demand.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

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
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.FloatImageView;

/**
 * 推爆需求订单详情
 */
public class PromotionDemandDetailActivity extends BaseFragmentActivity {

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

    public static Intent newIntent(Context context, String demandGid, RequestCategoryType
            categoryType, String quoteGid) {
        Intent intent = new Intent(context, PromotionDemandDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        // The enum travels as a Serializable extra and is cast back in initEventAndData.
        intent.putExtra(EXTRA_CATEGORY_TYPE, categoryType);
        intent.putExtra(EXTRA_QUOTE_GID, quoteGid);
        return intent;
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
    protected Fragment createFragment() {
        // Reads the fields that initEventAndData fills, so the URL is complete only if the base
        // class calls that method first.
        return SimpleH5Fragment.newInstance(UriHelper.getUrlDemandDetailPromotion(mDemandGid,
                mCategoryType, mQuoteGid));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mCategoryType = (RequestCategoryType) getIntent().getSerializableExtra
                (EXTRA_CATEGORY_TYPE);
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);
        // The layout contains a submit button that this screen does not use, so it is hidden
        // outright.
        mBtnSubmit.setVisibility(View.GONE);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // A missing category extra leaves mCategoryType null, which fails this check and hides the
        // image.
        if (mCategoryType == RequestCategoryType.UNBOOKED) {
            mFdvImg.setVisibility(View.VISIBLE);
        } else {
            mFdvImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fdv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fdv_img:
                // Passes the demand gid read from the Intent, which is null if that extra was
                // absent.
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
            default:
                break;
        }
    }
}
