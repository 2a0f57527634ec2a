/*
 * Binds the detail fragment's layout views to its fields and routes clicks on four views to its
 * onClick, then undoes all of it in unbind. The constructor looks each id up in the source view,
 * failing if a required view is missing or of the wrong type, and keeps the four clickable views
 * in fields so unbind can remove their listeners. unbind may run once per binding; a second call
 * throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;

public class AttractionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as already released.
   */
  private AttractionDetailFragment target;

  /**
   * Holds the iv_like view so its click listener can be removed in unbind.
   */
  private View view2131296799;

  /**
   * Holds the btn_go view so its click listener can be removed in unbind.
   */
  private View view2131296401;

  /**
   * Holds the iv_discuss view so its click listener can be removed in unbind.
   */
  private View view2131296784;

  /**
   * Holds the tv_discuss_edit view so its click listener can be removed in unbind.
   */
  private View view2131297482;

  @UiThread
  public AttractionDetailFragment_ViewBinding(final AttractionDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.vpTravelAttraction = Utils.findRequiredViewAsType(source, R.id.vp_travel_attraction, "field 'vpTravelAttraction'", ViewPager.class);
    target.flTravelDiscuss = Utils.findRequiredViewAsType(source, R.id.fl_travel_discuss, "field 'flTravelDiscuss'", RelativeLayout.class);
    target.scrollViewTop = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'scrollViewTop'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    // iv_like is both a field and a click target, so it is found once as a plain View, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view2131296799 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards to the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLikeList = Utils.findRequiredViewAsType(source, R.id.rv_like_list, "field 'rvLikeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // iv_discuss and tv_discuss_edit are click targets only, with no matching field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_discuss, "method 'onClick'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_edit, "method 'onClick'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionDetailFragment target = this.target;
    // Reading target once and then nulling the field makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect released views, as the delayed
    // runnable in changeLike does with ivLike.
    target.vpTravelAttraction = null;
    target.flTravelDiscuss = null;
    target.scrollViewTop = null;
    target.mSwipeRefreshLayout = null;
    target.webView = null;
    target.tvDiscussCount = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.rvLikeList = null;
    target.btnGo = null;
    target.appBarLayout = null;
    target.llBottom = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
