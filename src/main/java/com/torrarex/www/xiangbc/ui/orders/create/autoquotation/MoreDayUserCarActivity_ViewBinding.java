/*
 * Binds MoreDayUserCarActivity's toolbar, title, trip list and submit button to views found by id
 * under a root view. It also routes the submit button's clicks to onViewClicked through
 * ButterKnife's debouncing listener. The one-argument constructor uses the activity window's decor
 * view as the root. unbind clears every bound field and the click listener before calling
 * super.unbind.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;

public class MoreDayUserCarActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private MoreDayUserCarActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View btnSubmitView;

  @UiThread
  public MoreDayUserCarActivity_ViewBinding(MoreDayUserCarActivity target) {
    // Uses the window decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDayUserCarActivity_ViewBinding(final MoreDayUserCarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRvTripDate = Utils.findRequiredViewAsType(source, R.id.rv_trip_date, "field 'mRvTripDate'", RecyclerView.class);
    // The lookup is required: a layout without btn_submit fails here instead of leaving the field
    // null.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreDayUserCarActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.mRvTripDate = null;
    target.btnSubmit = null;

    // The listener is removed before the view reference is dropped, so the button no longer calls
    // into the unbound activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
