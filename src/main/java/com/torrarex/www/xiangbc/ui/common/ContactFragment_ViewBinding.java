/*
 * Assigns ContactFragment's name, phone and submit-button fields from the inflated layout and
 * routes submit clicks to the fragment's no-argument onViewClicked. unbind nulls those fields,
 * removes the listener and throws IllegalStateException if the bindings were already cleared.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept only so unbind can remove the submit button's click listener.
   */
  private View btnSubmitClickView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because the fragment's handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind fails at the guard.
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mBtnSubmit = null;

    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
