/*
 * Connects ArtQuoteADialogFragment's layout to its click handler. The constructor finds iv_iknow
 * in the inflated view and sends its debounced clicks to onViewClicked. unbind removes that
 * listener and drops both references.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ArtQuoteADialogFragment_ViewBinding implements Unbinder {
  private ArtQuoteADialogFragment target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View view2131296794;

  @UiThread
  public ArtQuoteADialogFragment_ViewBinding(final ArtQuoteADialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_iknow, "method 'onViewClicked'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
