/*
 * Looks up et_text and btn_test in the given view and assigns them to the target's editText and
 * btnTest fields; findRequiredViewAsType throws if either is missing or has another type. unbind
 * nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class TestUserDialogFragment_ViewBinding implements Unbinder {
  private TestUserDialogFragment target;

  public TestUserDialogFragment_ViewBinding(TestUserDialogFragment target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'editText'", EditText.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btnTest'", Button.class);
  }

  @Override
  public void unbind() {
    TestUserDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btnTest = null;
  }
}
