/*
 * Connects MotorcadeAutoQuoteDetailActivity to its layout. The constructor looks up required views
 * under a root view, stores them in the activity's fields, and sends clicks on btn_submit and
 * fdv_img to the activity's onViewClicked through debounced listeners. unbind may run only once:
 * it clears the fields and listeners, then lets the base binding clear its own, and a second call
 * throws.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class MotorcadeAutoQuoteDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  private MotorcadeAutoQuoteDetailActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View btnSubmitView;
  private View fdvImgView;

  @UiThread
  public MotorcadeAutoQuoteDetailActivity_ViewBinding(MotorcadeAutoQuoteDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotorcadeAutoQuoteDetailActivity_ViewBinding(final MotorcadeAutoQuoteDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_submit is absent; the description text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.ivInsuranceShow = Utils.findRequiredViewAsType(source, R.id.iv_insurance_show, "field 'ivInsuranceShow'", ImageView.class);
    // fdv_img has no field in the activity, only a click handler, so just the View reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
    fdvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MotorcadeAutoQuoteDetailActivity target = this.target;
    // A second unbind fails loudly rather than nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mRlRoot = null;
    target.ivInsuranceShow = null;

    // Removing the listeners drops the anonymous objects that reference the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    fdvImgView.setOnClickListener(null);
    fdvImgView = null;

    super.unbind();
  }
}
