/*
 * Shows the net car-hailing quotes for one demand as a list. The demand gid comes from the
 * fragment arguments, onRefresh sends it to XbcClient.getNetHailingEntity, and mNewObserver turns
 * the reply into an error view, an empty view or list rows. Each row draws the item's first
 * vehicle and, when other vehicles exist, a nested list of them through
 * AutoQuotesInnnerListAdapter. Both adapters read mDemandDetailEntity, which is set from outside
 * through setDemandDetailEntity, to decide whether booking is still open. Both also send clicks to
 * gotoBook, which either warns that the deadline has passed or opens
 * MotorcadeAutoQuoteDetailActivity.
 */
package com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteChildEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteVehicleEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.NetHailingQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.NetHailingQuoteItemEntity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.MotorcadeAutoQuoteDetailActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.UnitUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe refresh and load more are switched off in onViewCreated, so rows arrive through onRefresh
 * and mNewObserver in one request.
 */
public class DemandNetHailingQuotationFragment extends BaseListFragment {
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";

    /**
     * Key of the demand, read from the arguments in initEventAndData and used by the quote request
     * and by gotoBook.
     */
    private String mDemandGid;
    /**
     * Null until setDemandDetailEntity is called; both adapters and gotoBook read its
     * request_end_time to decide whether booking is still allowed.
     */
    private DemandDetailEntity mDemandDetailEntity;

    /**
     * The gid travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static DemandNetHailingQuotationFragment newInstance(String demandGid) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);

        DemandNetHailingQuotationFragment fragment = new DemandNetHailingQuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {

    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment was built through
        // newInstance.
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
    }

    @Override
    protected BaseAdapter getListAdapter() {
        return new NetHailingQuotesListAdapter(new ArrayList<>());
    }

    /**
     * Redraws every row because the booking button state and the status icon depend on
     * request_end_time; before the adapter exists the value is only stored and is used at the
     * first bind.
     */
    public void setDemandDetailEntity(DemandDetailEntity demandDetailEntity) {
        mDemandDetailEntity = demandDetailEntity;
        if (mBaseListAdapter != null) {
            mBaseListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.layout.view_top_err;
    }

    @Override
    protected int getLoadingViewId() {
        return R.layout.view_top_loading;
    }

    @Override
    protected int getNotDataViewId() {
        return R.layout.view_top_empty;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole list comes from one request, so pulling to refresh and paging are disabled.
        mSwipeRefreshLayout.setEnabled(false);
        mBaseListAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Relies on mDemandGid having been read in initEventAndData; the reply is handled by
        // mNewObserver.
        XbcClient.getNetHailingEntity(mDemandGid, mNewObserver);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Paging is not supported: if load more fires anyway, it is switched off again and marked
        // as ended so the footer stops loading.
        mBaseListAdapter.setEnableLoadMore(false);
        mBaseListAdapter.loadMoreEnd();
    }

    /**
     * 请求网约车详细列表
     */
    private MutableLiveData<List<AutoQuoteVehicleEntity>> queryAutoQuotesInnner(NetHailingQuoteItemEntity item) {
        showLoading();
        MutableLiveData<List<AutoQuoteVehicleEntity>> mutableLiveData = new MutableLiveData<>();
        XbcClient.demandPublishNew2(mDemandGid, item.first.identity_users_gid, item.first.vehicle_cars_gid, new EntityObserver<AutoQuoteChildEntity>() {
            @Override
            protected void onGot(AutoQuoteChildEntity autoQuoteChildEntity, String message, int code) {
                mutableLiveData.postValue(autoQuoteChildEntity.list);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });

        return mutableLiveData;
    }

    /**
     * Observer for the quote list request; a failure replaces the list with the view_top_err
     * layout and its message.
     */
    protected EntityObserver<NetHailingQuoteEntity> mNewObserver = new EntityObserver<NetHailingQuoteEntity>() {
        @Override
        public void onFailed(String msg) {
            super.onFailed(msg);
            showErrorView(msg);
        }

        @Override
        public void onGot(NetHailingQuoteEntity autoQuoteEntity, String message, int code) {
            // onFirstLoadEnded runs before the empty check, so it also receives a null or empty
            // list.
            onFirstLoadEnded(autoQuoteEntity.list);
            // A null list and an empty list both show the view_top_empty layout.
            if (autoQuoteEntity.list == null || autoQuoteEntity.list.size() == 0) {
                showNoDataView();
            } else {
                refreshListByData(autoQuoteEntity.list);
            }
        }
    };

    /**
     * Outer rows, one per quote item, showing item.first and, when present, the item's other
     * vehicles in a nested list.
     */
    public class NetHailingQuotesListAdapter extends BaseAdapter<NetHailingQuoteItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
        NetHailingQuotesListAdapter(List<NetHailingQuoteItemEntity> data) {
            super(R.layout.list_item_net_quote_vehicle, data);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, NetHailingQuoteItemEntity item) {
            // Positions inside the header area, or past the data plus the headers, are skipped so
            // that only real data rows are bound.
            if (helper.getAdapterPosition() < getHeaderLayoutCount()) {
                return;
            }
            if (helper.getAdapterPosition() >= getData().size() + getHeaderLayoutCount()) {
                return;
            }
            // A row without a first vehicle is left unbound and keeps whatever its recycled view
            // showed before.
            if (item == null || item.first == null) {
                return;
            }
            // A booking deadline that is zero or negative relative to now counts as passed, and
            // the price views are then marked through their selected state.
            boolean isOutEnd = TimeUtils.getRelativeMillis(item.first.end_booking_time) <= 0;//预订时间截止
            {
                // A missing image URL is passed to the loader as an empty string.
                ImageLoader.load(getActivity(), !TextUtils.isEmpty(item.first.car_xingxiang_img) ? item.first.car_xingxiang_img : "", (ImageView) helper.getView(R.id.iv_car));
                ImageLoader.loadNor(getActivity(), !TextUtils.isEmpty(item.first.motorcade_brand_pic) ? item.first.motorcade_brand_pic : "", (ImageView) helper.getView(R.id.iv_net_hailing_type));
                // setBtnBookeView later sets iv_quote_status again from the request deadline, so
                // that value is the one that stays.
                helper.setGone(R.id.iv_quote_status, isOutEnd);
                helper.setText(R.id.tv_car_model_seat, XbcUtils.getVehicleModelDisplay(item.first.seat_number_just, item.first.vehicle_model));
                helper.setText(R.id.tv_register_plate_time, TimeUtils.getYearDateFromLong(item.first.registration_first));
                helper.setText(R.id.tv_plate_number, item.first.plate_number);
                helper.setText(R.id.tv_distance, UnitUtils.getUnitKM(item.first.distance));
                helper.setText(R.id.tv_motorcade_name, !TextUtils.isEmpty(item.first.motorcade_name) ? item.first.motorcade_name : "");

                TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
                TextView tvQuote = helper.getView(R.id.tv_quote);
                tvMoneyUnit.setSelected(isOutEnd);
                tvQuote.setSelected(isOutEnd);
                tvQuote.setText(NumUtils.getMoneyFormat(item.first.motorcade_quotation_money));
            }
            // Registering these ids routes taps on the button and on the whole row to
            // onItemChildClick.
            helper.addOnClickListener(R.id.btn_book);
            helper.addOnClickListener(R.id.ll_root);

            setOtherCount(helper, item);
            setAssess(helper, item);//车队评价
            setBtnBookeView(helper);
        }

        @SuppressLint("SetTextI18n")
        private void setOtherCount(BaseViewHolder helper, NetHailingQuoteItemEntity item) {
            LinearLayout llMore = helper.getView(R.id.ll_more);
            LinearLayout llExpend = helper.getView(R.id.ll_expend);
            // Both containers are hidden first because row views are recycled; without this, a row
            // with no other vehicles could keep another item's nested list. ll_expend is not made
            // visible anywhere in this code.
            llMore.setVisibility(View.GONE);
            llExpend.setVisibility(View.GONE);
            TextView tvOtherCount = helper.getView(R.id.tv_count);
            RecyclerView rvOtherList = helper.getView(R.id.rv_vehicle);
            if (item.other_count > 0) {
                llMore.setVisibility(View.VISIBLE);
                // For example, an other_count of 3 shows "3款", and the nested list is filled from
                // item.values.
                tvOtherCount.setText(item.other_count + "款");
                // A new layout manager and a new nested adapter are created on each bind of this
                // row.
                rvOtherList.setLayoutManager(new LinearLayoutManager(mContext));
                rvOtherList.setAdapter(new AutoQuotesInnnerListAdapter(item.values));
                rvOtherList.setVisibility(View.VISIBLE);
            }
        }

        private void setAssess(BaseViewHolder helper, NetHailingQuoteItemEntity item) {
            // The rating block shows only when assess_nums is above zero, and the turnover block
            // shows otherwise; the rating texts are filled in either case.
            helper.setGone(R.id.ll_assess, item.first.assess_nums > 0);
            helper.setGone(R.id.ll_turnover, item.first.assess_nums <= 0);
            helper.setText(R.id.tv_assess_score, item.first.assess_score);
            helper.setText(R.id.tv_assess_level_str, item.first.assess_level_str);
            // assess_nums is inserted into the discuss_count format string.
            helper.setText(R.id.tv_assess_count, String.format(getString(R.string.discuss_count), item.first.assess_nums));
        }

        private void setBtnBookeView(BaseViewHolder helper) {
            // Without demand detail, diff defaults to 1, so the row treats booking as open. Once
            // the request deadline has passed, iv_quote_status is shown and btn_book loses its
            // selected state.
            long diff = mDemandDetailEntity != null ? TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time) : 1L;
            boolean outOff = diff <= 0;
            helper.setGone(R.id.iv_quote_status, outOff);
            helper.getView(R.id.btn_book).setSelected(!outOff);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Skips a position that lies beyond the current data list.
            if (position >= getData().size()) {
                return;
            }

            NetHailingQuoteItemEntity entity = getData().get(position);
            if (entity == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.btn_book:
                case R.id.ll_root:
                    // The button and the row tap act the same way: they book item.first with its
                    // own booking deadline.
                    gotoBook(mDemandGid, entity.first.gid, entity.first.end_booking_time);
                    break;
            }
        }
    }

    /**
     * Nested rows for the other vehicles of one quote item. They use the same fields as the outer
     * row but bind an AutoQuoteVehicleEntity directly, with no ratings and no further nesting.
     */
    public class AutoQuotesInnnerListAdapter extends BaseQuickAdapter<AutoQuoteVehicleEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
        AutoQuotesInnnerListAdapter(List<AutoQuoteVehicleEntity> data) {
            super(R.layout.list_item_inner_net_quote_vehicle, data);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AutoQuoteVehicleEntity item) {
            if (item == null) {
                return;
            }

            // A booking deadline that is zero or negative relative to now marks this vehicle's
            // price views as expired.
            boolean isOutEnd = TimeUtils.getRelativeMillis(item.end_booking_time) <= 0;//预订时间截止
            ImageLoader.load(getActivity(), !TextUtils.isEmpty(item.car_xingxiang_img) ? item.car_xingxiang_img : "", (ImageView) helper.getView(R.id.iv_car));
            helper.setGone(R.id.iv_quote_status, isOutEnd);
            helper.setText(R.id.tv_car_model_seat, XbcUtils.getVehicleModelDisplay(item.seat_number_just, item.vehicle_model));
            helper.setText(R.id.tv_register_plate_time, TimeUtils.getYearDateFromLong(item.registration_first));
            helper.setText(R.id.tv_plate_number, item.plate_number);
            helper.setText(R.id.tv_distance, UnitUtils.getUnitKM(item.distance));
            helper.setText(R.id.tv_motorcade_name, !TextUtils.isEmpty(item.motorcade_name) ? item.motorcade_name : "");

            TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);
            TextView tvQuote = helper.getView(R.id.tv_quote);
            tvMoneyUnit.setSelected(isOutEnd);
            tvQuote.setSelected(isOutEnd);
            tvQuote.setText(NumUtils.getMoneyFormat(item.motorcade_quotation_money));

            helper.addOnClickListener(R.id.btn_book);
            helper.addOnClickListener(R.id.ll_root);
            // Runs last, so the request deadline decides the final state of iv_quote_status here
            // too.
            setBtnBookeView(helper);
        }

        private void setBtnBookeView(BaseViewHolder helper) {
            // Same rule as the outer adapter: missing detail counts as open, because diff is 1.
            long diff = mDemandDetailEntity != null ? TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time) : 1L;
            boolean outOff = diff <= 0;
            helper.setGone(R.id.iv_quote_status, outOff);
            helper.getView(R.id.btn_book).setSelected(!outOff);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (position >= getData().size()) {
                return;
            }

            AutoQuoteVehicleEntity entity = getData().get(position);
            if (entity == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.btn_book:
                case R.id.ll_root:
                    // Books the nested vehicle itself, not the outer item's first vehicle.
                    gotoBook(mDemandGid, entity.gid, entity.end_booking_time);
                    break;
            }
        }
    }

    //预定车队包车
    private void gotoBook(String demandGid, String vehicleGid, long endBookingTime) {
        // Here missing detail gives diff 0, so the hint dialog is shown instead of the detail
        // screen; the rows default to 1 and draw the button as open in that same case.
        long diff = mDemandDetailEntity != null ? TimeUtils.getRelativeMillis(mDemandDetailEntity.request_end_time) : 0L;
        if (diff <= 0) {
            DialogUtils.showWarmHintDialog(getFragmentManager(), "预订时间已截止，请您重新编辑订单再次发布哦");
        } else {
            // The vehicle's endBookingTime is passed on, but only the request deadline is checked
            // before navigating.
            startActivity(MotorcadeAutoQuoteDetailActivity.newIntent(getContext(), demandGid, vehicleGid, endBookingTime));
        }
    }
}
