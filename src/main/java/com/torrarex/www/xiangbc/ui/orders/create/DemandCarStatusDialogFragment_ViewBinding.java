/*
 * Connects the three clickable views of the dialog layout to
 * DemandCarStatusDialogFragment.onViewClicked, and detaches them again. The constructor needs the
 * dialog's view to be inflated, because every lookup requires its view to exist. unbind then
 * clears every listener and reference, so the views no longer hold the fragment.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DemandCarStatusDialogFragment_ViewBinding implements Unbinder {
  private DemandCarStatusDialogFragment target;

  private View view2131296815;

  private View view2131296816;

  private View view2131296779;

  @UiThread
  public DemandCarStatusDialogFragment_ViewBinding(final DemandCarStatusDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout that lacks any of
    // these three ids fails at bind time instead of on click.
    view = Utils.findRequiredView(source, R.id.iv_select_order_type_1, "method 'onViewClicked'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_order_type_2, "method 'onViewClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296779 = view;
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
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
