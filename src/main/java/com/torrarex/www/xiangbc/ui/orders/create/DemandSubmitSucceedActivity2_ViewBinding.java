/*
 * Binds DemandSubmitSucceedActivity2's view fields with ButterKnife helpers and clears them again
 * in unbind. The two-argument constructor looks up every view by id under the given root; the
 * one-argument form uses the activity window's decor view as that root. Three views, the max-count
 * text, the see-order button and the first-quote minutes text, get debouncing click listeners that
 * forward to target.onViewClicked, and their View references are kept so unbind can detach those
 * listeners. unbind works once: a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.GlideGifImageView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

public class DemandSubmitSucceedActivity2_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DemandSubmitSucceedActivity2 target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View viewSeeOrder;

  private View viewFirstQuoteMotorcadeCostMinutes;

  private View viewQuoteMotorcadesMaxCount;

  public DemandSubmitSucceedActivity2_ViewBinding(DemandSubmitSucceedActivity2 target) {
    // Uses the whole window's decor view as the search root, so every id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DemandSubmitSucceedActivity2_ViewBinding(final DemandSubmitSucceedActivity2 target,
      View source) {
    // BaseActivity_ViewBinding receives the target and root before this class fills its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error message.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mLlLoseTime = Utils.findRequiredViewAsType(source, R.id.ll_lose_time, "field 'mLlLoseTime'", LinearLayout.class);
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'll_top_bar'", LinearLayout.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.ll_night_time = Utils.findRequiredViewAsType(source, R.id.ll_night_time, "field 'll_night_time'", LinearLayout.class);
    target.ll_first_quota = Utils.findRequiredViewAsType(source, R.id.ll_first_quota, "field 'll_first_quota'", LinearLayout.class);
    target.mCdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'mCdvTime'", CountdownView.class);
    target.mTvSeeQuotesHint = Utils.findRequiredViewAsType(source, R.id.tv_see_quotes_hint, "field 'mTvSeeQuotesHint'", TextView.class);
    target.tv_max_des = Utils.findRequiredViewAsType(source, R.id.tv_max_des, "field 'tv_max_des'", TextView.class);
    target.tv_night_warn = Utils.findRequiredViewAsType(source, R.id.tv_night_warn, "field 'tv_night_warn'", TextView.class);
    target.tv_night_time = Utils.findRequiredViewAsType(source, R.id.tv_night_time, "field 'tv_night_time'", TextView.class);
    // The view is looked up once and then used both as the field value, after castView checks it
    // is a TextView, and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_quote_motorcades_max_count, "field 'mTvQuoteMotorcadesMaxCount' and method 'onViewClicked'");
    target.mTvQuoteMotorcadesMaxCount = Utils.castView(view, R.id.tv_quote_motorcades_max_count, "field 'mTvQuoteMotorcadesMaxCount'", TextView.class);
    viewQuoteMotorcadesMaxCount = view;
    // DebouncingOnClickListener filters rapid repeat clicks before anything reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQuoteMotorcadesMaxCountHint = Utils.findRequiredViewAsType(source, R.id.tv_quote_motorcades_max_count_hint, "field 'mTvQuoteMotorcadesMaxCountHint'", TextView.class);
    target.tv_quote_motorcades_unit = Utils.findRequiredViewAsType(source, R.id.tv_quote_motorcades_unit, "field 'tv_quote_motorcades_unit'", TextView.class);
    target.mTvMotorcadeQuotaEndTime = Utils.findRequiredViewAsType(source, R.id.tv_motorcade_quota_end_time, "field 'mTvMotorcadeQuotaEndTime'", TextView.class);
    target.rl_cdv_time = Utils.findRequiredViewAsType(source, R.id.rl_cdv_time, "field 'rl_cdv_time'", FrameLayout.class);
    target.gif_img = Utils.findRequiredViewAsType(source, R.id.gif_img, "field 'gif_img'", GlideGifImageView.class);
    // Kept as a plain View, so no type cast is needed.
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
    view = Utils.findRequiredView(source, R.id.btn_see_order, "field 'mBtnSeeOrder' and method 'onViewClicked'");
    target.mBtnSeeOrder = Utils.castView(view, R.id.btn_see_order, "field 'mBtnSeeOrder'", Button.class);
    viewSeeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topToolbarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'topToolbarView'", TopToolBarView.class);
    // Bound for clicks only; the activity has no field that receives this view.
    view = Utils.findRequiredView(source, R.id.tv_first_quote_motorcade_cost_minutes, "method 'onViewClicked'");
    viewFirstQuoteMotorcadeCostMinutes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local variable and checks it before clearing, so a second call
    // fails fast instead of clearing fields twice.
    DemandSubmitSucceedActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views from the destroyed
    // layout.
    target.mLlRoot = null;
    target.mLlLoseTime = null;
    target.ll_top_bar = null;
    target.mLlCount = null;
    target.ll_night_time = null;
    target.ll_first_quota = null;
    target.mCdvTime = null;
    target.mTvSeeQuotesHint = null;
    target.tv_max_des = null;
    target.tv_night_warn = null;
    target.tv_night_time = null;
    target.mTvQuoteMotorcadesMaxCount = null;
    target.mTvQuoteMotorcadesMaxCountHint = null;
    target.tv_quote_motorcades_unit = null;
    target.mTvMotorcadeQuotaEndTime = null;
    target.rl_cdv_time = null;
    target.gif_img = null;
    target.view_space = null;
    target.mBtnSeeOrder = null;
    target.topToolbarView = null;

    // Listeners are removed before the stored views are dropped, so no anonymous listener stays
    // attached that still refers to the activity.
    viewQuoteMotorcadesMaxCount.setOnClickListener(null);
    viewQuoteMotorcadesMaxCount = null;
    viewSeeOrder.setOnClickListener(null);
    viewSeeOrder = null;
    viewFirstQuoteMotorcadeCostMinutes.setOnClickListener(null);
    viewFirstQuoteMotorcadeCostMinutes = null;

    // The base class clears its own bindings last, after this class's fields and listeners are
    // gone.
    super.unbind();
  }
}
