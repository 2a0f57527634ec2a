/*
 * Shows the online car-hailing quotes for one published demand. It reads the demand gid from the
 * launching intent, hosts a DemandNetHailingQuotationFragment built from that gid, and after its
 * views are created loads the demand detail through XbcClient. That detail fills the summary text
 * and a booking-deadline countdown, and it is handed to the fragment. It also gates the
 * quote-analysis dialog and the switch to local motorcade quoting, which do nothing until the
 * detail has loaded. createFragment reads mDemandGid, so it must run after initEventAndData.
 */
package com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.type.QuoteAnalysisType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandAutoQuoteDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.manager.ToMotorcadeQuoteManager;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.OnPublicListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandNetHailingQuotationActivity extends BaseFragmentActivity {

  private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

  /**
   * This is the only place the gid extra is set; starting the activity any other way leaves
   * mDemandGid null.
   */
  public static Intent newIntent(Context context, String demandGid) {
    Intent intent = new Intent(context, DemandNetHailingQuotationActivity.class);
    intent.putExtra(EXTRA_DEMAND_GID, demandGid);
    return intent;
  }

  @BindView(R.id.tv_use_type)
  TextView mTvUseType;
  @BindView(R.id.tv_kilometer)
  TextView mTvKilometer;
  @BindView(R.id.tv_start_time)
  TextView mTvStartTime;
  @BindView(R.id.tv_hint)
  TextView mTvHint;
  @BindView(R.id.tv_hint_end_time)
  TextView mTvHintEndTime;
  @BindView(R.id.tv_hint_count_down_des)
  TextView mtvHintCountDownDes;
  @BindView(R.id.ll_quote)
  LinearLayout mLlQuote;
  @BindView(R.id.tv_real_time_quote_tip)
  TextView tvQuoteTip;
  @BindView(R.id.ll_hint)
  LinearLayout mLlHint;
  @BindView(R.id.ll_hint_count_down_des)
  LinearLayout mLlHintCountDownDes;
  @BindView(R.id.appBarLayout)
  MyAppBarLayout appBarLayout;
  @BindView(R.id.tv_net_hailing_warn)
  TextView tvNetHailingWarn;
  @BindView(R.id.swipe_refresh_layout)
  SmartRefreshLayout mSwipeRefreshLayout;
  private String mDemandGid;
  /**
   * Kept so each loaded detail can be pushed to the fragment.
   */
  private DemandNetHailingQuotationFragment mFragment;
  /**
   * Stays null until the first successful load; click handlers check it before using it.
   */
  private DemandDetailEntity mDemandDetailEntity;
  /**
   * Created on the first load and reused; it serves only as a timer whose callbacks rewrite the
   * hint texts.
   */
  private CountdownView ctvTime;

  @Override
  protected void initEventAndData() {
    mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
  }

  @Override
  protected String getToolbarTitleStr() {
    return getString(R.string.select_book);
  }

  @Override
  protected Fragment createFragment() {
    mFragment = DemandNetHailingQuotationFragment.newInstance(mDemandGid);
    return mFragment;
  }

  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    // The warning string is a format whose argument is services_include_3 wrapped by getYellowStr,
    // and the result is parsed as HTML.
    tvNetHailingWarn.setText(Html.fromHtml(String.format(getString(R.string.net_hailing_warn),
        StrUtils.getYellowStr(getString(R.string.services_include_3)))));
    // The initial hint has no time at the end; each countdown tick rewrites it with the remaining
    // time appended.
    mTvHint.setText(Html.fromHtml("系统优先为您展现网约车平台报价，您可选择预订 或找本地车队询价，报价下架时间："));
    setSwipeRefreshLayout();
    setScrollChange();

    queryDemandDetail();
  }

  @Override
  public void onBackPressed() {
    // Back never returns to the previous screen: it opens the home order list for the UNBOOKED
    // category and closes this activity.
    startActivity(HomeActivity.newOrderIntent(this, RequestCategoryType.UNBOOKED.getType()));
    finish();
  }

  private void setSwipeRefreshLayout() {
    mSwipeRefreshLayout.setEnableLoadMore(false);
    mSwipeRefreshLayout.setEnableRefresh(false);
    appBarLayout.setSmartRefreshLayout(mSwipeRefreshLayout);
  }

  private void setScrollChange() {
    appBarLayout.setOnChangeListener(new MyAppBarLayout.OnChangeListener() {
      @Override
      public void callback(int offset) {
        // The countdown bar fades in over 200 ms once the offset exceeds 240 and fades out
        // otherwise; for example, 300 shows it and 240 hides it.
        if (offset > 240) {
          AnimUtils.showView(mLlHintCountDownDes, 200);
        } else {
          AnimUtils.hideView(mLlHintCountDownDes, 200);
        }
      }
    });
  }

  private void queryDemandDetail() {
    showLoading();
    // A null entity is ignored and the views stay as they were; a failure shows the message;
    // onFinished dismisses the loading indicator in both cases.
    XbcClient.demandDetail(mDemandGid, new EntityObserver<DemandDetailEntity>() {

      @Override
      protected void onGot(DemandDetailEntity entity, String msg, int code) {
        if (entity != null) {
          updateViews(entity);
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

  private void updateViews(DemandDetailEntity demandDetailEntity) {
    mDemandDetailEntity = demandDetailEntity;
    // Codes 1 to 4 each set a use-type label; any other value leaves the text view unchanged.
    switch (demandDetailEntity.use_type) {
      case 1:
        mTvUseType.setText("单程包车");
        break;
      case 2:
        mTvUseType.setText("往返包车");
        break;
      case 3:
        mTvUseType.setText("单日包车");
        break;
      case 4:
        mTvUseType.setText("多日包车");
        break;
      default:
        break;
    }

    mTvStartTime.setText("出发时间 : " + TimeUtils.getDateTimeFromLong(demandDetailEntity.begin_time));
    mTvKilometer.setText("里程约" + demandDetailEntity.passenger_mileage + "公里");

    //设置 倒计时
    long reuqestEndTime = mDemandDetailEntity != null ? TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time) : 0;
    // Presets the expired text on mTvHintEndTime, which is hidden while time remains and shown
    // once the deadline has passed.
    mTvHintEndTime.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止") + "您已无法预订，请您重新编辑订单再次发布"));
    // A positive value starts the countdown; zero or less goes straight to the expired state and
    // its dialog.
    if (reuqestEndTime > 0) {
      //显示提示
      mLlHint.setVisibility(View.VISIBLE);
      mTvHintEndTime.setVisibility(View.GONE);
      if (ctvTime == null) {
        ctvTime = new CountdownView(this);
      }
      ctvTime.dynamicShow(XbcUtils.getCountDownConfig(reuqestEndTime));
      // Calling start on the reused view restarts it from the newly loaded remaining time, so
      // repeated loads share one timer.
      ctvTime.start(reuqestEndTime);
      // Every 1000 ms this builds the remaining time with day and hour parts only when nonzero,
      // while minutes and seconds always appear: 0 days, 2 h, 5 min, 7 s gives "2时5分7秒". The same
      // text goes into both hint views.
      ctvTime.setOnCountdownIntervalListener(1000, (cv, remainTimeInMillis) -> {
        String timeStr = "";
        if (cv.getDay() > 0) {
          timeStr = cv.getDay() + "天";
        }

        if (cv.getHour() > 0) {
          timeStr += cv.getHour() + "时";
        }

        timeStr += cv.getMinute() + "分";
        timeStr += cv.getSecond() + "秒";

        mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getOrangeStr(timeStr) + "报价将失效，请尽快预订"));
        mTvHint.setText(Html.fromHtml("系统优先为您展现网约车平台报价，您可选择预订 或找本地车队询价，报价下架时间：" + StrUtils.getFF8D30Str(timeStr)));
      });

      // At zero it switches to the same expired state as the else branch below, but shows no
      // dialog.
      ctvTime.setOnCountdownEndListener(cv -> {
        mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止") + "您已无法预订，请您重新编辑订单再次发布"));
        mLlHint.setVisibility(View.GONE);
        mTvHintEndTime.setVisibility(View.VISIBLE);
      });
    } else {
      mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止") + "您已无法预订，请您重新编辑订单再次发布"));
      mLlHint.setVisibility(View.GONE);
      mTvHintEndTime.setVisibility(View.VISIBLE);

      // The dialog appears only when the deadline had already passed at load time.
      DialogUtils.showWarmDialog(this, "预订时间已截止，需要重新编辑订单再次发布哦", R.drawable.img_end_time,
          R.drawable.ic_tips);
    }

    // The fragment may not exist yet; when it does, it receives the detail after every load.
    if (mFragment != null) {
      mFragment.setDemandDetailEntity(mDemandDetailEntity);
    }
  }

  /**
   * The four ids match the click listeners set in the view binding; the switch picks the action by
   * the clicked view's id.
   */
  @OnClick({R.id.fdv_img, R.id.ll_quote_analysis, R.id.tv_detail, R.id.tv_quote_to_local})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fdv_img:
        DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(), mDemandGid);
        break;

      case R.id.ll_quote_analysis:
        showQuoteAnalysisDialog();
        break;

      case R.id.tv_detail:
        startActivity(DemandAutoQuoteDetailActivity.newIntent(this, mDemandGid));
        break;

      case R.id.tv_quote_to_local:
        changeToAuto();
        break;
      default:
        break;
    }
  }

  private void changeToAuto() {
    // Demand detail not loaded yet
    if (mDemandDetailEntity == null) {
      return;
    }
    // Uses the loaded siji_type and demand_type, and closes this activity when the manager's
    // callback fires.
    ToMotorcadeQuoteManager.getInstance().toMotorcadeQuote(mDemandDetailEntity.siji_type, this,
        mLoadingDialog, getSupportFragmentManager(), new OnPublicListener<Boolean>() {
          @Override
          public void callback(Boolean t) {
            finish();
          }
        }, mDemandGid, mDemandDetailEntity.demand_type, true
    );
  }

  private void showQuoteAnalysisDialog() {
    if (mDemandDetailEntity != null) {
      // dayNo is the number of days between the trip's begin_time and now, mapped to a
      // QuoteAnalysisType for the dialog.
      int dayNo = TimeUtils.getDaysBetween(mDemandDetailEntity.begin_time, TimeUtils
          .getCurrentTimeStamp());
      DialogUtils.showQuoteAnalysisDialog(getSupportFragmentManager(),
          QuoteAnalysisType.getTypeByBetween(dayNo).getType());
    }
  }

  @Override
  protected void onDestroy() {
    // Stopping the timer ends its interval and end callbacks, which write to this activity's
    // views.
    if (ctvTime != null) {
      ctvTime.stop();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_demand_net_hailing;
  }

}
