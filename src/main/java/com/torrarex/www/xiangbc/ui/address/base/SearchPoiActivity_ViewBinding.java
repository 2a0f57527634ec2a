package com.torrarex.www.xiangbc.ui.address.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.SimpleActivity_ViewBinding;

public class SearchPoiActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SearchPoiActivity target;

  /**
   * Kept only so unbind can detach the city view's click listener; the other three ClickView
   * fields do the same for their views.
   */
  private View tvCityClickView;
  private View tvOptionClickView;
  private View ivClearClickView;
  private View tvIKnowClickView;

  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPoiActivity_ViewBinding(final SearchPoiActivity target, View source) {
    // The parent binding fills the fields declared by the parent activity class before the lookups
    // below run.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string only appears
    // in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been posted through, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference to them
    // is kept here.
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'mTvOption' and method 'onViewClicked'");
    target.mTvOption = Utils.castView(view, R.id.tv_option, "field 'mTvOption'", TextView.class);
    tvOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mLvSearchResult'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLlAddressTip = Utils.findRequiredViewAsType(source, R.id.ll_address_tip, "field 'mLlAddressTip'", LinearLayout.class);
    target.mTvIBubbleMsg = Utils.findRequiredViewAsType(source, R.id.tv_bubble_msg, "field 'mTvIBubbleMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_know, "field 'mTvIKnow' and method 'onViewClicked'");
    target.mTvIKnow = Utils.castView(view, R.id.tv_i_know, "field 'mTvIKnow'", TextView.class);
    tvIKnowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call hits the guard above.
    this.target = null;

    target.mTvCity = null;
    target.mEtKeywords = null;
    target.mTvOption = null;
    target.ivClear = null;
    target.mLvSearchResult = null;
    target.toolbar = null;
    target.mLlAddressTip = null;
    target.mTvIBubbleMsg = null;
    target.mTvIKnow = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity; the
    // views themselves are then released.
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    tvOptionClickView.setOnClickListener(null);
    tvOptionClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    tvIKnowClickView.setOnClickListener(null);
    tvIKnowClickView = null;

    // The parent's unbind runs only after this class has released its own fields.
    super.unbind();
  }
}
