/*
 * Wires MotorcadeInFragment's view fields and click handling to an inflated view tree, and later
 * undoes that wiring. The constructor looks up each required view under source, casts it, and
 * stores it on the target. It also attaches debounced click listeners to the city text and to the
 * submit button, and both of them call the target's single onViewClicked. unbind must run after
 * construction and only once: it nulls every field it set and detaches both listeners.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.MyScrollView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;
import com.youth.banner.Banner;

public class MotorcadeInFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, which makes a second
   * unbind call throw.
   */
  private MotorcadeInFragment target;

  /**
   * Kept only so unbind can remove the city text's click listener.
   */
  private View view2131297570;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View view2131296406;

  /**
   * Each lookup throws if source has no view with that id, or if a typed lookup finds a view of
   * another class, so a layout mismatch fails here instead of leaving a null field.
   */
  public MotorcadeInFragment_ViewBinding(final MotorcadeInFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The plain lookup comes first so the same view can be cast into the field and also stored for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_motorcade_city, "field 'mTvMotorcadeCity' and method 'onViewClicked'");
    target.mTvMotorcadeCity = Utils.castView(view, R.id.tv_motorcade_city, "field 'mTvMotorcadeCity'", TextView.class);
    view2131297570 = view;
    // Both listeners call the same handler, so onViewClicked has to tell the city text and the
    // button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMotorcadeLeaderName = Utils.findRequiredViewAsType(source, R.id.et_motorcade_leader_name, "field 'mEtMotorcadeLeaderName'", EditText.class);
    target.mEtMotorcadeLeaderPhone = Utils.findRequiredViewAsType(source, R.id.et_motorcade_leader_phone, "field 'mEtMotorcadeLeaderPhone'", EditText.class);
    target.mEtMotorcadeRemark = Utils.findRequiredViewAsType(source, R.id.et_motorcade_remark, "field 'mEtMotorcadeRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_instant_submit, "field 'mBtnInstantSubmit' and method 'onViewClicked'");
    target.mBtnInstantSubmit = Utils.castView(view, R.id.btn_instant_submit, "field 'mBtnInstantSubmit'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlMotorcadeEngageInfo = Utils.findRequiredViewAsType(source, R.id.ll_motorcade_engage_info, "field 'mLlMotorcadeEngageInfo'", LinearLayout.class);
    target.mLlMotorcadeEngageAd = Utils.findRequiredViewAsType(source, R.id.ll_motorcade_engage_ad, "field 'mLlMotorcadeEngageAd'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_photo, "field 'mBanner'", Banner.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.topToolbarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'topToolbarView'", TopToolBarView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local first lets the method keep using it after this.target is
    // cleared.
    MotorcadeInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTvMotorcadeCity = null;
    target.mEtMotorcadeLeaderName = null;
    target.mEtMotorcadeLeaderPhone = null;
    target.mEtMotorcadeRemark = null;
    target.mBtnInstantSubmit = null;
    target.mLlMotorcadeEngageInfo = null;
    target.mLlMotorcadeEngageAd = null;
    target.mBanner = null;
    target.llBack = null;
    target.topToolbarView = null;
    target.scrollView = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
