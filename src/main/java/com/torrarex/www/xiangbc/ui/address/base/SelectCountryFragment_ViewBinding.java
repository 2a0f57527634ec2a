/*
 * Connects SelectCountryFragment's county text view to its field and sends clicks on the county
 * text, the close icon and the neutral button to the fragment's onViewClicked, which branches on
 * the view id. unbind reverses this and throws IllegalStateException if it is called twice.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SelectCountryFragment_ViewBinding implements Unbinder {
  private SelectCountryFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvCountryClickView;
  private View ivCloseClickView;
  private View btnNeutralClickView;

  public SelectCountryFragment_ViewBinding(final SelectCountryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountryView' and method 'onViewClicked'");
    target.tvCountryView = Utils.castView(view, R.id.tv_country, "field 'tvCountryView'", TextView.class);
    tvCountryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The close icon and the neutral button are looked up only to attach listeners; no fragment
    // field receives them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_neutral, "method 'onViewClicked'");
    btnNeutralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released.
    this.target = null;

    target.tvCountryView = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous
    // listeners.
    tvCountryClickView.setOnClickListener(null);
    tvCountryClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    btnNeutralClickView.setOnClickListener(null);
    btnNeutralClickView = null;
  }
}
