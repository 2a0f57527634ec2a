/*
 * Lists the waypoint rows inside one day of a multi-day charter demand; the size of mList sets the
 * row count and its element values are never read. Row 0 carries an add button that inserts a row
 * below it, and every other row carries a delete button. Tapping a row's address text reports the
 * row's current position, together with the day's outer position and date, to the registered
 * listener, which MoreDayOutAdapter sets to itself.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.util.List;

/**
 * 包车多日需求的内层adapter
 */

public class MoreDayInnerAdapter extends RecyclerView.Adapter<MoreDayInnerAdapter.MoreDayInnerViewHolder> {

    private Context mContext;
    private List<Integer> mList;
    private AreaParams areaParams;
    private List<AreaParams> innerAreaParams;
    public onClickInnerItemListener mOnClickInnerItemListener;
    private int mOutPostion;
    private Long dateLong;

    public void setOnClickInnerItemListener(onClickInnerItemListener onClickInnerItemListener) {
        mOnClickInnerItemListener = onClickInnerItemListener;
    }

    /**
     * postion is the index of the enclosing day in the outer list and dateLong is that day's date;
     * both are passed back unchanged in click callbacks.
     */
    public MoreDayInnerAdapter(Context context, List<Integer> list, AreaParams areaParams, List<AreaParams> innerAreaParams, int postion, Long dateLong) {
        this.mContext = context;
        this.mList = list;
        this.areaParams = areaParams;
        this.innerAreaParams = innerAreaParams;
        this.mOutPostion = postion;
        this.dateLong = dateLong;
    }

    @Override
    public MoreDayInnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the row's root view are not
        // applied.
        View view = View.inflate(mContext, R.layout.item_moreday_pass_address,null);
        MoreDayInnerViewHolder viewHolder = new MoreDayInnerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MoreDayInnerViewHolder holder, final int position) {
        // Only row 0 gets the add button, so the first row offers no delete.
        if (position == 0) {
            holder.addView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_pass_address_photo));
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is always 0 here, so each add inserts directly below the first row;
                    // for example a list of size 1 grows to size 2 with the new row at index 1.
                    addItem(position);
                }
            });
        }else {
            // A reused holder may still carry another row's text, so the address is cleared on
            // bind.
            holder.tv_end_area.setText("");
            holder.addView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.delete_pass_address_photo));
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time: rows added or removed above have moved this one since
                    // it was bound.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        deleteItem(holder.getAdapterPosition());
                    }
                }
            });
        }
        holder.tv_end_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dateLong is unboxed from the constructor's Long when this callback fires, so it
                // must be non-null by the time a row is tapped.
                if (mOnClickInnerItemListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnClickInnerItemListener.onClickInnerItemListener(holder.getAdapterPosition(), mOutPostion, dateLong);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 添加item
     */
    public void addItem(int pos) {
        // The stored value is never read; what counts is the insertion, and notifyItemInserted
        // lets RecyclerView add the one row without rebinding the others.
        mList.add(pos + 1, pos);
        notifyItemInserted(pos + 1);
    }

    /**
     * 删除item
     */
    public void deleteItem(int pos) {
        if (pos > 1) {
            mList.remove(pos - 1);
        }else {
            mList.remove(pos);
        }
        notifyItemRemoved(pos);
    }

    /**
     * Callback through which an address tap on a waypoint row leaves this adapter.
     */
    public interface onClickInnerItemListener {
        void onClickInnerItemListener(int innerPosition, int outPosition, long dateLong);
    }

    public static class MoreDayInnerViewHolder extends RecyclerView.ViewHolder {

        public ImageView addView;
        public LinearLayout ll_pass_address;
        public TextView tv_end_area;

        public MoreDayInnerViewHolder(View itemView) {
            super(itemView);
            this.addView = (ImageView) itemView.findViewById(R.id.iv_add_address);
            this.ll_pass_address = (LinearLayout) itemView.findViewById(R.id.ll_pass_address);
            this.tv_end_area = (TextView) itemView.findViewById(R.id.tv_inner_end_area);
        }
    }
}
