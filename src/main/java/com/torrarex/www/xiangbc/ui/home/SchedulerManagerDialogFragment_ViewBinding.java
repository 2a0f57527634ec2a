/*
 * Connects a SchedulerManagerDialogFragment to its layout. The constructor looks up the title, the
 * row container and the confirm button by id and stores them in the fragment's fields. It sends
 * clicks on the title and the confirm button to onViewClicked, which closes the dialog for either
 * one. unbind clears those fields and listeners and may run only once.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class SchedulerManagerDialogFragment_ViewBinding implements Unbinder {
  private SchedulerManagerDialogFragment target;

  private View tvTitleView;

  private View btnConfirmView;

  public SchedulerManagerDialogFragment_ViewBinding(final SchedulerManagerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container gets no listener; the fragment fills it later with contact rows.
    target.mLlInflateSchedulerManagers = Utils.findRequiredViewAsType(source, R.id.ll_inflate_scheduler_managers, "field 'mLlInflateSchedulerManagers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    // Cast to TextView to match the fragment's field type, so the layout's view must be a TextView
    // or a subclass of it.
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchedulerManagerDialogFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlInflateSchedulerManagers = null;
    target.mBtnConfirm = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
