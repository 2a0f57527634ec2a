/*
 * Binds DemandAddUseCarActivity. Four views are stored in its fields: the trip date list, the date
 * text, and the start and end area texts. The submit button and the start and end address rows are
 * only wired for clicks to onViewClicked and are never stored on the activity. The binding keeps
 * its own references to those three clickable views so unbind can detach them. A missing or
 * mistyped view makes construction fail, and unbind works only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;

public class DemandAddUseCarActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private DemandAddUseCarActivity target;

  /**
   * These three views have no field in the activity, so the binding holds the only reference used
   * to remove their listeners.
   */
  private View viewBtnSubmit;

  private View viewLlStartAddress;

  private View viewLlEndAddress;

  @UiThread
  public DemandAddUseCarActivity_ViewBinding(DemandAddUseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandAddUseCarActivity_ViewBinding(final DemandAddUseCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvTripDate = Utils.findRequiredViewAsType(source, R.id.rv_trip_date, "field 'mRvTripDate'", RecyclerView.class);
    target.mTvDateTrip = Utils.findRequiredViewAsType(source, R.id.tv_date_trip, "field 'mTvDateTrip'", TextView.class);
    target.mTvStartArea = Utils.findRequiredViewAsType(source, R.id.tv_start_area, "field 'mTvStartArea'", TextView.class);
    target.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
    // The description names only the method because btn_submit has no matching field. The text
    // appears only in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_address, "method 'onViewClicked'");
    viewLlStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_address, "method 'onViewClicked'");
    viewLlEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandAddUseCarActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTripDate = null;
    target.mTvDateTrip = null;
    target.mTvStartArea = null;
    target.mTvEndArea = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlStartAddress.setOnClickListener(null);
    viewLlStartAddress = null;
    viewLlEndAddress.setOnClickListener(null);
    viewLlEndAddress = null;

    super.unbind();
  }
}
