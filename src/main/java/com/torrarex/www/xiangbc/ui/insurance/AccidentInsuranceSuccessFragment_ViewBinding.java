/*
 * Binds the success fragment's layout: it fills seven view fields by id and routes taps on the
 * terms view to onViewClick. unbind clears those fields and the one listener, and throws if called
 * a second time.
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

public class AccidentInsuranceSuccessFragment_ViewBinding implements Unbinder {
  private AccidentInsuranceSuccessFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvViewTermsView;

  public AccidentInsuranceSuccessFragment_ViewBinding(
      final AccidentInsuranceSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout, and the quoted text names the
    // field in that message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'mRvRules'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_terms, "field 'mTvViewTerms' and method 'onViewClick'");
    target.mTvViewTerms = Utils.castView(view, R.id.tv_view_terms, "field 'mTvViewTerms'", TextView.class);
    tvViewTermsView = view;
    // The listener is debounced, so rapid repeat taps on the terms link are suppressed; it holds
    // the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvInsuranceDesc = Utils.findRequiredViewAsType(source, R.id.tv_insurance_desc, "field 'mTvInsuranceDesc'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mRvPolicyholder = Utils.findRequiredViewAsType(source, R.id.rv_policyholder, "field 'mRvPolicyholder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccidentInsuranceSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvRules = null;
    target.mTvViewTerms = null;
    target.mTvInsuranceDesc = null;
    target.mTvEmail = null;
    target.mTvSubmitNum = null;
    target.mRvPolicyholder = null;

    tvViewTermsView.setOnClickListener(null);
    tvViewTermsView = null;
  }
}
