/*
 * Connects the submit button and floating image of AutoDemandDetailActivity to its fields. Clicks
 * on both go to its single onViewClicked handler, which tells them apart by view id. The
 * constructor fails if either view is missing or has the wrong type, and unbind reverses the
 * binding and may run only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public class AutoDemandDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AutoDemandDetailActivity target;

  private View viewBtnSubmit;

  private View viewFdvImg;

  @UiThread
  public AutoDemandDetailActivity_ViewBinding(AutoDemandDetailActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoDemandDetailActivity_ViewBinding(final AutoDemandDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops taps repeated in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fdv_img, "field 'mFdvImg' and method 'onViewClicked'");
    target.mFdvImg = Utils.castView(view, R.id.fdv_img, "field 'mFdvImg'", FloatImageView.class);
    viewFdvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoDemandDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mFdvImg = null;

    // Removing the listeners drops their references back to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewFdvImg.setOnClickListener(null);
    viewFdvImg = null;

    super.unbind();
  }
}
