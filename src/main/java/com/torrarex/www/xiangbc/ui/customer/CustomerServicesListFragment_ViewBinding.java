/*
 * Extends the base list fragment's view binding by looking up the online customer service text
 * view into the fragment. unbind clears that field and then calls the base unbind, and a second
 * call throws.
 */
package com.torrarex.www.xiangbc.ui.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class CustomerServicesListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CustomerServicesListFragment target;

  public CustomerServicesListFragment_ViewBinding(CustomerServicesListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // This is a required lookup, so the constructor throws if source lacks this id or the view is
    // not a TextView.
    target.mTvOnlineCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_online_customer_service, "field 'mTvOnlineCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerServicesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before super.unbind runs the base class's cleanup.
    target.mTvOnlineCustomerService = null;

    super.unbind();
  }
}
