/*
 * Shows the result screen after an assessment is submitted. A fixed credit bonus and a default
 * five-unit coupon appear as soon as the view exists. Then the assessment is fetched, and if it
 * carries red packet info the coupon panel is overwritten with the server values. The link opens
 * the red packet list. Both the system back action and the go-back button run onBackPressed, which
 * then starts the home screen with the stored order status.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.AssessDetailEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.type.RedPacketType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;

import java.util.Locale;

public class AssessSucceedActivity extends BaseActivity {
    private static final String TAG = AssessSucceedActivity.class.getSimpleName();

    /**
     * 传入评价编号
     */
    private static final String EXTRA_ASSESS_GID = "EXTRA_ASSESS_GID";

    /**
     * 传入订单状态
     */
    private static final String EXTRA_ORDER_STATUS = "EXTRA_ORDER_STATUS";
    /**
     * Read from the launching intent; sent only to the detail request.
     */
    private String mAssessGid;
    /**
     * Not used on this screen except to be handed to the home screen; 0 when the extra is absent.
     */
    private int mOrderStatus;

    //已增加信用积分:
    @BindView(R.id.tv_credit_value_des)
    TextView mTvCreditValueDes;

    //并抽中一张5元优惠券
    @BindView(R.id.tv_see_red_packet)
    TextView mTvSeeRedPacket;

    //红包信息
    @BindView(R.id.tv_red_packet_type)
    TextView mTvRedPacketType;
    @BindView(R.id.tv_red_packet_amount)
    TextView mTvRedPacketAmount;
    @BindView(R.id.tv_red_packet_validity_period)
    TextView mTvRedPacketValidityPeriod;
    @BindView(R.id.tv_red_packet_remark_amount)
    TextView mTvRedPacketRemarkAmount;
    @BindView(R.id.tv_red_packet_remark_period)
    TextView mTvRedPacketRemarkPeriod;

    @BindView(R.id.btn_go_back)
    Button mBtnGoBack;

    /**
     * Bundles the two values that initEventAndData reads back.
     */
    public static Intent newIntent(Context context, String assessGid, int orderStatus){
        Intent intent = new Intent(context, AssessSucceedActivity.class);
        intent.putExtra(EXTRA_ASSESS_GID, assessGid);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_succeed;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mAssessGid = getIntent().getStringExtra(EXTRA_ASSESS_GID);
        mOrderStatus = getIntent().getIntExtra(EXTRA_ORDER_STATUS, 0);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.assess_succeed);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the home screen is started, so leaving by back
        // always opens home.
        super.onBackPressed();

        backToHome();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The credit increase is fixed at 1 point here and is not taken from the server.
        mTvCreditValueDes.setText(String.format(Locale.CHINESE, "恭喜您信用值增加%d分", 1));

        // The amount 5 stays on screen unless the server result replaces it. The link part is
        // coloured by getBlueStr and rendered through Html.fromHtml.
        String s = "并抽中一张" + 5+ "元优惠券，";
        mTvSeeRedPacket.setText(Html.fromHtml( s + StrUtils.getBlueStr("查看我的红包")));

        mTvRedPacketType.setText(RedPacketType.ASSESS.getDes());
        mTvRedPacketAmount.setText(String.valueOf(5));

        //不限次使用
        mTvRedPacketRemarkAmount.setText(getString(R.string.unlimited_use));
        mTvRedPacketRemarkPeriod.setText(RedPacketType.ASSESS.getRemarkPeriod());

        //获取评价详情
        queryAssess(mAssessGid);
    }

    /**
     * Unlike the detail fragment, no toast is shown. A missing entity or missing red_info keeps
     * the defaults, and failures are only logged.
     */
    private void queryAssess(String assessGid){
        showLoading();
        XbcClient.assessDetail(assessGid, new EntityObserver<AssessDetailEntity>() {
            @Override
            protected void onGot(AssessDetailEntity entity, String message, int code) {
                if(entity != null && entity.red_info != null){
                    updateViews( entity.red_info);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                Dog.e(TAG, "queryAssess(), onFailed: " + message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void updateViews(RedPacketItemEntity entity){
        // A CUSTOM packet shows the server title. Every other type shows its own description.
        RedPacketType redPacketType = RedPacketType.getTypeByCode(entity.source);
        if(redPacketType != RedPacketType.CUSTOM){
            mTvRedPacketType.setText(redPacketType.getDes());
        }else{
            mTvRedPacketType.setText(entity.title);
        }

        //红包金额
        mTvRedPacketAmount.setText(entity.total);

        //红包有效期
        mTvRedPacketValidityPeriod.setText(entity.getValidityPeriod());

        //红包最高使用金额
        mTvRedPacketRemarkAmount.setText(entity.getRedPacketUpperMoneyDisplay());

        //红包使用限制
        mTvRedPacketRemarkPeriod.setText(redPacketType.getRemarkPeriod());

        //红包来源说明
        mTvSeeRedPacket.setText(Html.fromHtml( "并抽中一张" + entity.total+ "元优惠券，" + StrUtils.getBlueStr("查看我的红包")));
    }

    /**
     * Both clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.tv_see_red_packet, R.id.btn_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_red_packet:
                gotoRedPacketsList();
                break;
            case R.id.btn_go_back:
                // Reusing onBackPressed means the button also ends with the home screen being
                // started.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到红包列表
     */
    private void gotoRedPacketsList(){
        Intent intent = RedPacketsListActivity.newIntent(this);
        startActivity(intent);
    }


    private void backToHome(){
        // The order status received at launch is passed on to the home screen.
        Intent intent = HomeActivity.newOrderIntent(this, mOrderStatus);
        startActivity(intent);
    }
}
