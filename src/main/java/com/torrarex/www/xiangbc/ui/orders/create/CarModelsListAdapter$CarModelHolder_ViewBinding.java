/*
 * Binds the car-model row's text view into a CarModelsListAdapter holder and clears it again on
 * unbind. The holder keeps the reference until unbind is called, and a second unbind throws.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class CarModelsListAdapter$CarModelHolder_ViewBinding implements Unbinder {
    private CarModelsListAdapter.CarModelHolder target;

    public CarModelsListAdapter$CarModelHolder_ViewBinding(CarModelsListAdapter.CarModelHolder holder, View source) {
        this.target = holder;
        // findRequiredViewAsType throws if the row layout lacks tv_car_model or if that view is
        // not a TextView.
        holder.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'mTvCarModel'", TextView.class);
    }

    @Override
    public void unbind() {
        CarModelsListAdapter.CarModelHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mTvCarModel = null;
    }
}
