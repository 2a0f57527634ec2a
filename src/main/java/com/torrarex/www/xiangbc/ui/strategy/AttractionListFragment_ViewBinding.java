/*
 * Binds the fragment's three header TextViews by id from the inflated view, failing if one is
 * missing or is not a TextView. On unbind it nulls them before the base bindings are cleared, and
 * a second unbind throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class AttractionListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private AttractionListFragment target;

  public AttractionListFragment_ViewBinding(AttractionListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvCityHint = Utils.findRequiredViewAsType(source, R.id.tv_city_hint, "field 'tvCityHint'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityChange = Utils.findRequiredViewAsType(source, R.id.tv_city_change, "field 'tvCityChange'", TextView.class);
  }

  @Override
  public void unbind() {
    AttractionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvCityHint = null;
    target.tvCity = null;
    target.tvCityChange = null;

    super.unbind();
  }
}
