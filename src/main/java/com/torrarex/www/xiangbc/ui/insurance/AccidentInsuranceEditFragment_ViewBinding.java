/*
 * Binds the fragment's views by id when constructed, assigning each bound field and routing clicks
 * on four views to onViewClicked through debouncing listeners, which ignore rapid repeat taps.
 * unbind undoes all of it. Each lookup is required, so a layout missing one of these ids fails at
 * bind time.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AccidentInsuranceEditFragment_ViewBinding implements Unbinder {
  private AccidentInsuranceEditFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including btn_share,
   * which has no field on the fragment.
   */
  private View tvViewTermsView;

  private View tvAddPersonView;

  private View btnCommonlyUsedView;

  private View btnShareView;

  @UiThread
  public AccidentInsuranceEditFragment_ViewBinding(AccidentInsuranceEditFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'mRvRules'", RecyclerView.class);
    target.mTvSubmitTip = Utils.findRequiredViewAsType(source, R.id.tv_submit_tip, "field 'mTvSubmitTip'", TextView.class);
    target.mTvInsuranceDesc = Utils.findRequiredViewAsType(source, R.id.tv_insurance_desc, "field 'mTvInsuranceDesc'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mTvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'mTvSubmitCount'", TextView.class);
    // One lookup serves both the field and the click handler; castView checks that the view found
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_view_terms, "field 'mTvViewTerms' and method 'onViewClicked'");
    target.mTvViewTerms = Utils.castView(view, R.id.tv_view_terms, "field 'mTvViewTerms'", TextView.class);
    tvViewTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_person, "field 'mTvAddPerson' and method 'onViewClicked'");
    target.mTvAddPerson = Utils.castView(view, R.id.tv_add_person, "field 'mTvAddPerson'", TextView.class);
    tvAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvPolicyholder = Utils.findRequiredViewAsType(source, R.id.rv_policyholder, "field 'mRvPolicyholder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commonly_used, "field 'mBtnCommonlyUsed' and method 'onViewClicked'");
    target.mBtnCommonlyUsed = Utils.castView(view, R.id.btn_commonly_used, "field 'mBtnCommonlyUsed'", Button.class);
    btnCommonlyUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, because setTimeEnd only toggles its visibility.
    target.mShareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    // btn_share is bound only for its click, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentInsuranceEditFragment target = this.target;
    // A second unbind throws instead of failing silently. target is cleared before the fields so
    // this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvRules = null;
    target.mTvSubmitTip = null;
    target.mTvInsuranceDesc = null;
    target.mTvEmail = null;
    target.mTvSubmitNum = null;
    target.mTvSubmitCount = null;
    target.mTvViewTerms = null;
    target.mTvAddPerson = null;
    target.mRvPolicyholder = null;
    target.mBtnCommonlyUsed = null;
    target.mShareLayout = null;

    // Removing the listeners drops their references to the fragment held through the click
    // closures, so the views no longer keep it reachable.
    tvViewTermsView.setOnClickListener(null);
    tvViewTermsView = null;
    tvAddPersonView.setOnClickListener(null);
    tvAddPersonView = null;
    btnCommonlyUsedView.setOnClickListener(null);
    btnCommonlyUsedView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
