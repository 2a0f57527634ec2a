/*
 * Connects PushBaseDialogActivity's view fields to the views in its layout by id, and sends clicks
 * on the cancel and confirm buttons to target.onClick. unbind undoes all of it. ButterKnife's
 * required-view lookups throw when an id is missing or the view has the wrong type, and the quoted
 * descriptions appear in that error. DebouncingOnClickListener drops a click that arrives before
 * the previous one has been handled, so a double tap on confirm does not start HomeActivity twice.
 */
package com.torrarex.www.xiangbc.push.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class PushBaseDialogActivity_ViewBinding implements Unbinder {
  private PushBaseDialogActivity target;

  /**
   * Button views kept here so unbind can still detach their listeners after the target's fields
   * have been cleared.
   */
  private View viewBtnCancel;

  private View viewBtnConfirm;

  public PushBaseDialogActivity_ViewBinding(PushBaseDialogActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PushBaseDialogActivity_ViewBinding(final PushBaseDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view that is stored in the field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llDialogOperators = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operators, "field 'llDialogOperators'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushBaseDialogActivity target = this.target;
    // unbind works only once; a second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.llDialogOperators = null;
    target.llRoot = null;

    // Removing the listeners ends the views' references to the activity held through the anonymous
    // classes.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
