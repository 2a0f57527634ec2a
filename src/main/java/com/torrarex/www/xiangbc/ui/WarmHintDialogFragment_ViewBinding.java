/*
 * Binds WarmHintDialogFragment's title, message and confirm views from a given root view using
 * ButterKnife helpers, and routes clicks on the title and confirm button to the fragment's
 * onViewClicked. The constructor fills the fragment's fields and keeps the two clickable views so
 * their listeners can be removed later; unbind clears fields and listeners and may run only once.
 */
package com.torrarex.www.xiangbc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class WarmHintDialogFragment_ViewBinding implements Unbinder {
  private WarmHintDialogFragment target;

  private View titleView;

  private View confirmView;

  public WarmHintDialogFragment_ViewBinding(final WarmHintDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a rapid second click, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WarmHintDialogFragment target = this.target;
    // A second unbind throws, since the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnConfirm = null;

    // Removing the listeners drops their references to the fragment so it is not held by the views
    // after unbinding.
    titleView.setOnClickListener(null);
    titleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
