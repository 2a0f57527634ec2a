/*
 * Shows a web page with the details of one fleet quote on an unbooked demand, with an instant-book
 * button below it that stays visible only while the booking deadline is still ahead. While the
 * deadline is ahead, opening the screen asks the server whether to show a free-insurance badge and
 * places a lock on the quote. onStop asks for a lock removal and onRestart re-adds the lock if the
 * deadline has not passed. Tapping the button asks the server to generate an order and, on
 * success, opens deposit payment and closes this screen. Back presses first step back through the
 * page's own history.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.base.BaseH5Fragment;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.OrderGenerateEntity;
import com.torrarex.www.xiangbc.model.entity.OrderTracerDetailEntity;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.SimpleH5Fragment;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.FloatImageView;

import java.net.URI;

/**
 * 车队待抢夺详情
 */
public class MotorcadeQuoteDetailActivity extends BaseFragmentActivity {

    /**
     * Intent extra keys: newIntent writes them and initEventAndData reads them back, so each pair
     * must use the same key.
     */
    private final static String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private final static String EXTRA_QUOTE_GID = "EXTRA_QUOTE_GID";
    private final static String EXTRA_END_BOOKING_TIME = "EXTRA_END_BOOKING_TIME";

    private String mDemandGid, mQuoteGid;
    /**
     * Booking deadline passed to TimeUtils.getRelativeMillis; it is 0 when the launching intent
     * carries no such extra.
     */
    private Long mEndBookingTime;
    Button mBtnSubmit;
    FloatImageView mFdvImg;
    /**
     * Last answer from queryTracer; setInsuranceShow(true) reveals the badge only when this is
     * true, so the badge stays hidden until the server says otherwise.
     */
    private boolean isInsuranceShow;
    ImageView ivInsuranceShow;


    public static Intent newIntent(Context context, String demandGid, String quoteGid, long endBookingTime) {
        Intent intent = new Intent(context, MotorcadeQuoteDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_QUOTE_GID, quoteGid);
        intent.putExtra(EXTRA_END_BOOKING_TIME, endBookingTime);
        return intent;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);
        mEndBookingTime = getIntent().getLongExtra(EXTRA_END_BOOKING_TIME, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_submit;
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.motorcade_quote_detail);
    }


    @Override
    protected android.support.v4.app.Fragment createFragment() {
        // The page URL is built from the demand gid, the UNBOOKED category and the quote gid.
        SimpleH5Fragment fragment = SimpleH5Fragment.newInstance(UriHelper.getUrlMotorcadeQuoteDetail(mDemandGid, RequestCategoryType.UNBOOKED, mQuoteGid));
        // An empty page title falls back to the default screen title.
        fragment.setOnTitleListener(title -> {
            if (!TextUtils.isEmpty(title)) {
                setTvToolbarTitle(title);
            } else {
                setTvToolbarTitle(getString(R.string.motorcade_quote_detail));
            }
        });
        // Only the path of the new URL is compared with the fragment's starting URL. The same path
        // with a different query still counts as the detail page, so the button returns if the
        // deadline is ahead. Any other path hides both the button and the badge.
        fragment.setOnUrlChangeListener(url -> {
            try {
                URI url1 = URI.create(url);
                URI url2 = URI.create(fragment.getH5Url());
                // URI.create throws rather than returning null, and getPath is null for opaque
                // URIs such as "mailto:x". Such a URL takes the else branch and is treated as the
                // detail page.
                if (url1 != null && url2 != null && url2.getPath() != null && url1.getPath() != null) {
                    if (!url2.getPath().equals(url1.getPath())) {
                        mBtnSubmit.setVisibility(View.GONE);
                        setInsuranceShow(false);
                    } else {
                        mBtnSubmit.setVisibility(TimeUtils.getRelativeMillis(mEndBookingTime) <= 0 ? View.GONE : View.VISIBLE);
                        setInsuranceShow(true);
                    }
                } else {
                    mBtnSubmit.setVisibility(TimeUtils.getRelativeMillis(mEndBookingTime) <= 0 ? View.GONE : View.VISIBLE);
                    setInsuranceShow(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return fragment;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mBtnSubmit.setText(R.string.instant_book);
        // A result of zero or less from getRelativeMillis is treated as the deadline having
        // passed.
        boolean isOverTime = TimeUtils.getRelativeMillis(mEndBookingTime) <= 0;
        if (isOverTime) {
            mBtnSubmit.setVisibility(View.GONE);
            setInsuranceShow(false);
        } else {
            mBtnSubmit.setVisibility(View.VISIBLE);
            // Only a quote that can still be booked gets the insurance query and the lock.
            queryTracer(mDemandGid);
            addLock(mQuoteGid);

        }
        if (RequestCategoryType.UNBOOKED == RequestCategoryType.UNBOOKED) {
            // The floating image opens the customer-service dialog through onViewClicked.
            mFdvImg.setVisibility(View.VISIBLE);
        } else {
            mFdvImg.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the badge only if the last tracer query allowed it; false always hides it.
     */
    private void setInsuranceShow(boolean isShow) {
        if (isShow) {
            ivInsuranceShow.setVisibility(isInsuranceShow ? View.VISIBLE : View.GONE);
        } else {
            ivInsuranceShow.setVisibility(View.GONE);
        }
    }

    //查询是否显示保险图标
    private void queryTracer(String demandGid) {
        XbcClient.orderTracerDetail(demandGid, new EntityObserver<OrderTracerDetailEntity>() {
            @Override
            protected void onGot(OrderTracerDetailEntity entity, String msg, int code) {
                // Only unpaid_is_free_insurance == 1 shows the badge; a null entity or any other
                // value hides it.
                if (entity != null && entity.unpaid_is_free_insurance == 1) {
                    isInsuranceShow = true;
                    ivInsuranceShow.setVisibility(View.VISIBLE);
                } else {
                    isInsuranceShow = false;
                    ivInsuranceShow.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });

    }

    private void addLock(String quoteGid) {
        // The lock result is ignored; failures go only to the base observer's handling.
        XbcClient.quoteLockAdd(quoteGid, new EntityObserver<Object>() {
            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }

            @Override
            protected void onGot(Object entity, String msg, int code) {

            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the lock when the screen is no longer visible; onRestart takes it again.
        removeLock(mDemandGid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-locks only while the deadline is still ahead, the same test onViewCreated uses.
        if (TimeUtils.getRelativeMillis(mEndBookingTime) > 0) {
            addLock(mQuoteGid);
        }
    }

    private void removeLock(String quoteGid) {
        XbcClient.quoteLockRemove(quoteGid, new EntityObserver<Object>() {
            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }

            @Override
            protected void onGot(Object entity, String msg, int code) {

            }
        });

    }


    /**
     * The binding class routes clicks on both the submit button and the floating image here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                instantBook(mDemandGid, mQuoteGid);
                break;
            case R.id.fdv_img:
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
                break;
        }
    }


    // 抢单
    private void instantBook(String demandGid, String quoteGid) {
        // The loading indicator shown here is dismissed in onFinished.
        showLoading();
        XbcClient.orderGenerate(demandGid, quoteGid, new EntityObserver<OrderGenerateEntity>() {
            @Override
            protected void onGot(OrderGenerateEntity entity, String msg, int code) {
                // A response without an order_gid counts as failure: the server message is shown
                // and the user stays on this screen.
                if (entity == null || TextUtils.isEmpty(entity.order_gid)) {
                    showToast(msg);
                } else {
                    gotoPayDeposit(demandGid, entity.order_gid);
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

    private void gotoPayDeposit(String demandGid, String orderGid) {
        // Clears the trusteeship order flag before paying the deposit. finish() keeps Back from
        // returning to a quote that is already booked.
        UserManager.saveIsOrderTypeTrusteeShip(false);
        startActivity(PayActivity.newIntent(this, demandGid, orderGid, PayForType.DEPOSIT));
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back first walks the web page's history and closes the screen only when there is nothing
        // left to go back to.
        Fragment fragment = getFragment();
        if (fragment instanceof BaseH5Fragment) {
            BaseH5Fragment h5Fragment = (BaseH5Fragment) fragment;
            if (h5Fragment.canGoBack()) {
                h5Fragment.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackPressed for the back key. It returns true to consume the event when the
        // page went back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getFragment();
            if (fragment instanceof BaseH5Fragment) {
                BaseH5Fragment h5Fragment = (BaseH5Fragment) fragment;
                if (h5Fragment.canGoBack()) {
                    h5Fragment.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
