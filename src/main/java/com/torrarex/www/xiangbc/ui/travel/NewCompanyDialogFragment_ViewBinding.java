/*
 * Binds the tv_know view under source to NewCompanyDialogFragment.onViewClicked through a
 * debounced listener, and unbind removes that listener again. Only one unbind call is allowed:
 * because it clears the target, a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class NewCompanyDialogFragment_ViewBinding implements Unbinder {
  private NewCompanyDialogFragment target;

  /**
   * Stored only so unbind can detach the listener from this view.
   */
  private View view2131297545;

  public NewCompanyDialogFragment_ViewBinding(final NewCompanyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if source has no tv_know view; this binding sets no field and only attaches the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewCompanyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297545.setOnClickListener(null);
    view2131297545 = null;
  }
}
