/*
 * Binds the form views of DemandModifyNewActivity: 34 fields are set on the activity, and 12 views
 * get a click listener that forwards the clicked view to target.onViewClicked. Ten of those
 * clickable views are also stored in activity fields; ll_contact and ll_people_amount are only
 * listened to. unbind reverses both steps, so the activity's view fields are null afterwards. The
 * base binding runs before these lookups and is unbound after them.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;

public class DemandModifyNewActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    /**
     * Null after unbind; unbind uses this to reject a second call.
     */
    private DemandModifyNewActivity target;

    /**
     * Each of these twelve fields keeps one clickable view from its findRequiredView call, so
     * unbind can remove its listener without searching the layout again.
     */
    private View view2131297416;
    private View view2131297709;
    private View view2131297502;
    private View view2131297601;
    private View view2131297497;
    private View view2131297619;
    private View view2131296890;
    private View view2131297618;
    private View view2131296973;
    private View view2131296431;
    private View view2131297455;
    private View view2131297192;

    public DemandModifyNewActivity_ViewBinding(DemandModifyNewActivity target) {
        // The single-argument form searches the whole window through its decor view, so the
        // toolbar and all the activity's content can be reached.
        this(target, target.getWindow().getDecorView());
    }

    public DemandModifyNewActivity_ViewBinding(final DemandModifyNewActivity target, View source) {
        // Runs first so that the base binding's views are bound before the lookups below; unbind
        // calls super.unbind last, the reverse of this order.
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException quoting the field description
        // when the id is missing from the layout or the view has another type. The activity
        // therefore fails at bind time rather than later with a null field.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llBeginTime = Utils.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'llBeginTime'", LinearLayout.class);
        target.tvBeginTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_begin_time_label, "field 'tvBeginTimeLabel'", TextView.class);
        // A view bound to both a field and a click handler is found once with findRequiredView,
        // then cast with castView, which throws with the same description if the type differs.
        view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
        target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        // Stored for unbind; the listener below only forwards p0, the clicked view, and leaves
        // onViewClicked to decide what the click does.
        view2131297416 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the current
        // one is handled and a posted callback enables them again, so a quick double tap usually
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // End time follows the same pattern: the container and label are plain fields, and the
        // value view is clickable.
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        target.tvEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view2131297502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // End area is bound before start area; each block stands alone, so the order of lookups
        // does not change the result.
        target.llEndArea = Utils.findRequiredViewAsType(source, R.id.ll_end_area, "field 'llEndArea'", LinearLayout.class);
        target.tvEndAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_area_label, "field 'tvEndAreaLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_end_area, "field 'tvEndArea' and method 'onViewClicked'");
        target.tvEndArea = Utils.castView(view, R.id.tv_end_area, "field 'tvEndArea'", TextView.class);
        view2131297497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llStartArea = Utils.findRequiredViewAsType(source, R.id.ll_start_area, "field 'llStartArea'", LinearLayout.class);
        target.tvStartAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_start_area_label, "field 'tvStartAreaLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_area, "field 'tvStartArea' and method 'onViewClicked'");
        target.tvStartArea = Utils.castView(view, R.id.tv_start_area, "field 'tvStartArea'", TextView.class);
        view2131297709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_order_city has only a clickable value view, with no container or label field.
        view = Utils.findRequiredView(source, R.id.tv_order_city, "field 'tvOrderCity' and method 'onViewClicked'");
        target.tvOrderCity = Utils.castView(view, R.id.tv_order_city, "field 'tvOrderCity'", TextView.class);
        view2131297601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The car trip and remark views are plain fields with no listener; etRemarkDes is the only
        // EditText in this form.
        target.llCarTrip = Utils.findRequiredViewAsType(source, R.id.ll_car_trip, "field 'llCarTrip'", LinearLayout.class);
        target.tvCarTripLabel = Utils.findRequiredViewAsType(source, R.id.tv_car_trip_label, "field 'tvCarTripLabel'", TextView.class);
        target.tvCarTrip = Utils.findRequiredViewAsType(source, R.id.tv_car_trip, "field 'tvCarTrip'", TextView.class);
        target.llRemarkdes = Utils.findRequiredViewAsType(source, R.id.ll_remark_des, "field 'llRemarkdes'", LinearLayout.class);
        target.etRemarkDes = Utils.findRequiredViewAsType(source, R.id.et_remark_des, "field 'etRemarkDes'", EditText.class);
        target.tvRemarkLabel = Utils.findRequiredViewAsType(source, R.id.tv_remark_label, "field 'tvRemarkLabel'", TextView.class);
        // btnSubmit is cast to Button, so a layout that puts another widget under btn_submit fails
        // here.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The contact name and the rl_contact RelativeLayout each get their own listener; both
        // forward to onViewClicked, which receives the clicked view and so its id.
        view = Utils.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName' and method 'onViewClicked'");
        target.tvContactName = Utils.castView(view, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        view2131297455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
        target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
        view2131297192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_people_amount is stored as etPeopleAmount and cast to TextView, not EditText, so
        // activity code can use it only as a TextView.
        view = Utils.findRequiredView(source, R.id.tv_people_amount, "field 'etPeopleAmount' and method 'onViewClicked'");
        target.etPeopleAmount = Utils.castView(view, R.id.tv_people_amount, "field 'etPeopleAmount'", TextView.class);
        view2131297618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The unit label is clickable too and forwards to the same handler as the amount.
        view = Utils.findRequiredView(source, R.id.tv_people_amount_unit, "field 'tvPeopleAmountUnit' and method 'onViewClicked'");
        target.tvPeopleAmountUnit = Utils.castView(view, R.id.tv_people_amount_unit, "field 'tvPeopleAmountUnit'", TextView.class);
        view2131297619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three RecyclerViews and the list views are fields only; clicks on their items are
        // not wired here.
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mLlFullDayType = Utils.findRequiredViewAsType(source, R.id.ll_full_day_type, "field 'mLlFullDayType'", LinearLayout.class);
        target.mLlStrokes = Utils.findRequiredViewAsType(source, R.id.ll_strokes, "field 'mLlStrokes'", LinearLayout.class);
        target.mTvDateTrip = Utils.findRequiredViewAsType(source, R.id.tv_date_trip, "field 'mTvDateTrip'", TextView.class);
        target.mRvTripDate = Utils.findRequiredViewAsType(source, R.id.rv_trip_date, "field 'mRvTripDate'", RecyclerView.class);
        // tv_list_start_area goes to mTvStartArea, a field separate from tvStartArea, which holds
        // tv_start_area.
        target.mTvStartArea = Utils.findRequiredViewAsType(source, R.id.tv_list_start_area, "field 'mTvStartArea'", TextView.class);
        target.mRvRealTimeStroke = Utils.findRequiredViewAsType(source, R.id.rv_real_time_stroke, "field 'mRvRealTimeStroke'", RecyclerView.class);
        // ll_contact and ll_people_amount are listened to but not kept in activity fields; only
        // the private view fields of this class hold them, for unbind.
        view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_people_amount, "method 'onViewClicked'");
        view2131296973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        DemandModifyNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any activity code that still reads a view field, such as a late
        // callback, gets null.
        target.llRoot = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.llBeginTime = null;
        target.tvBeginTimeLabel = null;
        target.tvBeginTime = null;
        target.llEndTime = null;
        target.tvEndTimeLabel = null;
        target.tvEndTime = null;
        target.llEndArea = null;
        target.tvEndAreaLabel = null;
        target.tvEndArea = null;
        target.llStartArea = null;
        target.tvStartAreaLabel = null;
        target.tvStartArea = null;
        target.tvOrderCity = null;
        target.llCarTrip = null;
        target.tvCarTripLabel = null;
        target.tvCarTrip = null;
        target.llRemarkdes = null;
        target.etRemarkDes = null;
        target.tvRemarkLabel = null;
        target.btnSubmit = null;
        target.tvContactName = null;
        target.rlContact = null;
        target.etPeopleAmount = null;
        target.tvPeopleAmountUnit = null;
        target.mRvType = null;
        target.mLlFullDayType = null;
        target.mLlStrokes = null;
        target.mTvDateTrip = null;
        target.mRvTripDate = null;
        target.mTvStartArea = null;
        target.mRvRealTimeStroke = null;

        // Listeners are removed in a different order from binding; each pair is independent, so
        // the order does not matter.
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131297709.setOnClickListener(null);
        view2131297709 = null;
        view2131297601.setOnClickListener(null);
        view2131297601 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131297455.setOnClickListener(null);
        view2131297455 = null;
        view2131297192.setOnClickListener(null);
        view2131297192 = null;
        view2131297618.setOnClickListener(null);
        view2131297618 = null;
        view2131297619.setOnClickListener(null);
        view2131297619 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;

        // Runs last, so the base binding is released after everything this class added.
        super.unbind();
    }
}
