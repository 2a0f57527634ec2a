/*
 * View binding for OrderDetailActivity in ButterKnife's generated form. The constructor finds the
 * submit button, assigns it to the activity, and wires a debounced click on fdv_img to
 * onViewClicked. unbind reverses all of this, and calling it twice throws.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  private View viewFdvImg;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so views are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
    viewFdvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails fast here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;

    viewFdvImg.setOnClickListener(null);
    viewFdvImg = null;

    // This class's own fields are cleared before the superclass releases its bindings.
    super.unbind();
  }
}
