/*
 * Binds CityNoMotorcadesDialog to its layout with ButterKnife helpers. The constructor finds the
 * message text, the submit button and the close icon under the given root and stores the first two
 * in the dialog's fields. Taps on the two clickable views go to onViewClicked. unbind reverses
 * this and can run only once.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class CityNoMotorcadesDialog_ViewBinding implements Unbinder {
  private CityNoMotorcadesDialog target;

  private View btnSubmitView;

  private View ivCloseView;

  public CityNoMotorcadesDialog_ViewBinding(CityNoMotorcadesDialog target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // findRequiredView throws an exception that names this description if the id is absent, so the
    // layout must contain btn_submit and iv_close.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the dialog's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CityNoMotorcadesDialog target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer reference the dialog after unbinding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
