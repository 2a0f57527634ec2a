/*
 * Shows the outcome screen after a payment. It reads the order gid, demand gid and pay-for type
 * from the intent, sends a paid notification for the demand, and then chooses a fragment for
 * fl_fragment_container from follow-up queries. A DEPOSIT payment loads the order detail and uses
 * the deposit fragment for three demand types, otherwise the pay fragment. Other payments load the
 * demand's unpaid amount; when it is zero, the order detail picks the assessment fragment if
 * assess_gid is empty, else the pay fragment. Each add method only adds when the container is
 * empty, so the first fragment added stays. Back opens the home order list.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.PayDemandInfoEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class PaySucceedActivity extends BaseActivity {


    private static final String EXTRA_ORDER_GID = "EXTRA_ORDER_GID";
    private static final String EXTRA_PAY_FOR_TYPE = "EXTRA_PAY_FOR_TYPE";

    private String mOrderGid;
    private String mDemandGid;
    private PayForType mPayForType;

    /**
     * The pay-for type travels as a Serializable extra and is read back with a cast. The demand
     * key is a literal repeated in initEventAndData, so the two must match.
     */
    public static Intent newIntent(Context context, String orderGid, String demandGid, PayForType payForType) {
        Intent intent = new Intent(context, PaySucceedActivity.class);
        intent.putExtra(EXTRA_ORDER_GID, orderGid);
        intent.putExtra(EXTRA_PAY_FOR_TYPE, payForType);
        intent.putExtra("EXTRA_DEMAND_GID", demandGid);
        return intent;
    }

    private OrderDetailEntity orderDetailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mOrderGid = getIntent().getStringExtra(EXTRA_ORDER_GID);
        mPayForType = (PayForType) getIntent().getSerializableExtra(EXTRA_PAY_FOR_TYPE);
        mDemandGid = getIntent().getStringExtra("EXTRA_DEMAND_GID");
    }

    @Override
    protected String getToolbarTitleStr() {
        if (mPayForType == PayForType.DEPOSIT) {
            return getString(R.string.book_succeed);
        }
        return getString(R.string.pay_succeed);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();


        // The follow-up query is chosen in onFinished rather than onGot, so it does not depend on
        // the notification's response entity, which is ignored.
        showLoading();
        XbcClient.wechatPaidNotify(mDemandGid, new EntityObserver<Object>() {

            @Override
            protected void onGot(Object entity, String msg, int code) {

            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                if (mPayForType == PayForType.DEPOSIT) {
                    queryDepositOrder(mOrderGid);
                } else {
                    queryDemandInfo(mDemandGid);
                }
            }
        });

    }


    /**
     * The order entity is kept in orderDetailEntity. isTailDemand is true only when the demand
     * type equals one of the three listed types. A null entity or null Demand adds the pay
     * fragment.
     */
    private void queryDepositOrder(String orderGid) {
        showLoading();
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {

            @Override
            protected void onGot(OrderDetailEntity entity, String msg, int code) {
                orderDetailEntity = entity;
                boolean isTailDemand = entity != null
                        && entity.Demand != null
                        && (entity.Demand.demand_type == DemandType.AUTO_QUOTED_PRICE.getType()
                        || entity.Demand.demand_type == DemandType.JYH.getType()
                        || entity.Demand.demand_type == DemandType.NET_HAILING.getType());
                if (isTailDemand) {
                    addDespoitFragment();
                } else {
                    addPayFragment();
                }
            }

            // On failure the pay fragment is still added, so the container is not left empty.
            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                addPayFragment();
                dismissLoading();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }


    /**
     * assess_gid decides the result: when it is null or empty, the assessment fragment is added,
     * which also hides the toolbar. A present assess_gid, a null entity or a failure each add the
     * pay fragment.
     */
    private void queryOrder(String orderGid) {
        XbcClient.orderDetail(orderGid, new EntityObserver<OrderDetailEntity>() {

            @Override
            protected void onGot(OrderDetailEntity entity, String msg, int code) {
                if (entity != null) {
                    orderDetailEntity = entity;
                    if (TextUtils.isEmpty(orderDetailEntity.assess_gid)) {
                        addAssesFragment();
                    } else {
                        addPayFragment();
                    }
                } else {
                    addPayFragment();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                dismissLoading();
                addPayFragment();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }


    /**
     * This request does not call showLoading. It relies on the loading shown in onViewCreated and
     * dismisses it in onGot before any second request.
     */
    private void queryDemandInfo(String demandGid) {
        XbcClient.payDemandInfo(demandGid, new EntityObserver<PayDemandInfoEntity>() {

            @Override
            protected void onGot(PayDemandInfoEntity entity, String msg, int code) {
                dismissLoading();
                if (entity != null) {
                    //判断是否要跳转到评价界面
                    String unPostPaidMoney = entity.un_order_paid_money;
                    // The amount must parse to exactly zero to go on to queryOrder. For example,
                    // "0" or "0.00" gives 0 and goes on, while "12.5", an empty string or null
                    // adds the pay fragment.
                    if (!TextUtils.isEmpty(unPostPaidMoney) && Float.parseFloat(unPostPaidMoney) == 0) {
                        queryOrder(mOrderGid);
                    } else {
                        addPayFragment();
                    }
                } else {
                    addPayFragment();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                dismissLoading();
                addPayFragment();
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * The empty-container check keeps repeated callbacks from stacking fragments.
     * commitAllowingStateLoss lets the add go through even when it runs from a network callback
     * after the activity's state was saved.
     */
    private void addDespoitFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            DepositPaySucceedFragment depositPaySucceedFragment = DepositPaySucceedFragment.newInstance(mOrderGid, mPayForType);
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, depositPaySucceedFragment).commitAllowingStateLoss();
            // The listener is set after the commit. When the fragment reports free insurance, the
            // toolbar is hidden and the screen goes full screen; a false report changes nothing.
            depositPaySucceedFragment.setFreeInsuranceLiveData(isFreeInsurance -> {
                if (isFreeInsurance) {
                    AnimUtils.hideView(mToolbar);
                    StatusBarUtil.fullScreen(this);
                }
            });
        }
    }

    private void addPayFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            PaySucceedFragment paySucceedFragment = PaySucceedFragment.newInstance(mOrderGid, mPayForType);
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, paySucceedFragment).commitAllowingStateLoss();
            paySucceedFragment.setFreeInsuranceLiveData(isFreeInsurance -> {
                if (isFreeInsurance) {
                    AnimUtils.hideView(mToolbar);
                    StatusBarUtil.fullScreen(this);
                }
            });
        }
    }

    /**
     * The toolbar is hidden and full screen applied before the container check, so both happen
     * even when a fragment is already present.
     */
    private void addAssesFragment() {
        mToolbar.setVisibility(View.GONE);
        StatusBarUtil.fullScreen(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            PayAssetSucceedFragment paySucceedFragment = PayAssetSucceedFragment.newInstance(mOrderGid, mPayForType);
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, paySucceedFragment).commitAllowingStateLoss();
        }
    }

    /**
     * None of the fragments is added to the back stack. After super handles the press, the home
     * order list is started as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToHome();
    }

    /**
     * DEPOSIT opens the BOOKED category. Every other type, including null, opens DRIVING.
     */
    private void backToHome() {
        if (mPayForType == PayForType.DEPOSIT) {
            startActivity(HomeActivity.newOrderIntent(this, RequestCategoryType.BOOKED.getType()));
        } else {
            startActivity(HomeActivity.newOrderIntent(this, RequestCategoryType.DRIVING.getType()));
        }
    }
}
