/*
 * Shows the fleet quotes received for one demand as a list, under a header that says how many
 * quotes have arrived and whether quoting has ended. The demand GID and the quote deadline come
 * from the fragment arguments, and each refresh fetches the quotes for that demand. When the first
 * load ends, the quote count triggers a demand query, and its result picks the header's text,
 * status image and countdown. Tapping a quote fetches the list again to confirm the quote is still
 * there and open before the detail screen opens. A header button hands the demand to a tracer
 * through a confirm dialog, and an outside listener is told whether quoting has ended.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.CarEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.MotorcadeEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteItemEntity;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.NoticeStatusType;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.model.type.QuoteCountStatusType;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.OnPublicListener;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 车队的报价列表Fragment(头部显示当前已有几家报价)
 * </pre>
 */

public class QuotesListFragment extends BaseListFragment<QuoteItemEntity> implements SendToSchedulerDialogFragment.OnSendToTracerCallback {
    private static final String TAG = QuotesListFragment.class.getSimpleName();
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_REQUEST_END_TIME = "ARG_REQUEST_END_TIME";

    @BindView(R.id.rl_top)
    View mRlTop;
    @BindView(R.id.ll_warn_center)
    LinearLayout mLlWarnCenter;
    @BindView(R.id.tv_quote_result_des)
    TextView mTvQuoteResultDes;
    @BindView(R.id.cdv_time)
    CountdownView mCdvTime;
    @BindView(R.id.iv_quote_status)
    ImageView mIvQuoteStatus;
    @BindView(R.id.btn_scheduler)
    Button mBtnScheduler;
    @BindView(R.id.ll_quote_end_operator)
    LinearLayout mLlQuoteEndOperator;

    /**
     * GID of the demand whose quotes are listed; every quote request and tracer call in this
     * fragment uses it.
     */
    private String mDemandGid;
    /**
     * Quote deadline from the arguments, passed to TimeUtils.getRelativeMillis to get the time
     * left for the countdown.
     */
    private long mRequestEndTime;
    /**
     * Receives, on each header update, whether quoting has ended, so that the host can react.
     */
    private OnPublicListener<Boolean> onRequestEndListener;
    /**
     * Lets onResume skip its refresh the first time it runs, so that only later resumes reload the
     * list.
     */
    private boolean isFirstCreate = true;
    /**
     * Last demand returned with non-null data by queryDemand; a failed query leaves the earlier
     * value in place.
     */
    private DemandDetailEntity mDemandDetailEntity;
    TextView tvQuoteDesStart;
    TextView tvQuotePriceCount;
    TextView tvQuoteDesEnd;
    TextView tvQuoteEndHint;
    View mViewReplace;


    /**
     * Creates the fragment with the demand GID and quote deadline stored in its arguments;
     * initEventAndData reads them back under the same keys.
     */
    public static QuotesListFragment newInstance(String demandGid, long requestEndTime) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEMAND_GID, demandGid);
        bundle.putLong(ARG_REQUEST_END_TIME, requestEndTime);
        QuotesListFragment fragment = new QuotesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mRequestEndTime = getArguments().getLong(ARG_REQUEST_END_TIME);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_quotes;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume, such as returning from the
        // detail screen, calls onRefresh so that expired or new quotes show up.
        if (isFirstCreate) {
            isFirstCreate = false;
        } else {
            onRefresh();
        }
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // A quote added by a fleet elsewhere reloads this list; other event types are ignored.
        if (eventType == Event.EventType.MOTORCADE_QUOTE_ADD) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Fetches the page at the base class's current offset and limit and hands the result to
        // the base list observer.
        XbcClient.quotesList(mDemandGid, getOffset(), getLimits(), getEntitiesObserver());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the in-progress status image until onQuoteCountsUpdate swaps it for the one that
        // fits the count.
        ImageLoader.load(getContext(), R.drawable.quotation_in_progress, mIvQuoteStatus);
    }

    @Override
    protected void onFirstLoadEnded(List<QuoteItemEntity> data) {
        super.onFirstLoadEnded(data);
        // A null result counts as zero quotes, so the header still updates when nothing came back.
        onQuoteCountsUpdate(mRequestEndTime, data == null ? 0 : data.size());
    }

    /**
     * Shows the loading indicator, fetches the demand, caches it and passes it to the listener; on
     * failure the listener gets null, so callers must handle a null demand.
     */
    private void queryDemand(String demandGid, OnPublicListener listener) {
        showLoading();
        XbcClient.demandQuery(demandGid, false, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity data, String msg, int code) {
                if (data != null) {
                    mDemandDetailEntity = data;
                    if (listener != null) {
                        listener.callback(data);
                    }
                } else {
                    // Non-null data is the only case that calls the listener, so a reply with null
                    // data leaves the header unchanged and only logs.
                    Dog.e(TAG, "queryDemand: " + msg);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                if (listener != null) {
                    listener.callback(null);
                }
                Dog.e(TAG, "queryDemand: " + msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Fills the header from the quote count and deadline once the demand query returns, because
     * the quote limit and the demand type live on the demand.
     */
    private void onQuoteCountsUpdate(long end_quoto_time, int countNum) {
        queryDemand(mDemandGid, (OnPublicListener<DemandDetailEntity>) demandEntity -> {
            // The callback runs after a network round trip, and by then the fragment may no longer
            // be attached.
            if (!isAdded()) {
                return;
            }
            // If the demand query failed, the limit falls back to 5 quotes.
            int maxEndCount = (demandEntity != null ? demandEntity.end_quoto_nums : 5);

            {
                long relativeMillis = TimeUtils.getRelativeMillis(end_quoto_time);
                // Quoting counts as ended when the deadline has passed or the limit is reached;
                // with a limit of 5, four quotes and time left means not ended, and five quotes
                // ends it even with time remaining.
                boolean isQuoteEnded = relativeMillis <= 0 || countNum >= maxEndCount;

                tvQuotePriceCount.setText(String.valueOf(countNum));
                tvQuoteDesStart.setVisibility(View.VISIBLE);
                mViewReplace.setVisibility(View.GONE);
                // This check reads the cached field, not the callback argument, so after a failed
                // query it uses the last demand that loaded.
                if (mDemandDetailEntity != null
                        && mDemandDetailEntity.demand_type == DemandType.INTERNAL_QUOTE.getType()) {//提交给跟单后
                    tvQuoteEndHint.setVisibility(View.VISIBLE);
                    tvQuotePriceCount.setVisibility(View.VISIBLE);
                    tvQuoteDesEnd.setVisibility(View.VISIBLE);
                    mCdvTime.setVisibility(View.GONE);
                    mCdvTime.stop();
                    AnimUtils.hideView(mLlWarnCenter);
                    tvQuoteDesStart.setText("跟单员已报价");
                    tvQuoteDesEnd.setText("家!");
                    tvQuoteEndHint.setText("请您直接预订，如有问题找跟单员");
                    mViewReplace.setVisibility(View.VISIBLE);
                    loadGlideImg(R.drawable.quotation_tracer, mIvQuoteStatus);

                } else {
                    // This branch covers every other demand type: the warning row is shown and the
                    // count and deadline pick the message.
                    AnimUtils.showView(mLlWarnCenter);
                    if (isQuoteEnded) {
                        tvQuoteEndHint.setVisibility(View.VISIBLE);
                        tvQuotePriceCount.setVisibility(View.VISIBLE);
                        tvQuoteDesEnd.setVisibility(View.VISIBLE);
                        mCdvTime.setVisibility(View.GONE);
                        mCdvTime.stop();
                        // Count 1 and count 2 show the same shortage text and image, but the
                        // summary lines differ; count 0 after the deadline falls into the second
                        // branch, since 0 is not 1 but is at most 2.
                        if (countNum == 1) {
                            tvQuoteDesStart.setText("不妙！竟然只收到");
                            tvQuoteDesEnd.setText("家报价!");
                            tvQuoteEndHint.setText("该城市开始缺车了，请您尽快预订。");
                            loadGlideImg(R.drawable.quotation_only, mIvQuoteStatus);
                            mTvQuoteResultDes.setText(Html.fromHtml("已有" + StrUtils.getOrangeStr(countNum + "") + "家车队报价，缺车严重请尽快预订"));
                        } else if (countNum <= 2) {
                            tvQuoteDesStart.setText("不妙！竟然只收到");
                            tvQuoteDesEnd.setText("家报价!");
                            tvQuoteEndHint.setText("该城市开始缺车了，请您尽快预订。");
                            loadGlideImg(R.drawable.quotation_only, mIvQuoteStatus);
                            mTvQuoteResultDes.setText(Html.fromHtml("已有" + StrUtils.getOrangeStr(countNum + "") + "家车队报价，请您尽快选择一家预订"));
                        } else if (countNum < maxEndCount) {
                            tvQuoteDesStart.setText("不错，");
                            tvQuoteDesEnd.setText("家报价，可以货比多家啦！");
                            tvQuoteEndHint.setText("车队很给力，为您行程抽空报价，还请选订。");
                            loadGlideImg(R.drawable.quotation_nice, mIvQuoteStatus);
                            mTvQuoteResultDes.setText(Html.fromHtml("注意车辆" + StrUtils.getOrangeStr("下架时间") + "，只需选择满意的预订即可"));
                        } else {
                            tvQuoteDesStart.setText("哇哦！报价满");
                            tvQuoteDesEnd.setText("家，很少见！");
                            tvQuoteEndHint.setText("车队很给力也很辛苦，请您选订一家吧！");
                            loadGlideImg(R.drawable.quotation_full, mIvQuoteStatus);
                            mTvQuoteResultDes.setText(Html.fromHtml("注意车辆" + StrUtils.getOrangeStr("下架时间")
                                    + "，不仅价格" + StrUtils.getOrangeStr("车型评价") + "很重要"));
                        }
                    } else {
                        // Quoting is still open, so the count and end hint are hidden and the
                        // countdown starts from the milliseconds left.
                        tvQuoteEndHint.setVisibility(View.GONE);
                        tvQuotePriceCount.setVisibility(View.GONE);
                        mCdvTime.setVisibility(View.VISIBLE);
                        mCdvTime.start(relativeMillis);
                        loadGlideImg(R.drawable.quotation_in_progress, mIvQuoteStatus);
                        tvQuoteDesStart.setText(R.string.wait_quoting_des);
                        mTvQuoteResultDes.setText(Html.fromHtml("已有" + StrUtils.getOrangeStr(countNum + "") + "家报价，您可" + StrUtils.getOrangeStr("选择预订") + "或继续等待"));
                    }
                }
                // The listener gets the ended flag even for internal-quote demands, where the
                // header ignores it.
                if (onRequestEndListener != null) {
                    onRequestEndListener.callback(isQuoteEnded);
                }


                // The tracer operator row changes only when the app config exists and its
                // show_gendan_status is 1; otherwise its visibility is left as it was.
                if (SettingManager.getAppConfigEntity() != null && SettingManager.getAppConfigEntity().show_gendan_status == 1) {
                    // The row stays visible while the status type mapped from the count is at most
                    // 2, and is hidden above that.
                    if (QuoteCountStatusType.getTypeByCode(countNum).getType() <= 2) {
                        mLlQuoteEndOperator.setVisibility(View.VISIBLE);
                    } else {
                        mLlQuoteEndOperator.setVisibility(View.GONE);
                    }
                }
            }
            // Redraws the list rows, whose booked state is worked out from the time in convert.
            mBaseListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Loads a drawable into the view with Glide, using a cross-fade and a loading placeholder, so
     * that status images blend in rather than jump.
     */
    private void loadGlideImg(int resId, ImageView view) {
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading_img_bg);
        Glide.with(getContext())
                .load(resId)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(factory))
                .into(view);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.quotesList(mDemandGid, getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    @Override
    protected String getEmptyHintMsg() {
        return getString(R.string.no_motorcade_quote);
    }

    @Override
    protected BaseAdapter<QuoteItemEntity, BaseViewHolder> getListAdapter() {
        return new QuotesListAdapter();
    }

    /**
     * Binds each quote row and sends both the book button and a tap on the row to gotoBook.
     */
    private class QuotesListAdapter extends BaseAdapter<QuoteItemEntity, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {

        QuotesListAdapter() {
            super(R.layout.list_item_quote);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuoteItemEntity item) {
            super.convert(helper, item);
            // A null item is logged and left unbound.
            if (item == null) {
                Dog.e(TAG, "entity == null");
                return;
            }

            // Booking for this quote is over once its end_booking_time is now or in the past; this
            // flag drives the badge, button and price styling.
            boolean isEndBookTime = TimeUtils.getRelativeMillis(item.end_booking_time) <= 0;

            // Only the first car and the first fleet of each quote are shown; when either is
            // missing, its part of the row keeps whatever the recycled view last held.
            CarEntity carEntity = XbcUtils.getListFirstItem(item.cars_info);
            if (carEntity != null) {
                ImageView imageView = helper.getView(R.id.iv_car);
                if (!TextUtils.isEmpty(carEntity.car_xingxiang_img)) {
                    ImageLoader.load(QuotesListFragment.this, carEntity.car_xingxiang_img, imageView);
                }

                // With the library's setGone, the status badge is visible only once booking has
                // ended, and the book button is selected only while booking is still open.
                helper.setGone(R.id.iv_quote_status, isEndBookTime);
                helper.getView(R.id.btn_book).setSelected(!isEndBookTime);
                helper.setText(R.id.tv_car_model_seat, XbcUtils.getVehicleModelDisplay(carEntity.seat_number_just, carEntity.vehicle_model));
                helper.setText(R.id.tv_register_plate_time, TimeUtils.getYearDateFromLong(carEntity.registration_first));
            }

            MotorcadeEntity motorcadeEntity = XbcUtils.getListFirstItem(item.motorcade_info);
            if (motorcadeEntity != null) {
                // The deal count shown is volume plus fake_volume of the fleet.
                helper.setText(R.id.tv_deal_amount, String.valueOf(motorcadeEntity.volume + motorcadeEntity.fake_volume));
                if (!TextUtils.isEmpty(motorcadeEntity.name)) {
                    helper.setText(R.id.tv_motorcade_name, motorcadeEntity.name);
                }
                TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
                TextView tvQuote = helper.getView(R.id.tv_quote);
                tvMoneyUnit.setSelected(isEndBookTime);
                tvQuote.setSelected(isEndBookTime);
                // The displayed price is the sum of the fleet quote and the brokerage from
                // NumUtils.add, plus the invoice money parsed to a double, then formatted as
                // money.
                tvQuote.setText(NumUtils.getMoneyFormat(NumUtils.add(item.motorcade_quotation_money, item.brokerage_money)
                        + NumUtils.getDouble(item.invoice_money)));
                // Exactly one of the two rows shows: the rating row when the fleet has at least
                // one rating, the turnover row when it has none.
                helper.setGone(R.id.ll_assess, motorcadeEntity.assess_nums > 0);
                helper.setGone(R.id.ll_turnover, motorcadeEntity.assess_nums <= 0);
                helper.setText(R.id.tv_assess_score, motorcadeEntity.assess_score);
                helper.setText(R.id.tv_assess_level_str, motorcadeEntity.assess_level_str);
                helper.setText(R.id.tv_assess_count, String.format(getString(R.string.discuss_count), motorcadeEntity.assess_nums));
            }
            // Child clicks must be registered here for onItemChildClick to receive them.
            helper.addOnClickListener(R.id.btn_book);
            helper.addOnClickListener(R.id.ll_root);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            final List<QuoteItemEntity> list = getData();
            // The item is looked up by adapter position in the adapter's current data.
            QuoteItemEntity item = list.get(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.btn_book:
                case R.id.ll_root:
                    // The book button and the row behave the same, both checking the quote before
                    // opening its detail.
                    gotoBook(mDemandGid, item.quotation_gid, item.end_booking_time);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The scheduler button asks to hand the demand to a tracer, and the image view opens the
     * customer services dialog for this demand.
     */
    @OnClick({R.id.btn_scheduler, R.id.fdv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scheduler:
                showSendToTracerDialog(mDemandGid);
                break;
            case R.id.fdv_img:
                DialogUtils.showCustomerServicesDialog(getChildFragmentManager(), mDemandGid);
                break;
        }
    }

    /**
     * 提交给跟单员
     *
     * @param demandGid 订单GID
     */
    private void showSendToTracerDialog(String demandGid) {
        // With an empty GID nothing opens, since the tracer request would have no demand to name.
        if (TextUtils.isEmpty(demandGid)) {
            return;
        }
        DialogUtils.showSendToSchedulerDialog(demandGid, this, getFragmentManager());
    }


    /**
     * 提交订单给跟单员弹窗回调
     *
     * @param demandGid 订单GID
     */
    @Override
    public void onConfirm(String demandGid) {
        showLoading();
        XbcClient.demandSendToTracer(demandGid, NoticeStatusType.DEFAULT.getType(),
                PositionSourceType.QUOTE_TOO_LITTLE.getType(), new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object data, String msg, int code) {
                        // The event is posted before the success dialog opens, so other screens
                        // hear of the hand-off.
                        postEvent(Event.EventType.DEMAND_SEND_TO_TRACER_SUCCEED);
                        // 显示提交订单给跟单员成功弹窗
                        showSendToTracerSucceedDialog();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        // On failure the server message is shown as a toast and no event is
                        // posted.
                        showToast(msg);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        dismissLoading();
                    }
                });
    }

    /**
     * 显示提交订单给跟单员成功弹窗
     */
    private void showSendToTracerSucceedDialog() {
        DialogUtils.showSendToTracerSucceedDialog(getFragmentManager());
    }

    /**
     * Fetches the quote list again before booking, so that a quote which has vanished or closed
     * since the list was drawn is caught.
     */
    private void gotoBook(String demandGid, String quoteGid, long endBookingTime) {
        showLoading();
        // The request uses the current offset and limit, so the quote is looked for only in that
        // page.
        XbcClient.quotesList(mDemandGid, getOffset(), getLimits(), new EntitiesObserver<QuoteItemEntity>() {
            @Override
            protected void onGot(List<QuoteItemEntity> data, String msg, int code) {
                if (data != null) {
                    boolean notFound = true;
                    boolean isEnd = false;
                    for (QuoteItemEntity temp : data) {
                        // The loop does not stop at a match, so if the GID appeared twice the last
                        // match would decide whether booking has ended.
                        if (!TextUtils.isEmpty(temp.quotation_gid) && temp.quotation_gid.equals(quoteGid)) {
                            notFound = false;
                            isEnd = TimeUtils.getRelativeMillis(temp.end_booking_time) <= 0;
                        }
                    }
                    // A missing quote reloads the list and shows a warning; a closed quote only
                    // shows the booking-ended warning.
                    if (notFound) {
                        onRefresh();
                        DialogUtils.showWarmHintDialog(getFragmentManager(), getString(R.string.warn_to_real_detail_err));
                    } else if (isEnd) {
                        DialogUtils.showWarmHintDialog(getFragmentManager(), getString(R.string.warn_is_book_ended));
                    } else {
                        // The end time passed on is the one from the tapped row, not from the list
                        // just fetched.
                        startActivity(MotorcadeQuoteDetailActivity.newIntent(getContext(), demandGid, quoteGid, endBookingTime));
                    }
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

    /**
     * Replaces any earlier listener; it is called from onQuoteCountsUpdate after each header
     * update.
     */
    public void setOnRequestEndListener(OnPublicListener<Boolean> onRequestEndListener) {
        this.onRequestEndListener = onRequestEndListener;
    }

}
