/*
 * Binds PushBaseHintDialogActivity's message text view and its single cancel button by id, and
 * sends cancel clicks to target.onClick through a debouncing listener. This hint screen has no
 * confirm button and no title. unbind clears both fields and the listener. A second unbind call
 * throws because target is already null. The lookups throw if the layout lacks either id.
 */
package com.torrarex.www.xiangbc.push.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class PushBaseHintDialogActivity_ViewBinding implements Unbinder {
  private PushBaseHintDialogActivity target;

  /**
   * Kept so unbind can detach the click listener after target.btnCancel is cleared.
   */
  private View viewBtnCancel;

  public PushBaseHintDialogActivity_ViewBinding(PushBaseHintDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushBaseHintDialogActivity_ViewBinding(final PushBaseHintDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PushBaseHintDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnCancel = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
