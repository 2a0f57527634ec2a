/*
 * Shows the fixed-price vehicle quotes for one demand and lets the user book one, ask for more
 * quotes, or switch to manual quoting. On creation it loads the demand detail, then asks the
 * server to publish the demand, then loads the quote list into a RecyclerView; each load-more
 * repeats the publish and list requests. The activity's fields mDemandDetailEntity and
 * mAutoQuoteEntity are read by the countdown, the adapters' book buttons and gotoBook, which all
 * compare the demand's request_end_time with now. A CountdownView created in code drives the hint
 * texts once per second until the booking deadline. Two nested adapters render the main quotes
 * and, on expand, the other quotes for the same vehicle model.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteChildEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteItemEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteVehicleEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.DemandPublishResultEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.NoticeStatusType;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.model.type.QuoteAnalysisType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.create.AutoQuoteTranstDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandSubmitSucceedActivity2;
import com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing.DemandNetHailingQuotationActivity;
import com.torrarex.www.xiangbc.ui.orders.manager.OrderManager;
import com.torrarex.www.xiangbc.ui.orders.unbooked.SendToSchedulerDialogFragment;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.UnitUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一口价 - 选择车辆
 */
public class DemandAutoQuotationVehicleActivity extends BaseNormalActivity implements AutoQuoteTranstDialogFragment.onQuoteLinstener, SendToSchedulerDialogFragment.OnSendToTracerCallback, OnRefreshLoadMoreListener {

    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

    /**
     * Holds the most recently created instance; it is assigned in onViewCreated and read nowhere
     * in the methods shown here.
     */
    public static DemandAutoQuotationVehicleActivity instance = null;
    private static final String EXTRA_IS_NET_HAILING_CHANGE_TO_LOCAL = "EXTRA_IS_NET_HAILING_CHANGE_TO_LOCAL";

    /**
     * Builds the launch intent without the net-hailing flag, so initEventAndData reads it as false
     * and back navigation goes to the home screen.
     */
    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, DemandAutoQuotationVehicleActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    /**
     * Same as the two-argument overload but also records whether the user arrived by converting a
     * net-hailing demand, which changes what onBackPressed does.
     */
    public static Intent newIntent(Context context, String demandGid, boolean isNetHailingChangeToLocal) {
        Intent intent = new Intent(context, DemandAutoQuotationVehicleActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_IS_NET_HAILING_CHANGE_TO_LOCAL, isNetHailingChangeToLocal);
        return intent;
    }

    @BindView(R.id.rv_vehicle)RecyclerView mRvVehicle;
    @BindView(R.id.ll_hint)LinearLayout mLlHint;
    @BindView(R.id.ll_quote)LinearLayout mLlQuote;
    @BindView(R.id.ll_hint_count_down_des)LinearLayout mLlHintCountDownDes;
    @BindView(R.id.tv_kilometer)TextView mTvKilometer;
    @BindView(R.id.tv_use_type)TextView mTvUseType;
    @BindView(R.id.tv_start_time)TextView mTvStartTime;
    @BindView(R.id.tv_hint_end_time)TextView mTvHintEndTime;

    @BindView(R.id.tv_hint)TextView mTvHint;//给用户的提示文字 ，特殊语句 可变色
    @BindView(R.id.tv_quote)TextView mTvQuote;
    @BindView(R.id.tvtv_hint_count_down_desTvTime)TextView mtvHintCountDownDes;//报价失效倒计时
    /**
     * Created in code rather than bound from the layout; only its tick and end callbacks are used,
     * to write the remaining time into mtvHintCountDownDes and mTvHint.
     */
    private CountdownView ctvTime;
    @BindView(R.id.tv_quote_tip)TextView tvQuoteTip;

    @BindView(R.id.appBarLayout)MyAppBarLayout appBarLayout;
    @BindView(R.id.swipeRefreshLayout)SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list shared with mAdapter; it is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    private List<AutoQuoteItemEntity> mList = new ArrayList<>();
    private AutoQuotesListAdapter mAdapter;

    private String mDemandGid;
    private DemandDetailEntity mDemandDetailEntity;
    /**
     * Last quote-list response; setCountdownView reads its list size to choose the hint wording.
     */
    private AutoQuoteEntity mAutoQuoteEntity;
    /**
     * Whether more quotes may be requested; set from the publish response's is_over and forced to
     * false when fewer than three quotes come back.
     */
    private boolean mIsLoadMore;
    private boolean mIsNetHailingChangeToLocal;

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.select_book);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_demand_auto_vehicle;
    }

    @Override protected void initEventAndData() {
        super.initEventAndData();
        // Both extras must be read here, before onViewCreated starts the requests that use
        // mDemandGid.
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mIsNetHailingChangeToLocal = getIntent().getBooleanExtra(EXTRA_IS_NET_HAILING_CHANGE_TO_LOCAL, false);
    }

    @Override
    public void onBackPressed() {
        // A user who came from a net-hailing demand is sent back through a server-side conversion
        // instead of simply closing the screen.
        if (mIsNetHailingChangeToLocal) {
            changeToNetHailingDemand();
        } else {
            // Otherwise the home screen is opened on the unbooked-orders category and this
            // activity is closed.
            startActivity(HomeActivity.newOrderIntent(this, RequestCategoryType.UNBOOKED.getType()));
            finish();
        }
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        // The request chain starts at queryDemandDetail; the publish and list requests follow from
        // its callbacks, so the detail is normally loaded before the list uses the deadline.
        instance = this;
        mTvHint.setText(Html.fromHtml("当前报价车队太少，您可预订或试试“" + StrUtils.getFF8D30Str("实时报价")+"”与“" + StrUtils.getFF8D30Str("人工报价") + "”"));
        tvQuoteTip.setText(StrUtils.getSpannedString("等待2小时多家车队报价",2,3, 16, "#333333"));
        mTvHint.setText(Html.fromHtml("正在报价中..."));

        initRecycleView();
        setSwipeRefreshLayout();

        setScrollChange();
        queryDemandDetail();
    }

    private void setScrollChange() {
        appBarLayout.setOnChangeListener(new MyAppBarLayout.OnChangeListener() {
            @Override
            public void callback(int state) {
                // The app bar reports an integer state; above 240 the countdown strip is animated
                // in, at or below it the strip is animated out, both with a duration argument of
                // 200.
                if(state>240){
                    AnimUtils.showView(mLlHintCountDownDes,200);
                }else{
                    AnimUtils.hideView(mLlHintCountDownDes,200);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载更多
        // The pull gesture is ended at once; progress is shown by the loading dialog that
        // demandPublish opens instead.
        mSwipeRefreshLayout.finishLoadMore();
        // Asks the server for more quotes, excluding the fleets already listed, and then reloads
        // the list.
        demandPublish(mDemandGid);//请求更多报价
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the detail, which in turn republishes and reloads the list; mList is emptied
        // first and load-more re-enabled.
        mSwipeRefreshLayout.finishRefresh();
        queryDemandDetail();
        if(mList!=null) {
            mList.clear();
        }
        setIsLoadMore(true);
    }


    private void setSwipeRefreshLayout() {
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only the bottom pull is active, so in this setup the gesture leads to onLoadMore.
        mSwipeRefreshLayout.setEnableRefresh(false);
        appBarLayout.setSmartRefreshLayout(mSwipeRefreshLayout);
    }

    /**
     * Keeps the adapter footer and the refresh layout's no-more-data flag in step: false ends
     * loading in both, true reopens both.
     */
    private void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
        if (!mIsLoadMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.hasLoadMore();
        }
        mSwipeRefreshLayout.setNoMoreData(!mIsLoadMore);
    }

    private void initRecycleView() {
        mAdapter = new AutoQuotesListAdapter(mList);
        // The adapter's own scroll-triggered load-more is off; more quotes are requested only by
        // the footer click or the refresh layout's pull, both ending in onLoadMore.
        mAdapter.setEnableLoadMore(false);
        AutoListLoadMoreView autoListLoadMoreView = new AutoListLoadMoreView();
        autoListLoadMoreView.setOnLoadMoreClickListener(v -> onLoadMore(mSwipeRefreshLayout));
        mAdapter.setLoadMoreView(autoListLoadMoreView);
        // This listener only re-applies the current mIsLoadMore state to the footer and issues no
        // request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!mIsLoadMore) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.hasLoadMore();
            }
        }, mRvVehicle);
        mRvVehicle.setLayoutManager(new LinearLayoutManager(this));
        mRvVehicle.setAdapter(mAdapter);
    }

    private void updateViews(DemandDetailEntity data) {
        // Maps use_type 1 to 4 to the one-way, round-trip, single-day and multi-day charter
        // labels; any other value leaves the label's earlier text in place.
        switch (data.use_type){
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
        }

        mTvStartTime.setText("出发时间 : " + TimeUtils.getDateTimeFromLong(data.begin_time));
        mTvKilometer.setText("里程约"+data.passenger_mileage+"公里");
        // Remaining time until request_end_time; a non-positive value is treated as the booking
        // deadline having passed, and the warning dialog is shown straight away.
        long relativeTimeMillis=0;
        if(data!=null){
            relativeTimeMillis= TimeUtils.getRelativeMillis(data.request_end_time);
        }
        if(relativeTimeMillis<=0){
            DialogUtils.showWarmDialog(this,"预订时间已截止，需要重新编辑订单再次发布哦",R.drawable.img_end_time, R.drawable.ic_tips);
        }
    }

    @OnClick ({
        R.id.ll_quote_analysis, R.id.tv_detail, R.id.tv_quote,R.id.fdv_img
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the quote-analysis dialog, which needs the loaded demand detail to work out
            // the day gap.
            case R.id.ll_quote_analysis:
                showQuoteAnalysisDialog();//报价解析
                break;
            case R.id.fdv_img:
                DialogUtils.showCustomerServicesDialog(getSupportFragmentManager(),mDemandGid);//客服
                break;
            case R.id.tv_detail:
                startActivity(DemandAutoQuoteDetailActivity.newIntent(this, mDemandGid));//报价详情
                break;
            // Opens the manual-quote dialog with this activity as its listener, so confirming
            // there calls tranquote.
            case R.id.tv_quote:
                AutoQuoteTranstDialogFragment dialogFragment=  AutoQuoteTranstDialogFragment.newInstance();//人工报价
                dialogFragment.setQuoteLinstener(this);
                dialogFragment.show(getSupportFragmentManager(),"AutoQuoteTranstDialogFragment");
                break;
        }
    }

    //请求更多报价，传入已报价车队的用户gid
    private void demandPublish(String mDemandGid) {
        // Joins the identity_users_gid values of the listed quotes with commas, so for quotes from
        // users "a" then "b" the server receives "a,b"; with an empty list an empty string is
        // sent.
        String identityUsersGids = "";
        if (mList != null) {
            for (AutoQuoteItemEntity entity : mList) {
                if (entity.first == null || TextUtils.isEmpty(entity.first.identity_users_gid)) break;
                if (TextUtils.isEmpty(identityUsersGids)) {
                    identityUsersGids = entity.first.identity_users_gid;
                } else {
                    identityUsersGids = identityUsersGids + "," + entity.first.identity_users_gid;
                }
            }
        }
        showLoading();
        // The demand is published with the already-quoted users passed along; on success the list
        // is reloaded.
        XbcClient.demandPublishNew(mDemandGid, identityUsersGids, new EntityObserver<DemandPublishResultEntity>() {

            @Override protected void onGot(DemandPublishResultEntity result, String message, int code) {
                // The list request is asynchronous, so the two load-more calls below run before it
                // returns, and its own callback may then set load-more again from mIsLoadMore.
                queryAutoVehilceListWithOut();
                // is_over equal to 1 means no further quotes can be requested; any other value
                // keeps load-more open, both in the footer and the pull gesture.
                setIsLoadMore(!(result.is_over == 1));
                mSwipeRefreshLayout.setEnableLoadMore(!(result.is_over == 1));
            }

            @Override protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void changeToNetHailingDemand() {
        showLoading();
        // The server converts the demand back to net-hailing before the net-hailing quotation
        // screen opens; on failure the user stays here and sees the message.
        XbcClient.changeToNetHailingDemand(mDemandGid, new EntityObserver<Object>() {

            @Override protected void onGot(Object result, String message, int code) {
                startActivity(DemandNetHailingQuotationActivity.newIntent(DemandAutoQuotationVehicleActivity.this, mDemandGid));
                // Custom slide transition applied right after startActivity and before finish.
                overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
                finish();
            }

            @Override protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void queryAutoVehilceListWithOut() {
        showLoading();
        // Fetches the current quote list for the demand and updates the list, the hint area, the
        // manual-quote bar and the countdown from it.
        XbcClient.getQuoteCarEntity(this.mDemandGid, new EntityObserver<AutoQuoteEntity>() {

            @Override protected void onGot(AutoQuoteEntity result, String message, int code) {
                // Stored even when null, so setCountdownView reads the latest response.
                mAutoQuoteEntity=result;
                if (result != null) {
                    mLlHint.setVisibility(View.VISIBLE);
                    if (result.list != null && result.list.size() > 0) {
                        // Size before replacement, taken before clear so the batch size is still
                        // known when choosing how to notify the adapter.
                        int oldDatasize=mList.size();
                        mList.clear();
                        mList.addAll(result.list);
                        if (mAdapter != null) {
                            // A full refresh is used, so the first batch and any added or removed
                            // rows get drawn.
                            if(oldDatasize<=0){
                                mAdapter.notifyDataSetChanged();
                            }else{
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Three or more quotes: the manual-quote bar is hidden and a
                        // product-knowledge dialog is offered; for example a list of 5 takes this
                        // branch, a list of 2 takes the other.
                        if(result.list.size()>=3) {
                            setCountdownView();
                            mLlQuote.setVisibility(View.GONE);
                            // OrderManager keeps one demand gid; the dialog shows only when the
                            // stored gid differs from this demand, and this gid is saved first, so
                            // reopening the same demand does not show it again.
                            String productKnowledgeUserGidStr = OrderManager.getShowProductKnowledge();
                            if (TextUtils.isEmpty(productKnowledgeUserGidStr) || !productKnowledgeUserGidStr.equals(mDemandGid)) {
                                OrderManager.saveShowProductKnowledge(mDemandGid);
                                DialogUtils.showAutoQuotationProductKnowledgeDialog(getSupportFragmentManager(), DemandType.AUTO_QUOTED_PRICE.getType());//产品知识弹窗，每个需求只显示一次
                            }
                        }else {
                            // Fewer than three quotes: the manual-quote bar is shown and further
                            // load-more is stopped through setIsLoadMore below.
                            setCountdownView();
                            mLlQuote.setVisibility(View.VISIBLE);
                            mIsLoadMore = false;
                        }
                    }
                }
                // A null response or an empty list leaves mList unchanged; if it is then empty,
                // for example after a refresh cleared it, the empty layout is shown.
                if(mList==null || mList.size()<=0) {//没有数据，显示空布局
                    mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.view_empty, null));
                }
                // Applies whatever mIsLoadMore ended up as, including the false set above for
                // fewer than three quotes.
                setIsLoadMore(mIsLoadMore);
            }

            @Override protected void onFailed(String message) {
                super.onFailed(message);
                mLlHint.setVisibility(View.VISIBLE);
                // The server's message replaces the hint text and the manual-quote bar is offered.
                mTvHint.setText(message);
                mLlQuote.setVisibility(View.VISIBLE);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void setCountdownView() {
        // Stays 0 when the detail has not loaded, which makes the code below treat the deadline as
        // already passed.
        long relativeTimeMillis=0;
        if(mDemandDetailEntity!=null){
            relativeTimeMillis= TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time);
        }
        int datacount=0;
        if(mAutoQuoteEntity!=null){
            // Quote count captured now and used by the tick callback to pick between the two hint
            // wordings, with the same threshold of 3 as the list query.
            datacount=mAutoQuoteEntity.list.size();
        }
        mTvHintEndTime.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止")+"您已无法预订，请您重新编辑订单再次发布"));

        if (relativeTimeMillis > 0) {
            mLlHint.setVisibility(View.VISIBLE);
            mTvHintEndTime.setVisibility(View.GONE);
            // Reused across calls; each call restarts it with the fresh remaining time and
            // replaces its listeners.
            if(ctvTime==null) {
                ctvTime = new CountdownView(getActivity());
            }
            ctvTime.dynamicShow(XbcUtils.getCountDownConfig(relativeTimeMillis));
            ctvTime.start(relativeTimeMillis);
            // Copied into a variable assigned once, because datacount is reassigned above and so
            // cannot be captured by the lambda.
            int datacountss=datacount;
            // Fires every 1000 ms of countdown and rebuilds the remaining-time text; days and
            // hours appear only when non-zero, so 1 day 2 h 5 min 9 s gives "1天2时5分9秒" while 0
            // days 0 h 5 min 9 s gives "5分9秒".
            ctvTime.setOnCountdownIntervalListener(1000, (cv, remainTime) -> {

                String uptime = "";
                if (cv.getDay() > 0) {
                    uptime = cv.getDay() + "天";
                }
                if (cv.getHour() > 0) {
                    uptime = uptime + cv.getHour() + "时";
                }
                uptime = uptime + cv.getMinute() + "分";
                uptime = uptime + cv.getSecond() + "秒";
                mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getOrangeStr(uptime)+"报价将失效，请尽快预订"));
                // Fewer than three quotes: the hint also suggests real-time quoting; otherwise it
                // asks the user to pick one of the listed quotes.
                if(datacountss<3){//报价列表的订单数量
                    mTvHint.setText(Html.fromHtml("报价将在"+ StrUtils.getFF8D30Str(uptime)+"后下架，请尽快预订，您也可以试试“" + StrUtils.getFF8D30Str("实时报价")+"”功能。"));
                }else{
                    mTvHint.setText(Html.fromHtml("请您选择一家预订，报价下架时间："+ StrUtils.getFF8D30Str(uptime)));
                }

            });

            // When the deadline is reached while the screen is open, the hint area is swapped for
            // the deadline-passed text, matching the else branch below.
            ctvTime.setOnCountdownEndListener(view -> {
                mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止")+"您已无法预订，请您重新编辑订单再次发布"));
                mLlHint.setVisibility(View.GONE);
                mTvHintEndTime.setVisibility(View.VISIBLE);
            });

        }else{
            mtvHintCountDownDes.setText(Html.fromHtml(StrUtils.getFF8D30Str("预订时间截止")+"您已无法预订，请您重新编辑订单再次发布"));
            mLlHint.setVisibility(View.GONE);
            mTvHintEndTime.setVisibility(View.VISIBLE);
        }
    }

    private void queryDemandDetail() {
        showLoading();
        // Loads the demand detail; the deadline checks in the countdown, adapters and gotoBook all
        // read the mDemandDetailEntity stored here.
        XbcClient.demandDetail(mDemandGid, new EntityObserver<DemandDetailEntity>() {
            @Override protected void onGot(DemandDetailEntity result, String message, int code) {
                if (result != null) {
                    // Only a non-null result replaces the stored detail, so a null response keeps
                    // any earlier one.
                    mDemandDetailEntity = result;
                    updateViews(result);
                }
            }

            @Override protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // Publishing is started from this callback rather than onGot, so the detail and
                // publish requests run one after another instead of in parallel.
                demandPublish(mDemandGid);
            }
        });
    }

    private void showQuoteAnalysisDialog() {
        if(mDemandDetailEntity!=null){
            // The number of days between the demand's begin_time and now is mapped by
            // QuoteAnalysisType to the dialog type; nothing happens while the detail is missing.
            int datepoor=TimeUtils.getDaysBetween(mDemandDetailEntity.begin_time,TimeUtils.getCurrentTimeStamp());
            DialogUtils.showQuoteAnalysisDialog(getSupportFragmentManager(), QuoteAnalysisType.getTypeByBetween(datepoor).getType());
        }
    }

    /**
     * Loads the other quotes for one main quote's fleet user and vehicle, returning a LiveData the
     * caller observes; each call creates a new LiveData and a new request.
     */
    private MutableLiveData<List<AutoQuoteVehicleEntity>> queryAutoQuotesInnner(AutoQuoteItemEntity autoQuoteItemEntity) {
        showLoading();
        MutableLiveData<List<AutoQuoteVehicleEntity>> liveData = new MutableLiveData<>();
        XbcClient.demandPublishNew2(mDemandGid,autoQuoteItemEntity.first.identity_users_gid,autoQuoteItemEntity.first.vehicle_cars_gid, new EntityObserver<AutoQuoteChildEntity>() {
            @Override
            protected void onGot(AutoQuoteChildEntity result, String message, int code) {
                // postValue hands the list to the observer on the main thread; with no onFailed
                // override here, a failure posts nothing and the sub-list stays empty until the
                // next expand retries.
                liveData.postValue(result.list);
            }
            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
        return liveData;
    }


    /**
     * Adapter for the main quote rows; it handles the book clicks itself and builds each row's
     * nested list of other quotes.
     */
    public class AutoQuotesListAdapter extends BaseAdapter<AutoQuoteItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        AutoQuotesListAdapter(@Nullable List<AutoQuoteItemEntity> data) {
            super(R.layout.list_item_auto_quote_vehicle, data);
            setOnItemChildClickListener(this);
        }

        @Override protected void convert(BaseViewHolder helper, AutoQuoteItemEntity item) {
            // Positions outside the data range, such as header or footer rows, are skipped, as are
            // rows whose item or item.first is null.
            if (helper.getAdapterPosition() < getHeaderLayoutCount()) {
                return;
            }
            if (helper.getAdapterPosition() >= getData().size() + getHeaderLayoutCount()) {
                return;
            }
            if (item == null) {
                return;
            }
            if (item.first == null) {
                return;
            }
            // Per-quote expiry from the quote's own end_booking_time: an expired quote shows the
            // status icon, hides the recommended badge and greys the price via the selected state.
            boolean isInvalid = TimeUtils.getRelativeMillis(item.first.end_booking_time) <= 0;
            ImageView ivCar = helper.getView(R.id.iv_car);
            if(!TextUtils.isEmpty(item.first.car_xingxiang_img)) {
                ImageLoader.load(getActivity(), item.first.car_xingxiang_img, ivCar);
            }
            helper.setGone(R.id.iv_quote_status, isInvalid);//报价是否已过期

            helper.setGone(R.id.iv_recommend, item.first.is_recommend == 1 && !isInvalid);//是否是推荐报价（过期不显示）
            helper.setText(R.id.tv_car_model_seat, XbcUtils.getVehicleModelDisplay(item.first.seat_number_just, item.first.vehicle_model));
            helper.setText(R.id.tv_register_plate_time, TimeUtils.getYearDateFromLong(item.first.registration_first));
            helper.setText(R.id.tv_plate_number, item.first.plate_number);//车牌号
            helper.setText(R.id.tv_distance, UnitUtils.getUnitKM(item.first.distance));
            if (!TextUtils.isEmpty(item.first.motorcade_name)) {
                //车队名称
                helper.setText(R.id.tv_motorcade_name, item.first.motorcade_name);
            }

            //报价(过期灰色)
            TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
            TextView tvQuote = helper.getView(R.id.tv_quote);
            tvMoneyUnit.setSelected(isInvalid);
            tvQuote.setSelected(isInvalid);
            tvQuote.setText(NumUtils.getMoneyFormat(item.first.motorcade_quotation_money));

            // Both the book button and the whole row are registered, so either one triggers
            // onItemChildClick and books this quote.
            helper.addOnClickListener(R.id.btn_book);//预订此车
            helper.addOnClickListener(R.id.ll_root);//预订此车
            setOtherCount(helper,item);

            setAssess(helper,item);//评估服务
            setBtnBookeView(helper);//预订按钮
        }
        private void setBtnBookeView(BaseViewHolder helper) {
            // Defaults to 1 so a missing detail counts as not expired here, whereas gotoBook
            // defaults to 0 and refuses to book until the detail is known.
            long relativeTimeMillis=1;
            if(mDemandDetailEntity!=null){
                relativeTimeMillis= TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time);
            }
            boolean isInvalid = relativeTimeMillis <= 0;
            helper.setGone(R.id.iv_quote_status, isInvalid);//需求预订时间是否已截止
            // The book button is selected while the demand is still bookable and unselected after
            // the deadline.
            helper.getView(R.id.btn_book).setSelected(!isInvalid);
        }

        private void setAssess(BaseViewHolder helper, AutoQuoteItemEntity item) {
            //是否有评估服务
            helper.setGone(R.id.ll_assess, item.first.assess_nums > 0);
            helper.setGone(R.id.ll_turnover,  item.first.assess_nums <= 0);
            //评估服务 评分 等级 人数
            helper.setText(R.id.tv_assess_score, item.first.assess_score);
            helper.setText(R.id.tv_assess_level_str, item.first.assess_level_str);
            // The assessment count is formatted into the discuss_count string resource.
            helper.setText(R.id.tv_assess_count, String.format(getString(R.string.discuss_count), item.first.assess_nums));
        }

        //设置其他报价量 item 的点击
        private void setOtherCount(BaseViewHolder helper, AutoQuoteItemEntity item){
            LinearLayout ll_more = helper.getView(R.id.ll_more);//更多区域
            LinearLayout ll_expend = helper.getView(R.id.ll_expend);//收起
            // Rows are recycled, so both expand and collapse areas are hidden first and shown
            // again only for items that have other quotes.
            ll_more.setVisibility(View.GONE);
            ll_expend.setVisibility(View.GONE);
            TextView tv_count = helper.getView(R.id.tv_count);
            RecyclerView rvVehicle = helper.getView(R.id.rv_vehicle);//子队列
            if (item.other_count > 0) {
                ll_more.setVisibility(View.VISIBLE);//更多区域，显示
                //其他报价数量
                tv_count.setText(item.other_count + "款");
                rvVehicle.setLayoutManager(new LinearLayoutManager(mContext));
                // A new nested adapter is built on every bind from item.values, so values fetched
                // earlier are shown again without another request.
                AutoQuotesInnnerListAdapter autoQuotesInnnerListAdapter = new AutoQuotesInnnerListAdapter(item.values);
                rvVehicle.setAdapter(autoQuotesInnnerListAdapter);
                rvVehicle.setVisibility(View.GONE);
                LinearLayout ll_count = helper.getView(R.id.ll_count);
                ll_count.setVisibility(View.VISIBLE);
                ll_count.setOnClickListener(v -> {
                    if (rvVehicle.getVisibility() == View.GONE) {
                        //展开，首次展开时加载子列表
                        ll_count.setVisibility(View.GONE);
                        ll_expend.setVisibility(View.VISIBLE);
                        rvVehicle.setVisibility(View.VISIBLE);
                        // Fetches only when the nested adapter has no data; the fetched list is
                        // saved into item.values so later binds reuse it.
                        if(autoQuotesInnnerListAdapter.getData()==null || autoQuotesInnnerListAdapter.getData().size() == 0){
                            queryAutoQuotesInnner(item).observe(DemandAutoQuotationVehicleActivity.this, new Observer<List<AutoQuoteVehicleEntity>>() {
                                @Override public void onChanged(@Nullable List<AutoQuoteVehicleEntity> autoQuoteVehicleEntities) {
                                    item.values = autoQuoteVehicleEntities;
                                    autoQuotesInnnerListAdapter.setNewData(item.values);
                                    autoQuotesInnnerListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        //收起
                        ll_count.setVisibility(View.VISIBLE);
                        ll_expend.setVisibility(View.GONE);
                        rvVehicle.setVisibility(View.GONE);
                    }
                });
                // The collapse control toggles the same three views as ll_count, so either control
                // returns the row to a consistent state.
                ll_expend.setOnClickListener(v -> {
                    if (rvVehicle.getVisibility() == View.VISIBLE) {
                        //收起
                        ll_count.setVisibility(View.VISIBLE);
                        ll_expend.setVisibility(View.GONE);
                        rvVehicle.setVisibility(View.GONE);
                    } else {
                        //展开
                        ll_count.setVisibility(View.GONE);
                        ll_expend.setVisibility(View.VISIBLE);
                        rvVehicle.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Guards against a click arriving for a position past the current data, for example
            // after the list was cleared.
            if (position >= getData().size()) {
                return;
            }
            AutoQuoteItemEntity autoQuoteItemEntity=getData().get(position);
            if(autoQuoteItemEntity==null){
                return;
            }
            switch (view.getId()) {
                case R.id.btn_book:
                case R.id.ll_root:
                    // The quote's gid and end_booking_time are handed to gotoBook, which checks
                    // the demand deadline before opening the detail screen.
                    gotoBook(mDemandGid, autoQuoteItemEntity.first.gid,autoQuoteItemEntity.first.end_booking_time);
                    break;
            }
        }

        public void hasLoadMore() {
            loadMoreFail();
        }
    }

    //查看 ，其他同样车型 ，其他 车队的车辆 报价
    public class AutoQuotesInnnerListAdapter extends BaseQuickAdapter<AutoQuoteVehicleEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        AutoQuotesInnnerListAdapter(@Nullable List<AutoQuoteVehicleEntity> data) {
            super(R.layout.list_item_inner_auto_quote_vehicle, data);
            setOnItemChildClickListener(this);
        }

        @Override protected void convert(BaseViewHolder helper, AutoQuoteVehicleEntity item) {
            if (item == null) {
                return;
            }
            boolean isInvalid = TimeUtils.getRelativeMillis(item.end_booking_time) <= 0;
            ImageView ivCar = helper.getView(R.id.iv_car);
            if(!TextUtils.isEmpty(item.car_xingxiang_img)) {
                ImageLoader.load(getActivity(), item.car_xingxiang_img, ivCar);
            }
            helper.setGone(R.id.iv_quote_status, isInvalid);//报价是否已过期

            helper.setGone(R.id.iv_recommend, item.is_recommend == 1 && !isInvalid);//是否是推荐报价（过期不显示）
            helper.setText(R.id.tv_car_model_seat, XbcUtils.getVehicleModelDisplay(item.seat_number_just, item.vehicle_model));
            helper.setText(R.id.tv_register_plate_time, TimeUtils.getYearDateFromLong(item.registration_first));
            helper.setText(R.id.tv_plate_number, item.plate_number);//车牌号
            helper.setText(R.id.tv_distance, UnitUtils.getUnitKM(item.distance));
            if (!TextUtils.isEmpty(item.motorcade_name)) {
                //车队名称
                helper.setText(R.id.tv_motorcade_name, item.motorcade_name);
            }

            //报价(过期灰色)
            TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
            TextView tvQuote = helper.getView(R.id.tv_quote);
            tvMoneyUnit.setSelected(isInvalid);
            tvQuote.setSelected(isInvalid);
            tvQuote.setText(NumUtils.getMoneyFormat(item.motorcade_quotation_money));

            helper.addOnClickListener(R.id.btn_book);//预订此车
            helper.addOnClickListener(R.id.ll_root);//预订此车
            setBtnBookeView(helper);//预订按钮
        }
        /**
         * Same deadline rule as the main adapter: a missing detail defaults to bookable.
         */
        private void setBtnBookeView(BaseViewHolder helper) {
            long relativeTimeMillis=1;
            if(mDemandDetailEntity!=null){
                relativeTimeMillis= TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time);
            }
            boolean isInvalid = relativeTimeMillis <= 0;
            helper.setGone(R.id.iv_quote_status, isInvalid);//需求预订时间是否已截止
            helper.getView(R.id.btn_book).setSelected(!isInvalid);
        }

        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (position >= getData().size()) {
                return;
            }
            AutoQuoteVehicleEntity autoQuoteItemEntity=getData().get(position);
            if(autoQuoteItemEntity==null){
                return;
            }
            switch (view.getId()) {
                case R.id.btn_book:
                case R.id.ll_root:
                    gotoBook(mDemandGid, autoQuoteItemEntity.gid,autoQuoteItemEntity.end_booking_time);
                    break;
            }
        }
    }


    @Override
    public void onConfirm(String demandGid) {
        showLoading();
        // Sends the demand to the tracer with the default notice status and the too-few-quotes
        // position source.
        XbcClient.demandSendToTracer(demandGid, NoticeStatusType.DEFAULT.getType(), PositionSourceType.QUOTE_TOO_LITTLE.getType(), new EntityObserver<Object>() {
            @Override
            protected void onGot(Object result, String message, int code) {
                if (code == 2) {
                    //已推送过，不能重复派单
                    DialogUtils.showWarmHintDialog(getSupportFragmentManager(), getString(R.string.warn_no_repeat_demand));
                } else {
                    // Any code other than 2 counts as success: an event is posted for other
                    // screens and the success dialog is shown.
                    postEvent(Event.EventType.DEMAND_SEND_TO_TRACER_SUCCEED);
                    showSendToTracerSucceedDialog();
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    private void showSendToTracerSucceedDialog() {
        DialogUtils.showSendToTracerSucceedDialog(getSupportFragmentManager());
    }

    private void showSendToTracerDialog(String demandGid) {
        if (TextUtils.isEmpty(demandGid)) {
            return;
        }
        DialogUtils.showSendToSchedulerDialog(demandGid, null, getSupportFragmentManager());
    }

    @Override
    public void tranquote() {
        showLoading();
        // Hands the demand over to manual quoting; only response code 1 opens the submit-success
        // screen and closes this one, any other code leaves the user here.
        XbcClient.dealDemandQuote(mDemandGid, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object result, String message, int code) {
                if(code==1){
                    startActivity(DemandSubmitSucceedActivity2.newIntent(DemandAutoQuotationVehicleActivity.this,mDemandGid,false));
                    finish();
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Returns this activity for the adapters' image loading and inflation, which run inside the
     * inner classes.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (ctvTime != null) {
            // Stops the countdown so its tick and end callbacks no longer write to this activity's
            // views after it is destroyed.
            ctvTime.stop();
        }
        super.onDestroy();
    }


    //去预订，显示 详情
    private void gotoBook(String demandGid, String vehicleGid,long relativeTimeMillis) {
        // Stays 0 when the detail is missing, so booking is refused until the detail has loaded
        // and the deadline is still ahead.
        long isdemandEnd=0;
        if(mDemandDetailEntity!=null){
            isdemandEnd= TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time);
        }
        if(isdemandEnd<=0){
            DialogUtils.showWarmHintDialog(getSupportFragmentManager(),"预订时间已截止，请您重新编辑订单再次发布哦");
            return;
        }
        // The quote's end_booking_time arrives as relativeTimeMillis and is passed on unchanged to
        // the fleet quote detail screen.
        startActivity(MotorcadeAutoQuoteDetailActivity.newIntent(this, demandGid, vehicleGid,relativeTimeMillis));
    }

}
