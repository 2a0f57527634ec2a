/*
 * Looks up the views of a CustomerServicesDialog in a source view tree, stores each one in the
 * dialog's fields, and sends clicks on four of them to the dialog's single onClick. The
 * constructor does all lookups and listener wiring, and unbind undoes it. unbind may run only
 * once, after the constructor. The private View fields keep the four clickable views so that
 * unbind can still remove their listeners after it has nulled the dialog's own fields.
 */
package com.torrarex.www.xiangbc.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class CustomerServicesDialog_ViewBinding implements Unbinder {
  private CustomerServicesDialog target;

  private View tvToCallPhoneView;

  private View tvToImServiceView;

  private View tvToCopyWxView;

  private View ivCloseView;

  /**
   * Every lookup is required, so the constructor throws if source lacks any of the six ids or a
   * view has a different type than expected.
   */
  public CustomerServicesDialog_ViewBinding(final CustomerServicesDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_call_phone, "field 'tvToCallPhone' and method 'onClick'");
    target.tvToCallPhone = Utils.castView(view, R.id.tv_to_call_phone, "field 'tvToCallPhone'", TextView.class);
    tvToCallPhoneView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_im_service, "field 'tvToImService' and method 'onClick'");
    target.tvToImService = Utils.castView(view, R.id.tv_to_im_service, "field 'tvToImService'", TextView.class);
    tvToImServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_copy_wx, "field 'tvToCopyWx' and method 'onClick'");
    target.tvToCopyWx = Utils.castView(view, R.id.tv_to_copy_wx, "field 'tvToCopyWx'", TextView.class);
    tvToCopyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent gets no click handler, so no View field is kept for it and unbind only clears the
    // dialog's field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServicesDialog target = this.target;
    // A second unbind call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvToCallPhone = null;
    target.tvToImService = null;
    target.tvToCopyWx = null;
    target.llContent = null;
    target.ivClose = null;

    // The listeners are removed through the saved View references, because the dialog's matching
    // fields were nulled just above.
    tvToCallPhoneView.setOnClickListener(null);
    tvToCallPhoneView = null;
    tvToImServiceView.setOnClickListener(null);
    tvToImServiceView = null;
    tvToCopyWxView.setOnClickListener(null);
    tvToCopyWxView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
