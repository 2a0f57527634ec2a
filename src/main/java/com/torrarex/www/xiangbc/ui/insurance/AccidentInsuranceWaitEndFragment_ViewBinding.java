/*
 * Connects an AccidentInsuranceWaitEndFragment to the views of its layout. The constructor looks
 * up each required view by id and stores it in a fragment field, then attaches a debounced click
 * listener to the rule icon that forwards to onViewClick. unbind reverses this: it nulls those
 * fields and detaches the listener. The constructor must run before the fragment reads any of
 * these fields.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AccidentInsuranceWaitEndFragment_ViewBinding implements Unbinder {
  private AccidentInsuranceWaitEndFragment target;

  private View ivRuleView;

  public AccidentInsuranceWaitEndFragment_ViewBinding(
      final AccidentInsuranceWaitEndFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvInsuranceDesc = Utils.findRequiredViewAsType(source, R.id.tv_insurance_desc, "field 'mTvInsuranceDesc'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mRvPolicyholder = Utils.findRequiredViewAsType(source, R.id.rv_policyholder, "field 'mRvPolicyholder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClick'");
    // The icon is kept here so that unbind can remove its listener later.
    ivRuleView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccidentInsuranceWaitEndFragment target = this.target;
    // target is cleared before the fields, so a second unbind on the same binding fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTvInsuranceDesc = null;
    target.mTvEmail = null;
    target.mTvSubmitNum = null;
    target.mRvPolicyholder = null;

    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
