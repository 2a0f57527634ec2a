/*
 * Shows one card per charter day of a multi-day demand and, inside each card, a
 * MoreDayInnerAdapter list of that day's waypoints. The position of a day and the number of days
 * decide whether the card shows the start address, the end address or a per-day toggle, and the
 * toggle state of middle days is kept per position in checkedDays. Address taps on a card go out
 * through onClickItemListener with a from-type flag. Waypoint taps arrive from the inner adapter,
 * which this class listens to, and are passed on through onClickInnerListener with the day's
 * position and date.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 包车多天需求的外层adapter
 */

public class MoreDayOutAdapter extends RecyclerView.Adapter<MoreDayOutAdapter.MoreDayViewHolder> implements MoreDayInnerAdapter.onClickInnerItemListener {

    private Context mContext;
    /**
     * Day labels, one per card; the size of this list sets the card count, and dateLongList must
     * hold at least as many dates.
     */
    private List<String> mList;
    private AreaParams startAreaParams;
    private AreaParams endAreaParams;
    private List<AreaParams> innerAreaParams;
    public onClickItemListener mOnClickItemListener;
    public onClickInnerListener mOnClickInnerListener;
    /**
     * Passed as fromType so the listener can tell a start-address tap (0) from an end-address tap
     * (1).
     */
    private static int FROM_BEGIN_ADDRESS = 0;
    private static int FROM_END_ADDRESS = 1;
    private List<Long> dateLongList;
    /**
     * Toggle state of middle days keyed by adapter position; a position that was never toggled
     * reads as checked.
     */
    private SparseBooleanArray checkedDays = new SparseBooleanArray();

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public void setOnClickInnerListener(onClickInnerListener onClickInnerListener) {
        mOnClickInnerListener = onClickInnerListener;
    }

    public MoreDayOutAdapter(Context context, List<String> list, AreaParams startAreaParams, AreaParams endAreaParams, List<AreaParams> innerAreaParams, List<Long> dateLongList) {
        this.mContext = context;
        this.mList = list;
        this.startAreaParams = startAreaParams;
        this.endAreaParams = endAreaParams;
        this.innerAreaParams = innerAreaParams;
        this.dateLongList = dateLongList;
    }

    @Override
    public MoreDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_more_day_out, null);
        MoreDayViewHolder viewHolder = new MoreDayViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MoreDayViewHolder holder, final int position) {
        holder.tv_date_trip.setText("请标记" + mList.get(position) + "行程轨迹");

        // With several days the first card shows only the start address, the last only the end
        // address, and the cards between only the toggle. For example, three days give the start
        // address on card 0, the toggle on card 1 and the end address on card 2.
        if(mList.size() > 1) {
            if (position == 0) {//首个
                holder.ll_start_address.setVisibility(View.VISIBLE);
                holder.ll_end_address.setVisibility(View.GONE);
                holder.swt_issue_invoice.setVisibility(View.GONE);
                holder.rv_inner.setVisibility(View.VISIBLE);

            } else if (position == mList.size() - 1) {//最后一个
                holder.ll_start_address.setVisibility(View.GONE);
                holder.ll_end_address.setVisibility(View.VISIBLE);
                holder.swt_issue_invoice.setVisibility(View.GONE);
                holder.rv_inner.setVisibility(View.VISIBLE);
            } else {//中间
                holder.ll_start_address.setVisibility(View.GONE);
                holder.ll_end_address.setVisibility(View.GONE);
                holder.swt_issue_invoice.setVisibility(View.VISIBLE);
                // The checked state is kept per position in the adapter and restored on the view
                // here, so a reused holder shows the state of the day it is bound to.
                holder.swt_issue_invoice.setChecked(checkedDays.get(position, true));
                // The toggle decides whether the day's waypoint list is shown, so an untouched
                // middle day shows its list.
                if (holder.swt_issue_invoice.isChecked()) {
                    holder.rv_inner.setVisibility(View.VISIBLE);
                } else {
                    holder.rv_inner.setVisibility(View.GONE);
                }
            }
        }else {
            // A single day shows both the start and the end address and no toggle.
            holder.ll_start_address.setVisibility(View.VISIBLE);
            holder.ll_end_address.setVisibility(View.VISIBLE);
            holder.swt_issue_invoice.setVisibility(View.GONE);
            holder.rv_inner.setVisibility(View.VISIBLE);
        }

        // Set on every card, although only middle cards show the toggle.
        holder.swt_issue_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is flipped by hand, stored under the position captured at bind
                // time, and the waypoint list is shown or hidden to match.
                holder.swt_issue_invoice.toggle();
                checkedDays.put(position, holder.swt_issue_invoice.isChecked());
                if (holder.swt_issue_invoice.isChecked()) {
                    holder.rv_inner.setVisibility(View.VISIBLE);
                } else {
                    holder.rv_inner.setVisibility(View.GONE);
                }
            }
        });

        // startAreaParams must not be null, since its address is read for every card;
        // endAreaParams may be null, which leaves the end field empty.
        holder.tv_start_area.setText(startAreaParams.getAddress());
        holder.ll_start_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    // The TextView itself is handed over so the listener can write the chosen
                    // address straight into it.
                    mOnClickItemListener.onClickItemListener(holder.tv_start_area, position, FROM_BEGIN_ADDRESS);
                }
            }
        });

        if (endAreaParams != null) {
            holder.tv_end_area.setText(endAreaParams.getAddress());
        } else {
            holder.tv_end_area.setText("");
        }
        holder.ll_end_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickItemListener(holder.tv_end_area, position, FROM_END_ADDRESS);
                }
            }
        });

        // Each bind builds a fresh inner adapter whose single entry is the add row, so a rebound
        // card starts again with one waypoint row.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        // Passes this card's position and its date from dateLongList so that inner taps can be
        // traced back to the day.
        MoreDayInnerAdapter innerAdapter = new MoreDayInnerAdapter(mContext, list, startAreaParams, innerAreaParams, position, dateLongList.get(position));
        innerAdapter.setOnClickInnerItemListener(this);
        // A new vertical LinearLayoutManager is set on each bind, together with the new inner
        // adapter.
        holder.rv_inner.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_inner.setAdapter(innerAdapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClickInnerItemListener(int innerPosition, int outPosition, long dateLong) {
        if (mOnClickInnerListener != null) {
            mOnClickInnerListener.onClickItemListener(innerPosition, outPosition, dateLong);
        }
    }

    /**
     * Callback for start or end address taps on a day card.
     */
    public interface onClickItemListener{
        void onClickItemListener(TextView view, int position, int fromType);
    }

    public interface onClickInnerListener{
        void onClickItemListener(int innerPosition, int outPosition, long dateLong);
    }
    /**
     * Holds the views of one day card; each view is looked up once, in the constructor.
     */
    public static class MoreDayViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_date_trip;
        private CheckedTextView swt_issue_invoice;

        private LinearLayout ll_start_address;
        private TextView tv_start_area;

        private RecyclerView rv_inner; //内部的

        private LinearLayout ll_end_address;
        private TextView tv_end_area;

        public MoreDayViewHolder(View itemView) {
            super(itemView);
            tv_date_trip = (TextView) itemView.findViewById(R.id.tv_date_trip);
            swt_issue_invoice = (CheckedTextView) itemView.findViewById(R.id.swt_issue_invoice);

            ll_start_address = (LinearLayout) itemView.findViewById(R.id.ll_start_address);
            tv_start_area = (TextView) itemView.findViewById(R.id.tv_start_area);

            rv_inner = (RecyclerView) itemView.findViewById(R.id.rv_inner);

            ll_end_address = (LinearLayout) itemView.findViewById(R.id.ll_end_address);
            tv_end_area = (TextView) itemView.findViewById(R.id.tv_end_area);
        }
    }
}
