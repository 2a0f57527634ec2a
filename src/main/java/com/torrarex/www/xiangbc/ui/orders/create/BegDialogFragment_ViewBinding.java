/*
 * Binds BegDialogFragment's message, confirm and cancel views and sends clicks on confirm and
 * cancel to onViewClicked. The constructor sets the three view fields, and the two clickable ones
 * also get a debounced listener. unbind clears those fields and listeners, and can be called only
 * once.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class BegDialogFragment_ViewBinding implements Unbinder {
  private BegDialogFragment target;

  private View view2131297452;

  private View view2131297428;

  @UiThread
  public BegDialogFragment_ViewBinding(final BegDialogFragment target, View source) {
    this.target = target;

    View view;
    // The message view gets no click handling. It only has to exist and be a TextView, otherwise
    // binding throws.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    // Found once and then type-checked by castView, so mTvConfirm and the listener refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Kept so unbind can detach the listener from this view after the fragment's field has been
    // nulled.
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297428 = view;
    // Both buttons forward to the one handler, which tells them apart by the id of the view it
    // receives.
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
    // The local copy keeps the fragment reachable for nulling its fields after this.target is
    // cleared below.
    BegDialogFragment target = this.target;
    // Makes a second unbind fail at once, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    // Listeners are removed through this binding's own references, because the fragment's fields
    // were already nulled above.
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
