/*
 * Shows a list of integer car-model values as tappable rows. Tapping a row opens a seat-number
 * picker; if the picked number differs, it is written back into the same list slot and every row
 * is refreshed. Values come in through the constructor or setItems and are drawn by
 * onBindViewHolder. They change only through selectCarModel and setItem. mItems keeps the list
 * object passed to the constructor and refills that same object in setItems, so getItems and any
 * other holder of that list see the edits.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.VehicleModel;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PickerUtils;

import java.util.ArrayList;
import java.util.List;

public class CarModelsListAdapter extends RecyclerView.Adapter<CarModelsListAdapter.CarModelHolder> {
    private static final String TAG = CarModelsListAdapter.class.getSimpleName();
    private Activity mActivity;
    private List<Integer> mItems;

    CarModelsListAdapter(Activity activity, List<Integer> items) {
        mActivity = activity;
        mItems = items;
    }

    public void setItems(List<Integer> items) {
        if (items != null) {
            // Copying first matters when the caller passes the adapter's own list back: without
            // the copy, clear() below would empty the source before addAll runs.
            items = new ArrayList<>(items);
        }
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

    @Override
    public CarModelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_car_model, parent, false);
        final CarModelHolder holder = new CarModelHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarModelHolder holder, int position) {
        final int item = mItems.get(position);
        holder.mTvCarModel.setTag(item);
        // A value of 0 leaves the row blank instead of asking VehicleModel for a display name.
        if (item != 0) {
            holder.mTvCarModel.setText(VehicleModel.getCarModelDisplay(item));
        } else {
            holder.mTvCarModel.setText(null);
        }
        holder.mTvCarModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can go stale. If
                // the row is no longer in the adapter, RecyclerView returns -1, which setItem
                // ignores.
                CarModelsListAdapter.this.selectCarModel(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    private void selectCarModel(final int currentPosition, final int currentItem) {
        Activity activity = getActivity();
        PickerUtils.showSeatNumPicker(activity, currentItem, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                int seatNum = NumUtils.getInt(item);
                // If the parsed seat number equals the row's current value, nothing is written and
                // no refresh happens.
                if (seatNum != currentItem) {
                    CarModelsListAdapter.this.setItem(currentPosition, seatNum);
                }
            }
        });
    }

    private void setItem(int position, int value) {
        // Positions outside the list are ignored.
        if ((mItems != null) && (position >= 0) && (position < mItems.size())) {
            mItems.set(position, value);
            // Refreshes every row, not only the changed one.
            notifyDataSetChanged();
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public List<Integer> getItems() {
        return mItems;
    }

    class CarModelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_model)
        TextView mTvCarModel;

        CarModelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
