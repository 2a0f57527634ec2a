/*
 * Binds a PayAssetSucceedFragment's view fields to views inside a source view, routes clicks on
 * five of them to the fragment's onViewClicked, and undoes both in unbind. The constructor looks
 * up each view by id and assigns it to the matching fragment field. For the clickable views it
 * also keeps the view in a private field so unbind can detach the listener without searching
 * again. Binding must happen once the fragment's layout exists. unbind may run only once, because
 * a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.RatingBarView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

public class PayAssetSucceedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private PayAssetSucceedFragment target;

  /**
   * Each of these five fields keeps one clickable view found in the constructor, so unbind can
   * clear that view's click listener directly.
   */
  private View view2131297489;

  private View view2131297490;

  private View view2131297434;

  private View view2131297433;

  private View view2131296431;

  /**
   * source is the root view that is searched. Each required lookup fails if the id is absent or
   * the view has the wrong type, and the quoted description names the field in that error.
   */
  public PayAssetSucceedFragment_ViewBinding(final PayAssetSucceedFragment target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view, since each one must be both cast into a
    // field and given a listener.
    View view;
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.topToolBarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'topToolBarView'", TopToolBarView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView'", NestedScrollView.class);
    target.mRcvTags = Utils.findRequiredViewAsType(source, R.id.rcv_tags, "field 'mRcvTags'", RecyclerView.class);
    target.mEtAssessContent = Utils.findRequiredViewAsType(source, R.id.et_assess_content, "field 'mEtAssessContent'", EditText.class);
    target.mRcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'mRcvPhotos'", RecyclerView.class);
    target.mRbvDriverPunctuality = Utils.findRequiredViewAsType(source, R.id.rbv_driver_punctuality, "field 'mRbvDriverPunctuality'", RatingBarView.class);
    // The view is fetched untyped first because the same object is cast into mTvDriverPunctuality
    // and also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_driver_punctuality, "field 'mTvDriverPunctuality' and method 'onViewClicked'");
    target.mTvDriverPunctuality = Utils.castView(view, R.id.tv_driver_punctuality, "field 'mTvDriverPunctuality'", TextView.class);
    view2131297489 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service, car health and car condition pairs repeat the same pattern: the rating bar is
    // bound without a listener, and only the text label next to it is clickable.
    target.mRbvDriverService = Utils.findRequiredViewAsType(source, R.id.rbv_driver_service, "field 'mRbvDriverService'", RatingBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_driver_service, "field 'mTvDriverService' and method 'onViewClicked'");
    target.mTvDriverService = Utils.castView(view, R.id.tv_driver_service, "field 'mTvDriverService'", TextView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbvCarHealth = Utils.findRequiredViewAsType(source, R.id.rbv_car_health, "field 'mRbvCarHealth'", RatingBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_health, "field 'mTvCarHealth' and method 'onViewClicked'");
    target.mTvCarHealth = Utils.castView(view, R.id.tv_car_health, "field 'mTvCarHealth'", TextView.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbvCarCondition = Utils.findRequiredViewAsType(source, R.id.rbv_car_condition, "field 'mRbvCarCondition'", RatingBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_condition, "field 'mTvCarCondition' and method 'onViewClicked'");
    target.mTvCarCondition = Utils.castView(view, R.id.tv_car_condition, "field 'mTvCarCondition'", TextView.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares onViewClicked with the four rating labels, so the fragment must
    // tell all five apart by view.getId().
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views are bound only as fields and get no click handling.
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.rvPlatformOpinionServiceAssess = Utils.findRequiredViewAsType(source, R.id.rv_platform_opinion_service_assess, "field 'rvPlatformOpinionServiceAssess'", RecyclerView.class);
    target.rvNextContinueUse = Utils.findRequiredViewAsType(source, R.id.rv_next_continue_use, "field 'rvNextContinueUse'", RecyclerView.class);
    target.etAssessNoteContent = Utils.findRequiredViewAsType(source, R.id.et_assess_note_content, "field 'etAssessNoteContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the null check and the field
    // clearing below act on the same fragment.
    PayAssetSucceedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind returns, every bound field of the fragment is null, so fragment code that runs
    // later must not touch these views.
    target.mTvOrderNumber = null;
    target.mTvPayTime = null;
    target.topToolBarView = null;
    target.mScrollView = null;
    target.mRcvTags = null;
    target.mEtAssessContent = null;
    target.mRcvPhotos = null;
    target.mRbvDriverPunctuality = null;
    target.mTvDriverPunctuality = null;
    target.mRbvDriverService = null;
    target.mTvDriverService = null;
    target.mRbvCarHealth = null;
    target.mTvCarHealth = null;
    target.mRbvCarCondition = null;
    target.mTvCarCondition = null;
    target.mBtnSubmit = null;
    target.mTvPayStatus = null;
    target.rvPlatformOpinionServiceAssess = null;
    target.rvNextContinueUse = null;
    target.etAssessNoteContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back at the fragment.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
