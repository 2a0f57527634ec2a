/*
 * Extends the parent binding with the submit button and floating image. The parent binds its own
 * fields first, and on `unbind` this class's fields are cleared before the parent's.
 */
package com.torrarex.www.xiangbc.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public class BaseSubmitFragmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSubmitFragmentActivity target;

  @UiThread
  public BaseSubmitFragmentActivity_ViewBinding(BaseSubmitFragmentActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSubmitFragmentActivity_ViewBinding(BaseSubmitFragmentActivity target, View source) {
    // The parent constructor binds the inherited fields from the same root before this class binds
    // its own two views.
    super(target, source);
    this.target = target;

    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mFdvImg = Utils.findRequiredViewAsType(source, R.id.fdv_img, "field 'mFdvImg'", FloatImageView.class);
  }

  @Override
  public void unbind() {
    BaseSubmitFragmentActivity target = this.target;
    // A second `unbind` throws before anything is cleared, and `super.unbind` is not reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mFdvImg = null;

    // The parent's fields are cleared only after this class's own fields.
    super.unbind();
  }
}
