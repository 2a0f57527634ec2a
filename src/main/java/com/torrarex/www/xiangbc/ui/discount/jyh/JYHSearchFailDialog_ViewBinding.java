/*
 * Binds the dialog's message text, submit button and close icon from its layout, and sends clicks
 * on the button and icon to onViewClicked through ButterKnife's debouncing listener. The two
 * clickable views are also kept in fields so that unbind can detach their listeners later. unbind
 * clears the dialog's view fields and both listeners, and throws if it is called a second time.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class JYHSearchFailDialog_ViewBinding implements Unbinder {
  private JYHSearchFailDialog target;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View btnSubmitView;

  private View ivCloseView;

  @UiThread
  public JYHSearchFailDialog_ViewBinding(JYHSearchFailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap leads to one onViewClicked and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JYHSearchFailDialog target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnSubmit = null;
    target.ivClose = null;

    // Removing the listeners stops the views from holding on to the dialog through the anonymous
    // click handlers.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
