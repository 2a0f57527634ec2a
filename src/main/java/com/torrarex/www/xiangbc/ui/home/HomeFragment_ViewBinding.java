/*
 * Connects a HomeFragment to the views of its inflated layout and routes their clicks back to it.
 * The constructor looks up each required view in the given root by resource id, casts it where the
 * fragment field has a concrete widget type, and stores it on the fragment. For views that take
 * clicks, it installs a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) method. It also keeps each of those views in a field here so unbind can
 * detach the listener later. unbind undoes both steps exactly once: it clears the fragment's view
 * fields and removes every listener this object installed.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null here is how a repeated unbind is
   * detected and rejected.
   */
  private HomeFragment target;

  /**
   * Each of these fields holds a view that received a click listener in the constructor and is
   * read only by unbind to remove that listener; for ll_begin_time, ll_end_time, iv_time and the
   * last three abroad views, these fields are the only reference kept, since the fragment gets no
   * field for them.
   */
  private View llMineClickView;
  private View tvOrderCityClickView;
  private View tvOrderPsgersAmountClickView;
  private View btnNextStepClickView;
  private View tvAirplaneClickView;
  private View tvDayClickView;
  private View tvToAirClickView;
  private View tvShuttleClickView;
  private View tvSingleTripClickView;
  private View flMsgClickView;
  private View tvStartAddressClickView;
  private View tvAddOrderClickView;
  private View clCharterProcessClickView;
  private View rlBrandProtectionClickView;
  private View clVideoIntroductionClickView;
  private View clMotorcadeInClickView;
  private View clMotorcadeInAbroadClickView;
  private View bannerGatherDiscountsClickView;
  private View rbToAirReceiveClickView;
  private View rbToAirSendClickView;
  private View tvStartTimeClickView;
  private View tvEndAreaClickView;
  private View tvOverAreaClickView;
  private View llAbroadReceiptSendClickView;
  private View llAbroadSingleReturnClickView;
  private View rbDomesticClickView;
  private View rbAbroadClickView;
  private View llBeginTimeClickView;
  private View llEndTimeClickView;
  private View ivTimeClickView;
  private View llAbroadLocGuideClickView;
  private View llAbroadPinPaiClickView;
  private View llAbroadCarDisplayClickView;

  /**
   * Runs every lookup in a fixed order against source, which must already contain the whole
   * inflated layout. Any missing id or wrong widget type throws an IllegalStateException at that
   * point, so fields after the failing one stay unassigned and no binding object is returned to
   * call unbind on.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the quoted description is only used
    // to build the exception message when the id is absent or the view is not a
    // SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A single temporary reused for every view that needs both a field assignment and a listener,
    // so the lookup runs once per id.
    View view;
    // The description names both the field and the handler method so that a missing ll_mine
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'mLlMine' and method 'onViewClicked'");
    // castView checks the already-found view against LinearLayout rather than searching the tree
    // again; a mismatched layout type throws here, not at first use.
    target.mLlMine = Utils.castView(view, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
    // Kept so unbind can clear the listener even after the fragment's own mLlMine field has been
    // nulled.
    llMineClickView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before its posted re-enable
    // runs, so a rapid double tap reaches the fragment once. The anonymous listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this binding calls the same handler with itself as the argument,
        // so onViewClicked has to tell the sources apart, typically by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Bound for field access only; no listener is attached, so it has no matching click-view field
    // and unbind just nulls it.
    target.mIvMsgHint = Utils.findRequiredViewAsType(source, R.id.iv_msg_hint, "field 'mIvMsgHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_city, "field 'mTvOrderCity' and method 'onViewClicked'");
    target.mTvOrderCity = Utils.castView(view, R.id.tv_order_city, "field 'mTvOrderCity'", TextView.class);
    tvOrderCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_psgers_amount, "field 'mTvOrderPsgersAmount' and method 'onViewClicked'");
    target.mTvOrderPsgersAmount = Utils.castView(view, R.id.tv_order_psgers_amount, "field 'mTvOrderPsgersAmount'", TextView.class);
    tvOrderPsgersAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    btnNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The photo banner is only stored; clicks on it are not forwarded, unlike
    // banner_gather_discounts below.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_photo, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_airplane, "field 'tvAirplane' and method 'onViewClicked'");
    target.tvAirplane = Utils.castView(view, R.id.tv_airplane, "field 'tvAirplane'", TextView.class);
    tvAirplaneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_air, "field 'tvToAir' and method 'onViewClicked'");
    target.tvToAir = Utils.castView(view, R.id.tv_to_air, "field 'tvToAir'", TextView.class);
    tvToAirClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuttle, "field 'tvShuttle' and method 'onViewClicked'");
    target.tvShuttle = Utils.castView(view, R.id.tv_shuttle, "field 'tvShuttle'", TextView.class);
    tvShuttleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_trip, "field 'tvSingleTrip' and method 'onViewClicked'");
    target.tvSingleTrip = Utils.castView(view, R.id.tv_single_trip, "field 'tvSingleTrip'", TextView.class);
    tvSingleTripClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onViewClicked'");
    target.flMsg = Utils.castView(view, R.id.fl_msg, "field 'flMsg'", FrameLayout.class);
    flMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast is to CoordinatorLayout, so the layout must declare scrollView_top as that class or
    // a subclass even though its id mentions a scroll view.
    target.scrollViewTop = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'scrollViewTop'", CoordinatorLayout.class);
    target.ivShowSlogan = Utils.findRequiredViewAsType(source, R.id.iv_show_slogan, "field 'ivShowSlogan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onViewClicked'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    tvStartAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // top is looked up by the id R.id.top and typed as a FrameLayout.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'mTvAddOrder' and method 'onViewClicked'");
    target.mTvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'mTvAddOrder'", TextView.class);
    tvAddOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flTravelAttraction = Utils.findRequiredViewAsType(source, R.id.fl_travel_attraction, "field 'flTravelAttraction'", FrameLayout.class);
    // From here to cl_motorcade_in_abroad the fragment fields receive the plain View with no
    // castView step, so any widget type in the layout is accepted for these ids.
    view = Utils.findRequiredView(source, R.id.cl_charter_process, "field 'clCharterProcess' and method 'onViewClicked'");
    target.clCharterProcess = view;
    clCharterProcessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brand_protection, "field 'rlBrandProtection' and method 'onViewClicked'");
    target.rlBrandProtection = view;
    rlBrandProtectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_video_introduction, "field 'clVideoIntroduction' and method 'onViewClicked'");
    target.clVideoIntroduction = view;
    clVideoIntroductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_motorcade_in, "field 'clMotorcadeIn' and method 'onViewClicked'");
    target.clMotorcadeIn = view;
    clMotorcadeInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_motorcade_in_abroad, "field 'clMotorcadeInAbroad' and method 'onViewClicked'");
    target.clMotorcadeInAbroad = view;
    clMotorcadeInAbroadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The listener is set on the Banner itself, so a tap anywhere on it reaches onViewClicked with
    // the Banner as the argument, not a page inside it.
    view = Utils.findRequiredView(source, R.id.banner_gather_discounts, "field 'bannerGatherDiscounts' and method 'onViewClicked'");
    target.bannerGatherDiscounts = Utils.castView(view, R.id.banner_gather_discounts, "field 'bannerGatherDiscounts'", Banner.class);
    bannerGatherDiscountsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field and the id are spelled differently; only this line ties mTvSoreBards to
    // tv_score_boards, so renaming either side means editing it here.
    target.mTvSoreBards = Utils.findRequiredViewAsType(source, R.id.tv_score_boards, "field 'mTvSoreBards'", TextView.class);
    target.mIvArtificialQuotation = Utils.findRequiredViewAsType(source, R.id.iv_artificial_quotation, "field 'mIvArtificialQuotation'", ImageView.class);
    target.mIvArtificialQuotation2 = Utils.findRequiredViewAsType(source, R.id.iv_artificial_quotation2, "field 'mIvArtificialQuotation2'", ImageView.class);
    // Unlike the two quotation views above, the third is stored as a plain View with no type
    // check.
    target.mIvArtificialQuotation3 = Utils.findRequiredView(source, R.id.iv_artificial_quotation3, "field 'mIvArtificialQuotation3'");
    target.llAllUseType = Utils.findRequiredViewAsType(source, R.id.ll_all_use_type, "field 'llAllUseType'", LinearLayout.class);
    target.llToAirChild = Utils.findRequiredViewAsType(source, R.id.ll_to_air_child, "field 'llToAirChild'", LinearLayout.class);
    // The two radio buttons each get a click listener; onViewClicked is called on click, in
    // addition to whatever checked-state change the RadioButton makes on its own.
    view = Utils.findRequiredView(source, R.id.rb_to_air_receive, "field 'rbToAirReceive' and method 'onViewClicked'");
    target.rbToAirReceive = Utils.castView(view, R.id.rb_to_air_receive, "field 'rbToAirReceive'", RadioButton.class);
    rbToAirReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_to_air_send, "field 'rbToAirSend' and method 'onViewClicked'");
    target.rbToAirSend = Utils.castView(view, R.id.rb_to_air_send, "field 'rbToAirSend'", RadioButton.class);
    rbToAirSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // As with the score board field, the id ll_singal_time and the field name llSignalTime differ,
    // and this line is the only link between them.
    target.llSignalTime = Utils.findRequiredViewAsType(source, R.id.ll_singal_time, "field 'llSignalTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStartTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_start_time_label, "field 'tvStartTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_area, "field 'tvEndArea' and method 'onViewClicked'");
    target.tvEndArea = Utils.castView(view, R.id.tv_end_area, "field 'tvEndArea'", TextView.class);
    tvEndAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRemake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
    // etRemake is the one EditText bound here; it is stored without a listener, so text changes
    // are not reported through onViewClicked.
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditText.class);
    target.llMoreTime = Utils.findRequiredViewAsType(source, R.id.ll_more_time, "field 'llMoreTime'", LinearLayout.class);
    target.tvBeginTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_begin_time_label, "field 'tvBeginTimeLabel'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llOverArea = Utils.findRequiredViewAsType(source, R.id.ll_over_area, "field 'llOverArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_over_area, "field 'tvOverArea' and method 'onViewClicked'");
    target.tvOverArea = Utils.castView(view, R.id.tv_over_area, "field 'tvOverArea'", TextView.class);
    tvOverAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOverAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_over_area_label, "field 'tvOverAreaLabel'", TextView.class);
    target.llAbroad = Utils.findRequiredViewAsType(source, R.id.llAbroad, "field 'llAbroad'", LinearLayout.class);
    // llAbroadDay is kept as a plain View, while its sibling container llAbroad above is cast to
    // LinearLayout.
    target.llAbroadDay = Utils.findRequiredView(source, R.id.llAbroadDay, "field 'llAbroadDay'");
    // Ids in this group are written in camelCase in the layout, so R.id.llAbroadReceiptSend must
    // match that exact spelling.
    view = Utils.findRequiredView(source, R.id.llAbroadReceiptSend, "field 'llAbroadReceiptSend' and method 'onViewClicked'");
    target.llAbroadReceiptSend = view;
    llAbroadReceiptSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbroadSingleReturn, "field 'llAbroadSingleReturn' and method 'onViewClicked'");
    target.llAbroadSingleReturn = view;
    llAbroadSingleReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llChina = Utils.findRequiredViewAsType(source, R.id.llChina, "field 'llChina'", LinearLayout.class);
    target.llAbroadPromise = Utils.findRequiredView(source, R.id.llAbroadPromise, "field 'llAbroadPromise'");
    target.llChinaPromise = Utils.findRequiredView(source, R.id.llChinaPromise, "field 'llChinaPromise'");
    // rbDomestic and rbAbroad both forward to onViewClicked; the labels tv_domestic and tv_abroad
    // bound after them are stored without listeners, so clicks on the labels themselves are not
    // forwarded.
    view = Utils.findRequiredView(source, R.id.rb_domestic, "field 'rbDomestic' and method 'onViewClicked'");
    target.rbDomestic = Utils.castView(view, R.id.rb_domestic, "field 'rbDomestic'", RadioButton.class);
    rbDomesticClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_abroad, "field 'rbAbroad' and method 'onViewClicked'");
    target.rbAbroad = Utils.castView(view, R.id.rb_abroad, "field 'rbAbroad'", RadioButton.class);
    rbAbroadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDomestic = Utils.findRequiredView(source, R.id.tv_domestic, "field 'tvDomestic'");
    target.tvAbroad = Utils.findRequiredView(source, R.id.tv_abroad, "field 'tvAbroad'");
    // The cast targets the app's own MyAppBarLayout, so a layout that declares a standard app bar
    // layout under this id fails here with an IllegalStateException.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    target.tvRemakeLabel = Utils.findRequiredViewAsType(source, R.id.tv_remake_label, "field 'tvRemakeLabel'", TextView.class);
    // From here on the description names only the method: these views are found so they can
    // receive a listener, but no fragment field is assigned, and the fragment has no direct
    // reference to them.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "method 'onViewClicked'");
    llBeginTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onViewClicked'");
    ivTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbroadLocGuide, "method 'onViewClicked'");
    llAbroadLocGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbroadPinPai, "method 'onViewClicked'");
    llAbroadPinPaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbroadCarDisplay, "method 'onViewClicked'");
    llAbroadCarDisplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor completed, and before the fragment's view
   * hierarchy is discarded.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fragment's fields are touched.
    HomeFragment target = this.target;
    // A second call finds this.target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the check above.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the discarded hierarchy;
    // after this point, code in the fragment that reads them sees null.
    target.mSwipeRefreshLayout = null;
    target.mLlMine = null;
    target.mIvMsgHint = null;
    target.mTvOrderCity = null;
    target.mTvOrderPsgersAmount = null;
    target.mBtnNextStep = null;
    target.mBanner = null;
    target.tvAirplane = null;
    target.tvDay = null;
    target.tvToAir = null;
    target.tvShuttle = null;
    target.tvSingleTrip = null;
    target.flMsg = null;
    target.scrollViewTop = null;
    target.ivShowSlogan = null;
    target.tvStartAddress = null;
    target.top = null;
    target.mTvAddOrder = null;
    target.flTravelAttraction = null;
    target.clCharterProcess = null;
    target.rlBrandProtection = null;
    target.clVideoIntroduction = null;
    target.clMotorcadeIn = null;
    target.clMotorcadeInAbroad = null;
    target.bannerGatherDiscounts = null;
    target.mTvSoreBards = null;
    target.mIvArtificialQuotation = null;
    target.mIvArtificialQuotation2 = null;
    target.mIvArtificialQuotation3 = null;
    target.llAllUseType = null;
    target.llToAirChild = null;
    target.rbToAirReceive = null;
    target.rbToAirSend = null;
    target.llSignalTime = null;
    target.tvStartTime = null;
    target.tvStartTimeLabel = null;
    target.tvEndArea = null;
    target.llRemake = null;
    target.etRemake = null;
    target.llMoreTime = null;
    target.tvBeginTimeLabel = null;
    target.tvBeginTime = null;
    target.tvEndTimeLabel = null;
    target.tvEndTime = null;
    target.llOverArea = null;
    target.tvOverArea = null;
    target.tvOverAreaLabel = null;
    target.llAbroad = null;
    target.llAbroadDay = null;
    target.llAbroadReceiptSend = null;
    target.llAbroadSingleReturn = null;
    target.llChina = null;
    target.llAbroadPromise = null;
    target.llChinaPromise = null;
    target.rbDomestic = null;
    target.rbAbroad = null;
    target.tvDomestic = null;
    target.tvAbroad = null;
    target.appBarLayout = null;
    target.tvRemakeLabel = null;

    // Listeners are removed only from views stored in the click-view fields. All of them are set
    // whenever a binding object exists, because the constructor assigns them all or throws, so no
    // null check is needed.
    llMineClickView.setOnClickListener(null);
    // Dropping the stored view after detaching its listener leaves this object with no reference
    // into the old hierarchy.
    llMineClickView = null;
    tvOrderCityClickView.setOnClickListener(null);
    tvOrderCityClickView = null;
    tvOrderPsgersAmountClickView.setOnClickListener(null);
    tvOrderPsgersAmountClickView = null;
    btnNextStepClickView.setOnClickListener(null);
    btnNextStepClickView = null;
    tvAirplaneClickView.setOnClickListener(null);
    tvAirplaneClickView = null;
    tvDayClickView.setOnClickListener(null);
    tvDayClickView = null;
    tvToAirClickView.setOnClickListener(null);
    tvToAirClickView = null;
    tvShuttleClickView.setOnClickListener(null);
    tvShuttleClickView = null;
    tvSingleTripClickView.setOnClickListener(null);
    tvSingleTripClickView = null;
    flMsgClickView.setOnClickListener(null);
    flMsgClickView = null;
    tvStartAddressClickView.setOnClickListener(null);
    tvStartAddressClickView = null;
    tvAddOrderClickView.setOnClickListener(null);
    tvAddOrderClickView = null;
    // The plain-View click targets from the constructor are detached the same way as the typed
    // ones; their fragment fields were already nulled above.
    clCharterProcessClickView.setOnClickListener(null);
    clCharterProcessClickView = null;
    rlBrandProtectionClickView.setOnClickListener(null);
    rlBrandProtectionClickView = null;
    clVideoIntroductionClickView.setOnClickListener(null);
    clVideoIntroductionClickView = null;
    clMotorcadeInClickView.setOnClickListener(null);
    clMotorcadeInClickView = null;
    clMotorcadeInAbroadClickView.setOnClickListener(null);
    clMotorcadeInAbroadClickView = null;
    // Removing the Banner's listener matters as much as the others, since each anonymous listener
    // holds the fragment through its captured target.
    bannerGatherDiscountsClickView.setOnClickListener(null);
    bannerGatherDiscountsClickView = null;
    rbToAirReceiveClickView.setOnClickListener(null);
    rbToAirReceiveClickView = null;
    rbToAirSendClickView.setOnClickListener(null);
    rbToAirSendClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndAreaClickView.setOnClickListener(null);
    tvEndAreaClickView = null;
    tvOverAreaClickView.setOnClickListener(null);
    tvOverAreaClickView = null;
    llAbroadReceiptSendClickView.setOnClickListener(null);
    llAbroadReceiptSendClickView = null;
    llAbroadSingleReturnClickView.setOnClickListener(null);
    llAbroadSingleReturnClickView = null;
    rbDomesticClickView.setOnClickListener(null);
    rbDomesticClickView = null;
    rbAbroadClickView.setOnClickListener(null);
    rbAbroadClickView = null;
    // These click-only views have no fragment field to clear, so this listener removal is the only
    // cleanup they get.
    llBeginTimeClickView.setOnClickListener(null);
    llBeginTimeClickView = null;
    llEndTimeClickView.setOnClickListener(null);
    llEndTimeClickView = null;
    ivTimeClickView.setOnClickListener(null);
    ivTimeClickView = null;
    llAbroadLocGuideClickView.setOnClickListener(null);
    llAbroadLocGuideClickView = null;
    llAbroadPinPaiClickView.setOnClickListener(null);
    llAbroadPinPaiClickView = null;
    // Last of the listener removals; after this every click-view field is null and the fragment no
    // longer receives onViewClicked calls from this binding.
    llAbroadCarDisplayClickView.setOnClickListener(null);
    llAbroadCarDisplayClickView = null;
  }
}
