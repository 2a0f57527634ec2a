/*
 * Binds the submit button, floating image and insurance badge of the quote detail layout to the
 * activity's fields, and routes taps on the first two to onViewClicked. unbind clears those fields
 * and listeners, and calling it a second time throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public class MotorcadeQuoteDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MotorcadeQuoteDetailActivity target;

  private View btnSubmitView;
  private View fdvImgView;

  @UiThread
  public MotorcadeQuoteDetailActivity_ViewBinding(MotorcadeQuoteDetailActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotorcadeQuoteDetailActivity_ViewBinding(final MotorcadeQuoteDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one was
    // handled, so a quick double tap does not start two bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fdv_img, "field 'mFdvImg' and method 'onViewClicked'");
    target.mFdvImg = Utils.castView(view, R.id.fdv_img, "field 'mFdvImg'", FloatImageView.class);
    fdvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInsuranceShow = Utils.findRequiredViewAsType(source, R.id.iv_insurance_show, "field 'ivInsuranceShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotorcadeQuoteDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mFdvImg = null;
    target.ivInsuranceShow = null;

    // Detaches the listeners so the views no longer hold the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    fdvImgView.setOnClickListener(null);
    fdvImgView = null;

    super.unbind();
  }
}
