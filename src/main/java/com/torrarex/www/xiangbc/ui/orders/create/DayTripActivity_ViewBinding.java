/*
 * Binds DayTripActivity's date text, detail field and submit button, sends clicks on the date and
 * the button to onViewClicked, and undoes all of this in unbind. The one-argument constructor
 * binds against the activity's decor view. The base-class views are bound first through super and
 * released last.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class DayTripActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DayTripActivity target;
    private View view2131297470;
    private View view2131296431;

    public DayTripActivity_ViewBinding(DayTripActivity activity) {
        // The decor view covers the whole window, so views anywhere in the activity layout can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    public DayTripActivity_ViewBinding(final DayTripActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_day_trip_date, "field 'mTvDayTripDate' and method 'onViewClicked'");
        // castView throws unless the found view is a TextView; the same view also gets the click
        // listener below.
        target.mTvDayTripDate = Utils.castView(view, R.id.tv_day_trip_date, "field 'mTvDayTripDate'", TextView.class);
        this.view2131297470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The detail field gets no click listener, so no view reference is kept for it.
        target.mEtDayTripDetail = Utils.findRequiredViewAsType(source, R.id.et_day_trip_detail, "field 'mEtDayTripDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        this.view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DayTripActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before anything else, so a second call to unbind reaches the
            // exception above.
            this.target = null;
            activity.mTvDayTripDate = null;
            activity.mEtDayTripDetail = null;
            activity.mBtnSubmit = null;
            this.view2131297470.setOnClickListener(null);
            this.view2131297470 = null;
            this.view2131296431.setOnClickListener(null);
            this.view2131296431 = null;
            // The base binding is released after this class's fields, the reverse of the
            // constructor's order.
            super.unbind();
        }
    }
}
