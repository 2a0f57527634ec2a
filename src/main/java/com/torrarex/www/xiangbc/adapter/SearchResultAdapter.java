/*
 * Fills a list widget with AMap search Tip suggestions, one row per Tip showing its name and, when
 * present, its address. The list passed to the constructor is kept by reference, so rows show
 * whatever it holds when the widget asks, and a null list gives zero rows. Row views are reused
 * through a Holder stored as the view's tag, and any Throwable during binding goes to Dog.e while
 * the row view is still returned.
 */
package com.torrarex.www.xiangbc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private static final String TAG = SearchResultAdapter.class.getSimpleName();
    private List<Tip> mTipsList;
    private LayoutInflater mLayoutInflater;


    public SearchResultAdapter(Context context, List<Tip> list) {
        this.mTipsList = list;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (null != mTipsList) {
            return mTipsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != mTipsList) {
            return mTipsList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        try {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                // A null parent means the row root's layout parameters are not resolved against
                // the list.
                view = mLayoutInflater.inflate(R.layout.item_poi_search, null);
                holder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                holder.mTvDes = (TextView) view.findViewById(R.id.tv_des);
                view.setTag(holder);
            } else {
                // Reused views always carry a Holder, because only the branch above creates and
                // tags them.
                holder = (Holder) view.getTag();
            }
            if (null == mTipsList) {
                return view;
            }

            holder.mTvTitle.setText(mTipsList.get(position).getName());

            String address = mTipsList.get(position).getAddress();
            // A null or empty address hides the second line; VISIBLE is set again because a reused
            // view may have been hidden for an earlier row.
            if (TextUtils.isEmpty(address)) {
                holder.mTvDes.setVisibility(View.GONE);
            } else {
                holder.mTvDes.setVisibility(View.VISIBLE);
                holder.mTvDes.setText(address);
            }
        } catch (Throwable t) {
            Dog.e(TAG, "getView: " + t.getLocalizedMessage());
        }
        return view;
    }

    class Holder {
        TextView mTvTitle;
        TextView mTvDes;

    }


}
