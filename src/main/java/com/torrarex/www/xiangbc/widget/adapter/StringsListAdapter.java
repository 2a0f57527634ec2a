/*
 * Shows a list of strings, one per row, each set as the text of the row's tag view. The adapter
 * keeps the constructor's list as its own without copying it. setItems refills that same list in
 * place, then refreshes the whole list.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表Adapter
 *
 */

public class StringsListAdapter extends RecyclerView.Adapter<StringsListAdapter.StringHolder> {
    private static final String TAG = StringsListAdapter.class.getSimpleName();
    /**
     * May be null until setItems runs, in which case there are no rows.
     */
    private List<String> mItems;
    private int mLayoutResId;

    public StringsListAdapter(List<String> list) {
        this(list, R.layout.list_item_string);// 默认布局
    }

    /**
     * Only the public constructor calls this, always with the default row layout.
     */
    private StringsListAdapter(List<String> list, int layoutResId) {
        mItems = list;
        mLayoutResId = layoutResId;
    }

    @NonNull
    @Override
    public StringHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so one view type serves all positions.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        StringHolder holder = new StringHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StringHolder holder, int position) {
        String item = mItems.get(position);
        holder.mTvTag.setText(item);

    }

    @Override
    public int getItemCount() {
        return (mItems == null) ? 0 : mItems.size();
    }


    /**
     * Clears the held list before copying, so a list passed to the constructor is changed too.
     * Passing the held list itself leaves it empty, and null also gives an empty list.
     */
    public void setItems(List<String> items) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    class StringHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        StringHolder(View view) {
            super(view);
            // Binding runs here so mTvTag is set before onBindViewHolder writes to it.
            ButterKnife.bind(this, view);
        }
    }

}
