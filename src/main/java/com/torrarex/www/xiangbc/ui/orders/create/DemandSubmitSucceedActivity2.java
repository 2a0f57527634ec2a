/*
 * Shows the real-time pricing screen after a demand is submitted, in either a day style or a night
 * style. onViewCreated switches to full screen, sets up the custom top toolbar and fetches the
 * demand details, and updateViews then fills the countdown and quote-count texts. When the server
 * marks the demand as night, setNight recolors the page and shows a night dialog in place of the
 * product-knowledge dialog. The toolbar back arrow, the system back key and the see-order button
 * all lead to gotoSeeOrder, which posts a publish event, opens home on unbooked orders and
 * finishes this screen.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StatusBarUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.GlideGifImageView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

import java.util.Locale;
import java.util.Random;

/**
 * 需求提交发布
 */
public class DemandSubmitSucceedActivity2 extends BaseActivity {
    private final static String TAG = DemandSubmitSucceedActivity2.class.getSimpleName();
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_IS_HIDE_DIALOG = "EXTRA_IS_HIDE_DIALOG";

    CountdownView mCdvTime;
    TextView mTvSeeQuotesHint;
    TextView mTvQuoteMotorcadesMaxCount;
    TextView mTvQuoteMotorcadesMaxCountHint;
    Button mBtnSeeOrder;
    private String mDemandGid;
    /**
     * Read from the EXTRA_IS_HIDE_DIALOG extra, false when it is absent; while it is false,
     * showDialogWarn returns without showing anything.
     */
    private boolean mIsShowDialog;
    LinearLayout mLlRoot;
    LinearLayout mLlLoseTime;

    /**
     * Custom toolbar that takes the place of the plain title; its back listener is routed to
     * gotoSeeOrder.
     */
    TopToolBarView topToolbarView;

    LinearLayout mLlCount;
    TextView mTvMotorcadeQuotaEndTime;

    LinearLayout ll_top_bar;

    TextView tv_max_des;
    TextView tv_night_warn;
    TextView tv_night_time;
    TextView tv_quote_motorcades_unit;

    FrameLayout rl_cdv_time;
    GlideGifImageView gif_img;
    View view_space;
    LinearLayout ll_night_time;
    LinearLayout ll_first_quota;

    public static Intent newIntent(Context context, String demandGid, boolean isHiddenDialog) {
        Intent intent = new Intent(context, DemandSubmitSucceedActivity2.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_IS_HIDE_DIALOG, isHiddenDialog);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_submit_succeed2;
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.realing_time_price);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mIsShowDialog = getIntent().getBooleanExtra(EXTRA_IS_HIDE_DIALOG, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Full-screen mode is set before the toolbar is styled. setStatusLight(false) is the day
        // setting, and setNight later switches it to true.
        StatusBarUtil.fullScreen(this);
        topToolbarView.setTvToolbarTitle(getString(R.string.realing_time_price));
        topToolbarView.setStatusLight(false);
        // The method reference makes the toolbar's back arrow behave exactly like the see-order
        // button.
        topToolbarView.setOnBackListener(this::gotoSeeOrder);
        queryDemand(mDemandGid);
    }


    /**
     * Loading is shown before the request and dismissed in onFinished. Only a non-null entity
     * reaches updateViews; a null entity or a failure is just logged.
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
        // A positive remaining value starts the countdown, so 120000 shows two minutes counting
        // down; zero or a negative value leaves the countdown view unstarted.
        long millis = TimeUtils.getRelativeMillis(entity.request_end_time);
        if (millis > 0) {
            mCdvTime.start(millis);

        }
        mTvQuoteMotorcadesMaxCount.setText(String.valueOf(entity.end_quoto_nums));
        // The count is passed in as a string, so the resource's slot receives text such as "8"
        // rather than a number.
        mTvQuoteMotorcadesMaxCountHint.setText(String.format(Locale.CHINESE, getString(R.string.quote_motorcades_max_count_des), entity.end_quoto_nums + ""));


        // Any is_night value other than 1, such as 0 or 2, takes the day path with the
        // product-knowledge dialog; only exactly 1 applies the night styling and its own dialog.
        if (entity.is_night != 1) {
            DialogUtils.showAutoQuotationProductKnowledgeDialog(getSupportFragmentManager(), entity.demand_type);
        } else {
            setNight(entity);
        }
    }

    /**
     * Returns at once unless the intent flag is true. Otherwise it seeds Random with the current
     * timestamp and draws a number from 0 to 99, which is also printed to standard output: even
     * numbers show the first function dialog, odd numbers the second, so a draw of 42 opens the
     * first and 37 opens the second.
     */
    private void showDialogWarn() {
        if (!mIsShowDialog) {
            return;
        }
        Random random = new Random(TimeUtils.getCurrentTimeStamp());
        int result = random.nextInt(100);
        System.out.println(result);
        if (result % 2 == 0) {
            DialogUtils.showRealTimeFunctionUseDialog(getSupportFragmentManager());
        } else {
            DialogUtils.showRealTimeFunctionUseDialog2(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; gotoSeeOrder then posts the event and opens the
        // orders list.
        super.onBackPressed();
        gotoSeeOrder();
    }


    /**
     * Also receives clicks from the count view and the first-quote minutes view wired up in the
     * binding class, but only the see-order button id leads anywhere.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_see_order) {
            gotoSeeOrder();
        }
    }

    private void gotoSeeOrder() {
        postEvent(Event.EventType.DEMAND_PUBLISH_SUCCEED);
        startActivity(HomeActivity.newOrderIntent(DemandSubmitSucceedActivity2.this, RequestCategoryType.UNBOOKED.getType()));
        finish();
    }

    /**
     * Switches the screen to night styling. The root, the top bar, the spacer and the inherited
     * toolbar get the dark background, the cards get night shapes, the night time row is shown and
     * the first-quote row is hidden, before the texts are recolored and the night dialog opens.
     */
    private void setNight(DemandDetailEntity entity) {
        topToolbarView.setStatusLight(true);
        mToolbar.setBackgroundResource(R.color.wild_sand_222232);
        mLlRoot.setBackgroundResource(R.color.wild_sand_222232);
        ll_top_bar.setBackgroundResource(R.color.wild_sand_222232);
        view_space.setBackgroundResource(R.color.wild_sand_222232);
        mLlLoseTime.setBackgroundResource(R.drawable.shape_rect_night_10dp);
        mLlCount.setBackgroundResource(R.drawable.shape_rect_night_10dp);
        rl_cdv_time.setBackgroundResource(R.drawable.shape_night_gray_radius_5);
        ll_night_time.setVisibility(View.VISIBLE);
        ll_first_quota.setVisibility(View.GONE);

        // The countdown's colors can only be changed at runtime through a DynamicConfig; the time
        // digits and their suffixes both become white.
        DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                .setSuffixTextColor(getResources().getColor(R.color.textColorWhite))
                .setTimeTextColor(getResources().getColor(R.color.textColorWhite))
                .build();
        mCdvTime.dynamicShow(dynamicConfig);
        mTvMotorcadeQuotaEndTime.setTextColor(getResources().getColor(R.color.text_color_B6B8DA));
        mTvSeeQuotesHint.setTextColor(getResources().getColor(R.color.text_color_B6B8DA));
        mTvQuoteMotorcadesMaxCountHint.setTextColor(getResources().getColor(R.color.text_color_B6B8DA));
        // Replaces the day hint text as well as its color, so night mode shows a different
        // message.
        mTvSeeQuotesHint.setText(getString(R.string.hint_see_quotes_after_night));

        tv_max_des.setTextColor(getResources().getColor(R.color.textColorWhite));
        // mTvToolbarTitle and mToolbar are inherited from BaseActivity and are styled here
        // alongside topToolbarView.
        mTvToolbarTitle.setTextColor(getResources().getColor(R.color.textColorWhite));
        tv_max_des.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_car_night, 0, 0, 0);
        tv_quote_motorcades_unit.setTextColor(getResources().getColor(R.color.textColorYellow));
        mTvQuoteMotorcadesMaxCount.setTextColor(getResources().getColor(R.color.textColorYellow));

        // The same request_end_time is formatted by getMMDDHHFromLong for both the time row and
        // the warning, whose resource has one slot for it.
        tv_night_time.setText(TimeUtils.getMMDDHHFromLong(entity.request_end_time));
        tv_night_warn.setVisibility(View.VISIBLE);
        tv_night_warn.setText(String.format(getString(R.string.warn_open_app_see_quota), TimeUtils.getMMDDHHFromLong(entity.request_end_time)));

        gif_img.setGlideImage(R.drawable.img_gif_fly_night);
        //返回键
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the white back
        // icon is set only when one exists.
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_white_back);
        }
        // The night dialog receives the raw request_end_time value rather than the formatted text.
        DialogUtils.showRealTimeNightDialog(getSupportFragmentManager(), entity.request_end_time);
    }

}
