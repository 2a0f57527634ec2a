/*
 * Shows the confirmation screen after a demand is submitted. initEventAndData reads the demand id
 * and a flag from the launch intent, and onViewCreated fetches the demand details; when they
 * arrive, updateViews fills the countdown and quote texts and opens a follow-up dialog.
 * onViewCreated relies on mDemandGid already being set by initEventAndData. Both the back key and
 * the see-order button lead to gotoSeeOrder, which posts a publish-succeeded event, opens the home
 * screen on the unbooked orders category and closes this screen.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

import java.util.Locale;

/**
 * 需求提交发布
 */
public class DemandSubmitSucceedActivity extends BaseActivity {
    private final static String TAG = DemandSubmitSucceedActivity.class.getSimpleName();
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    /**
     * Key for the flag that controls whether the real-warn text and the platform scheduler notice
     * are shown; a missing extra reads as false.
     */
    private static final String EXTRA_IS_ABOUT_HAND = "EXTRA_IS_ABOUT_HAND";

    CountdownView mCdvTime;
    TextView mTvSeeQuotesHint;
    TextView mTvFirstQuoteMotorcadeCostMinutes;
    TextView mTvQuoteMotorcadesMaxCount;
    TextView mTvQuoteMotorcadesMaxCountHint;
    Button mBtnSeeOrder;
    TextView mTvQuoteCountDownWarn;
    TextView mTvRealWarn;
    TextView mPlatformSchedulerWarn;

    private String mDemandGid;
    RelativeLayout mRlRealWarnPlatformScheduler;

    private boolean isAboutHand;

    /**
     * Puts no flag into the intent, so initEventAndData reads false and both warning views end up
     * hidden.
     */
    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, DemandSubmitSucceedActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    public static Intent newIntent(Context context, String demandGid, boolean isAboutHand) {
        Intent intent = new Intent(context, DemandSubmitSucceedActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_IS_ABOUT_HAND, isAboutHand);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_submit_succeed;
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.submit_succeed);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // May be null if the extra is missing; it is passed to queryDemand as is.
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);

        isAboutHand = getIntent().getBooleanExtra(EXTRA_IS_ABOUT_HAND, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        queryDemand(mDemandGid);
        // The warn resource holds one format slot, filled with the highlighted 15-minute text, and
        // the result goes through Html.fromHtml so that markup renders as styling instead of
        // showing as raw text.
        String html = String.format(getString(R.string.platform_scheduler_warn), StrUtils.getYellowMediumStr(getString(R.string.within_15_minutes)));
        mPlatformSchedulerWarn.setText(Html.fromHtml(html));

        // The real-warn text and the scheduler notice container always share one visibility,
        // driven only by the intent flag.
        if (isAboutHand) {
            mTvRealWarn.setVisibility(View.VISIBLE);
            mRlRealWarnPlatformScheduler.setVisibility(View.VISIBLE);
        } else {
            mTvRealWarn.setVisibility(View.GONE);
            mRlRealWarnPlatformScheduler.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading indicator before the request, and onFinished hides it again. Views change
     * only when a non-null entity arrives; a null entity or a failure just logs the message and
     * leaves the layout's default texts.
     */
    private void queryDemand(String demandGid) {
        showLoading();
        XbcClient.demandQuery(demandGid, false, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity entity, String msg, int status) {
                if (entity != null) {
                    updateViews(entity);
                } else {
                    Dog.e(TAG, "queryDemand: " + msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                Dog.e(TAG, "queryDemand: " + msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void updateViews(DemandDetailEntity entity) {
        // Only a positive remaining value starts the countdown; for example, 90000 starts it at
        // 90000 ms, while 0 or a negative value leaves the view unstarted.
        long millis = TimeUtils.getRelativeMillis(entity.request_end_time);
        if (millis > 0) {
            mCdvTime.start(millis);
        }
        // The 30 here and the 10 below are literals, not values from the entity, so changing them
        // means editing this code.
        mTvSeeQuotesHint.setText(String.format(Locale.CHINESE, "请记得%d分钟后回来查看车队报价", 30));
        mTvFirstQuoteMotorcadeCostMinutes.setText(String.valueOf(10));
        // end_quoto_nums feeds three texts: for a value of 5, the count shows "5", the hint fills
        // its slot with "5", and the warning gets 5 together with the literal 20.
        mTvQuoteMotorcadesMaxCount.setText(String.valueOf(entity.end_quoto_nums));
        mTvQuoteMotorcadesMaxCountHint.setText(String.format(Locale.CHINESE, getString(R.string.hint_quote_motorcades_max_count), entity.end_quoto_nums + ""));
        mTvQuoteCountDownWarn.setText(String.format(Locale.CHINESE, getString(R.string.quote_count_down_warn), entity.end_quoto_nums, 20));
        // The two-model dialog is shown only when an app config exists and its type_model is 2;
        // with no config or any other type, the product-knowledge dialog for the demand's type is
        // shown instead.
        if (SettingManager.getAppConfigEntity() != null && SettingManager.getAppConfigEntity().type_model == 2) {
            DialogUtils.showRealQuotationTwoModelTypeDialog(getSupportFragmentManager());
        } else {
            DialogUtils.showAutoQuotationProductKnowledgeDialog(getSupportFragmentManager(), entity.demand_type);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and gotoSeeOrder then still posts the event and
        // opens the orders list.
        super.onBackPressed();
        gotoSeeOrder();
    }


    /**
     * Acts only on the see-order button id; clicks from any other view are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_see_order) {
            gotoSeeOrder();
        }
    }

    /**
     * Posts the event before starting HomeActivity, so listeners hear of the publish before the
     * orders list opens; finish removes this screen from the back stack.
     */
    private void gotoSeeOrder() {
        postEvent(Event.EventType.DEMAND_PUBLISH_SUCCEED);
        startActivity(HomeActivity.newOrderIntent(DemandSubmitSucceedActivity.this, RequestCategoryType.UNBOOKED.getType()));
        finish();
    }
}
