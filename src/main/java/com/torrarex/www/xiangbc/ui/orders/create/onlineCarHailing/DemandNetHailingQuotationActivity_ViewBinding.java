/*
 * Connects DemandNetHailingQuotationActivity to its layout. It fills 13 view fields and sends
 * clicks on tv_detail, tv_quote_to_local, fdv_img and ll_quote_analysis to the activity's
 * onViewClicked, whose switch picks the action. unbind may run only once: it clears the fields and
 * listeners, then calls the base unbind, and a second call throws.
 */
package com.torrarex.www.xiangbc.ui.orders.create.onlineCarHailing;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandNetHailingQuotationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private DemandNetHailingQuotationActivity target;

  /**
   * Click-only views are kept here only so unbind can remove their listeners.
   */
  private View tvDetailView;
  private View tvQuoteToLocalView;
  private View fdvImgView;
  private View llQuoteAnalysisView;

  @UiThread
  public DemandNetHailingQuotationActivity_ViewBinding(DemandNetHailingQuotationActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandNetHailingQuotationActivity_ViewBinding(final DemandNetHailingQuotationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the
    // description string names the field in that error.
    target.mTvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'mTvUseType'", TextView.class);
    target.mTvKilometer = Utils.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'mTvKilometer'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvHintEndTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_end_time, "field 'mTvHintEndTime'", TextView.class);
    target.mtvHintCountDownDes = Utils.findRequiredViewAsType(source, R.id.tv_hint_count_down_des, "field 'mtvHintCountDownDes'", TextView.class);
    target.mLlQuote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'mLlQuote'", LinearLayout.class);
    target.tvQuoteTip = Utils.findRequiredViewAsType(source, R.id.tv_real_time_quote_tip, "field 'tvQuoteTip'", TextView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mLlHintCountDownDes = Utils.findRequiredViewAsType(source, R.id.ll_hint_count_down_des, "field 'mLlHintCountDownDes'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    target.tvNetHailingWarn = Utils.findRequiredViewAsType(source, R.id.tv_net_hailing_warn, "field 'tvNetHailingWarn'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    // These four views have no fields and only route clicks.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    // Debounced, so a click that comes right after another is dropped and actions such as
    // changeToAuto are not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_to_local, "method 'onViewClicked'");
    tvQuoteToLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
    fdvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quote_analysis, "method 'onViewClicked'");
    llQuoteAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DemandNetHailingQuotationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUseType = null;
    target.mTvKilometer = null;
    target.mTvStartTime = null;
    target.mTvHint = null;
    target.mTvHintEndTime = null;
    target.mtvHintCountDownDes = null;
    target.mLlQuote = null;
    target.tvQuoteTip = null;
    target.mLlHint = null;
    target.mLlHintCountDownDes = null;
    target.appBarLayout = null;
    target.tvNetHailingWarn = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners releases the anonymous objects that reference the activity.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvQuoteToLocalView.setOnClickListener(null);
    tvQuoteToLocalView = null;
    fdvImgView.setOnClickListener(null);
    fdvImgView = null;
    llQuoteAnalysisView.setOnClickListener(null);
    llQuoteAnalysisView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
