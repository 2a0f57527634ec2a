/*
 * Lists the drivers and vehicles linked to one quote id and lets the user copy a driver's details
 * or call them. newInstance stores the id in the arguments, initEventAndData reads it back, and
 * each onRefresh asks XbcClient for the list, passing the observer from getEntitiesObserver to
 * receive the result. The inner adapter fills each row and sends copy and dial taps to
 * onItemChildClick. Load-more is switched off, so one refresh request fills the whole list.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.VehicleDriverItemEntity;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import butterknife.BindView;

/**
 * 引导用户联系具体司机
 */

public class QuotedVehicleDriversListFragment extends BaseListFragment<VehicleDriverItemEntity> {
    private static final String ARG_QUOTE_GID = "ARG_QUOTE_GID";
    /**
     * Set in initEventAndData and sent as is by onRefresh, so a refresh before that step would
     * request a null id.
     */
    private String mQuoteGid;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Passing the id through setArguments keeps it available when Android recreates the fragment
     * from saved state.
     */
    public static QuotedVehicleDriversListFragment newInstance(String gid) {
        Bundle args = new Bundle();
        args.putString(ARG_QUOTE_GID, gid);
        QuotedVehicleDriversListFragment fragment = new QuotedVehicleDriversListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mQuoteGid = getArguments().getString(ARG_QUOTE_GID);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        XbcClient.quotedVehicleDriversList(mQuoteGid, getEntitiesObserver());
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is parsed as HTML so the time window from getOrangeBoldStr keeps its styling;
        // it advises calling the driver between 17:00 and 21:00 the day before use.
        mTvHint.setText(Html.fromHtml("车队可能随时更换司机，建议您在 "
                + StrUtils.getOrangeBoldStr("用车的前一天17点至21点时间段") + " 联系司机"));
    }

    @Override
    protected BaseAdapter<VehicleDriverItemEntity, BaseViewHolder> getListAdapter() {
        return new QuotedVehicleDriversListAdapter();
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_quoted_vehicle_drivers;
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {

    }


    private class QuotedVehicleDriversListAdapter extends BaseAdapter<VehicleDriverItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
        QuotedVehicleDriversListAdapter() {
            super(R.layout.list_item_quoted_vehicle_driver);
            // The adapter listens to its own child clicks, so taps on views registered with
            // addOnClickListener in convert arrive in onItemChildClick.
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, VehicleDriverItemEntity item) {
            super.convert(helper, item);
            if (item == null) return;

            // A row with neither name nor phone shows only the hint; either value alone is enough
            // to show the info and buttons. With this adapter's setGone, true means visible and
            // false means gone. Both branches set all three views because rows are recycled and
            // could keep the previous item's state.
            if (TextUtils.isEmpty(item.true_name) && TextUtils.isEmpty(item.phone)) {
                helper.setGone(R.id.ll_driver_info, false);
                helper.setGone(R.id.ll_options, false);
                helper.setGone(R.id.tv_driver_hint, true);
            } else {
                String driver = XbcUtils.getNameNumberDisplay(item.true_name, item.phone);
                String vehicle = XbcUtils.getVehicleDisplay(item.seat_number_just, item.plate_number);
                helper.setGone(R.id.tv_driver_hint, false);
                helper.setGone(R.id.ll_options, true);
                helper.setGone(R.id.ll_driver_info, true);
                helper.setText(R.id.tv_driver, driver);
                // A seat count of 0 blanks the vehicle text even when a plate exists; any other
                // count shows the getVehicleDisplay string.
                if (item.seat_number_just != 0) {
                    helper.setText(R.id.tv_vehicle, vehicle);
                } else {
                    helper.setText(R.id.tv_vehicle, "");
                }

                // The copy and dial buttons are registered for child clicks only in this branch,
                // where they are visible.
                helper.addOnClickListener(R.id.btn_copy);
                helper.addOnClickListener(R.id.btn_dial);
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The copy text is rebuilt the same way convert builds the row: the name and number
            // line, a newline, then the vehicle line.
            VehicleDriverItemEntity item = getData().get(position);
            if (item == null) {
                return;
            }
            String driver = XbcUtils.getNameNumberDisplay(item.true_name, item.phone);
            String vehicle = XbcUtils.getVehicleDisplay(item.seat_number_just, item.plate_number);
            switch (view.getId()) {
                case R.id.btn_copy:
                    PhoneUtil.copyTextToClipboard(QuotedVehicleDriversListFragment.this.getContext(), driver + "\n" + vehicle);
                    break;
                case R.id.btn_dial:
                    // An empty phone skips dialing; a real call goes through the fragment's
                    // onCallPhone.
                    if (!TextUtils.isEmpty(item.phone)) {
                        QuotedVehicleDriversListFragment.this.onCallPhone(item.phone);
                    }
                    break;
            }
        }
    }

}
