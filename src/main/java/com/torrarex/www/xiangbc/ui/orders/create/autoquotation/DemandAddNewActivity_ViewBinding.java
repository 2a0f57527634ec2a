/*
 * Finds the views of DemandAddNewActivity under a root view and stores them in its fields. These
 * are the toolbar parts; label and value pairs for start time, end time, end area and car trip; a
 * remark input; a type list; a full-day container; and a submit button. The four value texts and
 * the submit button also get click listeners, all calling the one onViewClicked method, which must
 * branch on the view id. Every lookup is required, so a layout missing any id or using a different
 * widget type fails during construction. unbind clears every field and listener and may run only
 * once.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;

public class DemandAddNewActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private DemandAddNewActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after the activity fields are nulled.
   */
  private View viewTvBeginTime;

  private View viewTvEndTime;

  private View viewTvEndArea;

  private View viewTvCarTrip;

  private View viewBtnSubmit;

  @UiThread
  public DemandAddNewActivity_ViewBinding(DemandAddNewActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandAddNewActivity_ViewBinding(final DemandAddNewActivity target, View source) {
    // The base binding runs first, so its views are bound before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class. The quoted text only labels
    // the error message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBeginTime = Utils.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'llBeginTime'", LinearLayout.class);
    target.tvBeginTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_begin_time_label, "field 'tvBeginTimeLabel'", TextView.class);
    // Views that are both fields and click targets are found once, cast separately, then given a
    // listener, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    viewTvBeginTime = view;
    // Debouncing drops taps repeated too quickly, so a double tap on this text triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.tvEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEndArea = Utils.findRequiredViewAsType(source, R.id.ll_end_area, "field 'llEndArea'", LinearLayout.class);
    target.tvEndAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_area_label, "field 'tvEndAreaLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_area, "field 'tvEndArea' and method 'onViewClicked'");
    target.tvEndArea = Utils.castView(view, R.id.tv_end_area, "field 'tvEndArea'", TextView.class);
    viewTvEndArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCarTrip = Utils.findRequiredViewAsType(source, R.id.ll_car_trip, "field 'llCarTrip'", LinearLayout.class);
    target.tvCarTripLabel = Utils.findRequiredViewAsType(source, R.id.tv_car_trip_label, "field 'tvCarTripLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_trip, "field 'tvCarTrip' and method 'onViewClicked'");
    target.tvCarTrip = Utils.castView(view, R.id.tv_car_trip, "field 'tvCarTrip'", TextView.class);
    viewTvCarTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field llRemarkdes is paired with the id ll_remark_des. Renaming either side must keep
    // them matched here.
    target.llRemarkdes = Utils.findRequiredViewAsType(source, R.id.ll_remark_des, "field 'llRemarkdes'", LinearLayout.class);
    target.etRemarkDes = Utils.findRequiredViewAsType(source, R.id.et_remark_des, "field 'etRemarkDes'", EditText.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mLlFullDayType = Utils.findRequiredViewAsType(source, R.id.ll_full_day_type, "field 'mLlFullDayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandAddNewActivity target = this.target;
    // Calling unbind twice throws here instead of clearing an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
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
    target.llCarTrip = null;
    target.tvCarTripLabel = null;
    target.tvCarTrip = null;
    target.llRemarkdes = null;
    target.etRemarkDes = null;
    target.mRvType = null;
    target.mLlFullDayType = null;
    target.btnSubmit = null;

    // Listeners are removed through the binding's own copies, so each clickable view stops calling
    // back into the activity.
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvEndArea.setOnClickListener(null);
    viewTvEndArea = null;
    viewTvCarTrip.setOnClickListener(null);
    viewTvCarTrip = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // The base class bindings are released last, the reverse of construction order.
    super.unbind();
  }
}
