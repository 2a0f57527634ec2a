/*
 * Binds the views of the accident insurance fill-info fragment's layout onto the fragment's fields
 * and routes taps on four of them to its onViewClicked method. The constructor looks up each view
 * by id from the given root, casts it to the field's type, and keeps the four clickable views in
 * its own fields. unbind later clears the fragment's fields and those listeners, and may run only
 * once per binding.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AccidentInsuranceFillInfoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AccidentInsuranceFillInfoFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their click listeners.
   */
  private View ivInsuredingView;

  private View tvAddPersonView;

  private View btnCommonlyUsedView;

  private View btnShareView;

  public AccidentInsuranceFillInfoFragment_ViewBinding(
      final AccidentInsuranceFillInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted text names
    // the field or method in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_insureding, "field 'mIvInsureding' and method 'onViewClicked'");
    target.mIvInsureding = Utils.castView(view, R.id.iv_insureding, "field 'mIvInsureding'", ImageView.class);
    ivInsuredingView = view;
    // All four click listeners forward to the same onViewClicked, which must tell the views apart
    // by their id; the debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSubmitTip = Utils.findRequiredViewAsType(source, R.id.tv_submit_tip, "field 'mTvSubmitTip'", TextView.class);
    target.mTvUnFill = Utils.findRequiredViewAsType(source, R.id.tv_un_fill, "field 'mTvUnFill'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mTvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'mTvSubmitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_person, "field 'mTvAddPerson' and method 'onViewClicked'");
    target.mTvAddPerson = Utils.castView(view, R.id.tv_add_person, "field 'mTvAddPerson'", TextView.class);
    tvAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvPolicyholder = Utils.findRequiredViewAsType(source, R.id.rv_policyholder, "field 'mRvPolicyholder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commonly_used, "field 'mBtnCommonlyUsed' and method 'onViewClicked'");
    target.mBtnCommonlyUsed = Utils.castView(view, R.id.btn_commonly_used, "field 'mBtnCommonlyUsed'", Button.class);
    btnCommonlyUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mShareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    // The share button is looked up only to attach a listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccidentInsuranceFillInfoFragment target = this.target;
    // A second call on the same binding fails here instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views of a layout that is being
    // torn down.
    target.mSwipeRefreshLayout = null;
    target.mIvInsureding = null;
    target.mTvSubmitTip = null;
    target.mTvUnFill = null;
    target.mTvEmail = null;
    target.mTvSubmitNum = null;
    target.mTvSubmitCount = null;
    target.mTvAddPerson = null;
    target.mRvPolicyholder = null;
    target.mBtnCommonlyUsed = null;
    target.mShareLayout = null;

    // The listeners are removed so the views no longer reach the fragment through the anonymous
    // listeners that capture it.
    ivInsuredingView.setOnClickListener(null);
    ivInsuredingView = null;
    tvAddPersonView.setOnClickListener(null);
    tvAddPersonView = null;
    btnCommonlyUsedView.setOnClickListener(null);
    btnCommonlyUsedView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
