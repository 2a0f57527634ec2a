/*
 * Binds the contact phone field and the begin area label of DemandModifyFragment after the base
 * form binding, and clears both before handing unbinding back to the base class.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class DemandModifyFragment_ViewBinding extends BaseDemandFragment_ViewBinding {
  private DemandModifyFragment target;

  @UiThread
  public DemandModifyFragment_ViewBinding(DemandModifyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both ids must exist in the fragment layout, or binding throws.
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mTvBeginArea = Utils.findRequiredViewAsType(source, R.id.tv_begin_area, "field 'mTvBeginArea'", TextView.class);
  }

  @Override
  public void unbind() {
    DemandModifyFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContactPhone = null;
    target.mTvBeginArea = null;

    super.unbind();
  }
}
