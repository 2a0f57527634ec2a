/*
 * Shows a fleet's automatic quote detail in an H5 fragment and lets the user book it until a
 * booking deadline. The intent carries the demand id, the quote id and the deadline. While the
 * deadline has not passed, onViewCreated queries whether the insurance float should appear and
 * calls quoteLockAddAuto for the quote; onRestart repeats that call under the same condition, and
 * onStop always calls quoteLockRemoveAuto. URL changes inside the web page show the book button
 * and the float only on the first page's path. Booking requests an order and, on success, opens
 * deposit payment, while back presses walk the web history before leaving.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;

import java.net.URI;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 车队自动报价详情界面
 */
public class MotorcadeAutoQuoteDetailActivity extends BaseFragmentActivity {
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_QUOTE_GID = "EXTRA_QUOTE_GID";
    private static final String EXTRA_END_BOOKING_TIME = "EXTRA_END_BOOKING_TIME";
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.fdv_img)
    ImageView ivInsuranceShow;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private String mDemandGid;
    private String mQuoteGid;
    /**
     * Boxed from getLongExtra with a default of 0; getRelativeMillis at or below 0 is treated as
     * the deadline having passed, so a missing extra always counts as expired.
     */
    private Long mEndBookingTime;
    /**
     * 是否显示
     */
    private boolean isInsuranceShow = false;

    /**
     * The second argument is stored as the demand id and the third as the quote id, whatever their
     * parameter names.
     */
    public static Intent newIntent(Context context, String demandad, String orderGid, long endBookingTime) {
        Intent intent = new Intent(context, MotorcadeAutoQuoteDetailActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandad);
        intent.putExtra(EXTRA_QUOTE_GID, orderGid);
        intent.putExtra(EXTRA_END_BOOKING_TIME, endBookingTime);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motorcade_auto_quote_detail;
    }

    @Override
    protected String getToolbarTitleStr() {
        return "车辆详情";
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);
        mEndBookingTime = getIntent().getLongExtra(EXTRA_END_BOOKING_TIME, 0);
    }

    @Override
    protected Fragment createFragment() {
        // The page URL is built from the demand and quote ids, so initEventAndData must have run
        // before the fragment is created.
        final SimpleH5Fragment fragment = SimpleH5Fragment.newInstance(
                UriHelper.getUrlAutoQuoteMotorcadeQuoteDetail(mDemandGid, mQuoteGid));
        fragment.setOnTitleListener(new BaseH5Fragment.OnTitleListener() {
            @Override
            public void onTitle(String title) {
                // An empty page title falls back to the fixed toolbar title.
                if (!TextUtils.isEmpty(title)) {
                    setTvToolbarTitle(title);
                } else {
                    setTvToolbarTitle("车辆详情");
                }
            }
        });
        fragment.setOnUrlChangeListener(new BaseH5Fragment.OnUrlChangeListener() {
            @Override
            public void onUrlChange(String url) {

                URI currentUrl;
                URI currentH5Url;
                // URI.create throws on malformed input or null, so a bad URL or a null getH5Url is
                // caught here and leaves the button and float as they were.
                try {
                    currentUrl = URI.create(url);
                    currentH5Url = URI.create(fragment.getH5Url());
                    // When either URI has no path, for example an opaque URI, the page is treated
                    // as the detail page.
                    if (currentUrl != null && currentH5Url != null && currentH5Url.getPath() != null && currentUrl.getPath() != null) {
                        // Only the paths are compared, so the query is ignored: a first page at
                        // /detail?x=1 and a later one at /detail?x=2 both count as the detail
                        // page, while any other path hides the button and float.
                        if (currentH5Url.getPath().equals(currentUrl.getPath())) {
                            mBtnSubmit.setVisibility(TimeUtils.getRelativeMillis(mEndBookingTime) <= 0 ? View.GONE : View.VISIBLE);
                            setInsuranceShow(true);
                        } else {
                            mBtnSubmit.setVisibility(View.GONE);
                            setInsuranceShow(false);
                        }
                    } else {
                        mBtnSubmit.setVisibility(TimeUtils.getRelativeMillis(mEndBookingTime) <= 0 ? View.GONE : View.VISIBLE);
                        setInsuranceShow(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return fragment;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mBtnSubmit.setText(R.string.instant_book);
        // 超过预订截止时间则隐藏预订按钮
        boolean isExceedBooingTIme = TimeUtils.getRelativeMillis(mEndBookingTime) <= 0;
        // The demand query and the quote lock call are made only while booking is still possible.
        if (isExceedBooingTIme) {
            mBtnSubmit.setVisibility(View.GONE);
            setInsuranceShow(false);
        } else {
            mBtnSubmit.setVisibility(View.VISIBLE);
            queryTracer(mDemandGid);
            addLock(mQuoteGid);
        }
    }

    /**
     * 控制保险悬浮窗的显示，非详情页时隐藏
     */
    private void setInsuranceShow(boolean isH5) {
        // The float shows only when the page is the detail page and the server flag stored in
        // isInsuranceShow is set; isInsuranceShow stays false until queryTracer reports 1.
        if (isH5) {
            ivInsuranceShow.setVisibility(isInsuranceShow ? View.VISIBLE : View.GONE);
        } else {
            ivInsuranceShow.setVisibility(View.GONE);
        }
    }

    /**
     * 查询悬浮窗是否显示 0-不显示，1-显示
     *
     * @param demandGid
     */
    private void queryTracer(String demandGid) {
        XbcClient.orderTracerDetail(demandGid, new EntityObserver<OrderTracerDetailEntity>() {
            @Override
            protected void onGot(OrderTracerDetailEntity orderTracerDetailEntity, String message, int code) {
                // A flag value of exactly 1 shows the float; a null entity or any other value
                // hides it.
                if (orderTracerDetailEntity != null && orderTracerDetailEntity.unpaid_is_free_insurance == 1) {
                    isInsuranceShow = true;
                    ivInsuranceShow.setVisibility(View.VISIBLE);
                } else {
                    ivInsuranceShow.setVisibility(View.GONE);
                    isInsuranceShow = false;
                }
            }

            @Override
            protected void onFailed(String d) {
                super.onFailed(d);
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    private void addLock(String guid) {
        // The server response is ignored; the call is made for its side effect only.
        XbcClient.quoteLockAddAuto(guid, new EntityObserver<Object>() {
            @Override
            protected void onFailed(String d) {
                super.onFailed(d);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }

            @Override
            protected void onGot(Object object, String message, int code) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike onStop, which always calls removeLock, the lock is re-added only while the
        // deadline has not passed.
        if (TimeUtils.getRelativeMillis(mEndBookingTime) > 0) {
            addLock(mQuoteGid);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the activity stops being visible, including when PayActivity opens.
        // addLock runs from onViewCreated and again from onRestart.
        removeLock(mQuoteGid);
    }

    private void removeLock(String guid) {
        // The response is ignored, so a failed removal has no effect on the screen.
        XbcClient.quoteLockRemoveAuto(guid, new EntityObserver<Object>() {
            @Override
            protected void onFailed(String d) {
                super.onFailed(d);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }

            @Override
            protected void onGot(Object object, String message, int code) {

            }
        });
    }

    /**
     * The fdv_img view opens the customer service dialog for this demand rather than an insurance
     * screen.
     */
    @OnClick({R.id.btn_submit, R.id.fdv_img})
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

    /**
     * 确认预定
     */
    private void instantBook(final String demandGid, final String quoteGid) {
        // The loading indicator is dismissed in onFinished, which runs after both success and
        // failure.
        showLoading();
        XbcClient.orderGenerateAuto(demandGid, quoteGid, new EntityObserver<OrderGenerateEntity>() {

            @Override
            protected void onGot(OrderGenerateEntity object, String message, int code) {
                // Code 1 with an order id opens deposit payment, and code 1 without one shows the
                // server message. Code -2 shows a dialog whose confirm button opens the unbooked
                // orders list and finishes this screen. Any other code shows nothing beyond
                // closing the loading indicator.
                if (code == 1) { //成功
                    if (object != null && !TextUtils.isEmpty(object.order_gid)) {
                        gotoPayDeposit(demandGid, object.order_gid);
                    } else {
                        showToast(message);
                    }
                } else if (code == -2) {
                    //仍然使用服务端返回的提示框
                    showHintDialog("温馨提示", message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(HomeActivity.newOrderIntent(MotorcadeAutoQuoteDetailActivity.this, RequestCategoryType.UNBOOKED.getType()));
                            MotorcadeAutoQuoteDetailActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            protected void onFailed(String desc) {
                super.onFailed(desc);
                showToast(desc);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * The first argument becomes the dialog title and the second its message; the single neutral
     * confirm button runs listener.
     */
    protected void showHintDialog(String carName, String expireTime, final View.OnClickListener listener) {
        new CustomAlertDialog.Builder(this)
                .setTitle(carName)
                .setMessage(expireTime)
                .setNeutralButton(R.string.confirm, listener)
                .create()
                .show();
    }

    /**
     * 确认预定完成之后，进入支付定金界面
     *
     * @param orderGid
     */
    private void gotoPayDeposit(String demandGid, String orderGid) {
        // Saves the trustee-ship order flag before PayActivity opens; this screen stays
        // underneath, and its onStop then calls removeLock.
        UserManager.saveIsOrderTypeTrusteeShip(true);
        startActivity(PayActivity.newIntent(this, demandGid, orderGid, PayForType.DEPOSIT));
    }

    /**
     * Back first steps through the web page history and only leaves the activity when the fragment
     * cannot go back any further.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        if (fragment instanceof BaseH5Fragment) {
            BaseH5Fragment h5Fragment = (BaseH5Fragment) fragment;
            if (h5Fragment.canGoBack()) {
                h5Fragment.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key here as well and returns true when the web view went back, so the
        // event is consumed before it can close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getFragment();
            if (fragment instanceof BaseH5Fragment) {
                BaseH5Fragment h5Fragment = (BaseH5Fragment) fragment;
                if (h5Fragment.canGoBack()) {
                    h5Fragment.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
