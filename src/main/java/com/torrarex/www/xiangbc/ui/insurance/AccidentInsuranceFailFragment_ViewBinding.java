/*
 * Butter Knife view binding for AccidentInsuranceFailFragment: the constructor looks up four
 * required views in the inflated layout and writes them into the fragment's fields, and unbind
 * nulls those fields again so the fragment no longer holds the destroyed views.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AccidentInsuranceFailFragment_ViewBinding implements Unbinder {
  private AccidentInsuranceFailFragment target;

  @UiThread
  public AccidentInsuranceFailFragment_ViewBinding(AccidentInsuranceFailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'mTvSubmitCount'", TextView.class);
    target.mRvPolicyholder = Utils.findRequiredViewAsType(source, R.id.rv_policyholder, "field 'mRvPolicyholder'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentInsuranceFailFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReason = null;
    target.mTvSubmitCount = null;
    target.mRvPolicyholder = null;
    target.mSwipeRefreshLayout = null;
  }
}
