/*
 * Hosts the evaluation form for one order and sends what the form submits through
 * XbcClient.assessAdd. newIntent packs the order gid and status into the intent, and
 * initEventAndData reads them back. createFragment hands the gid to AssessAddFragment, which calls
 * back into onAssessSubmit when the user confirms. While the request runs a loading view is shown.
 * A non-null result opens AssessSucceedActivity with the returned assess gid and the saved status,
 * then closes this screen.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.AssessResultEntity;
import com.torrarex.www.xiangbc.model.params.AssessParams;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class AssessAddActivity extends BaseFragmentActivity
        implements AssessAddFragment.OnAssessSubmitCallback{

    private static final String EXTRA_ORDER_GID = "EXTRA_ORDER_GID";
    private static final String EXTRA_ORDER_STATUS = "EXTRA_ORDER_STATUS";

    private String mOrderGid;
    private int mOrderStatus;

    public static Intent newIntent(Context context, String orderGid, int orderStatus){
        Intent intent = new Intent(context, AssessAddActivity.class);
        intent.putExtra(EXTRA_ORDER_GID, orderGid);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        return intent;
    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mOrderGid = getIntent().getStringExtra(EXTRA_ORDER_GID);
        // A launch without the status extra falls back to 0, which is later passed on unchanged to
        // the success screen.
        mOrderStatus = getIntent().getIntExtra(EXTRA_ORDER_STATUS, 0);
    }

    /**
     * 获取toolbar title
     */
    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.assess);
    }

    /**
     * 创建fragment
     */
    @Override
    protected Fragment createFragment() {
        return AssessAddFragment.newInstance(mOrderGid);
    }

    /**
     * 获取layout文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * 视图创建完成后的调用
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The fragment sets up its own top toolbar, so the activity's toolbar is hidden and the
        // window is made full screen.
        mToolbar.setVisibility(View.GONE);
        StatusBarUtil.fullScreen(this);
    }

    /********************************************fragment回调*************************************************/

    @Override
    public void onAssessSubmit(String orderGid, AssessParams params) {
        showLoading();//显示加载动画
        // The request uses mOrderGid from the launching intent, the same gid createFragment gave
        // the fragment, rather than the orderGid argument.
        XbcClient.assessAdd(mOrderGid, params, new EntityObserver<AssessResultEntity>() {
            @Override
            protected void onGot(AssessResultEntity entity, String msg, int code) {
                // A null entity is not treated as success: the server message is toasted and the
                // user stays on the form.
                if(entity != null)
                    gotoAssessSucceed(entity);
                else
                    showToast(msg);
            }

            @Override
            protected void onFailed(String reason) {
                super.onFailed(reason);
                showToast(reason);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // The loading view opened at the start of onAssessSubmit is closed here once the
                // call has ended.
                dismissLoading();
            }
        });
    }

    private void gotoAssessSucceed(AssessResultEntity entity){
        startActivity(AssessSucceedActivity.newIntent(this, entity.assess_gid, mOrderStatus));
        // finish removes this form from the back stack, so pressing back on the success screen
        // does not reopen it.
        finish();
    }
}
