/*
 * Binds OrderCancelCheckDetailActivity to its views on top of the base activity binding. The
 * parent constructor runs first; then the status image, status title, description text and go-back
 * button are looked up and stored in the activity. Clicks on the description and the button are
 * sent to onViewClicked. unbind clears this class's fields and listeners before calling the
 * parent's unbind, and throws if called a second time.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

/**
 * 取消订单审核详情
 */
public class OrderCancelCheckDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderCancelCheckDetailActivity target;

  private View tvCheckStatusDesView;

  private View btnGoBackView;

  @UiThread
  public OrderCancelCheckDetailActivity_ViewBinding(OrderCancelCheckDetailActivity target) {
    // With no explicit root, views are searched in the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelCheckDetailActivity_ViewBinding(final OrderCancelCheckDetailActivity target,
      View source) {
    // Base-class views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mIvCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'mIvCheckStatus'", ImageView.class);
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    // Views with click handlers are kept in their own fields so that unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_check_status_des, "field 'mTvCheckStatusDes' and method 'onViewClicked'");
    target.mTvCheckStatusDes = Utils.castView(view, R.id.tv_check_status_des, "field 'mTvCheckStatusDes'", TextView.class);
    tvCheckStatusDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_back, "field 'mBtnGoBack' and method 'onViewClicked'");
    target.mBtnGoBack = Utils.castView(view, R.id.btn_go_back, "field 'mBtnGoBack'", Button.class);
    btnGoBackView = view;
    // Suppresses rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelCheckDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheckStatus = null;
    target.mTvCheckStatus = null;
    target.mTvCheckStatusDes = null;
    target.mBtnGoBack = null;

    tvCheckStatusDesView.setOnClickListener(null);
    tvCheckStatusDesView = null;
    btnGoBackView.setOnClickListener(null);
    btnGoBackView = null;

    // Parent bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
