/*
 * Attaches click handling to NewCityNoMotorcadesDialog's layout. The submit button and the close
 * icon are found by id, and both forward debounced taps to onViewClicked. No fields of the dialog
 * are assigned. The two views are kept only so that unbind can detach their listeners, which it
 * does once.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class NewCityNoMotorcadesDialog_ViewBinding implements Unbinder {
  private NewCityNoMotorcadesDialog target;

  private View btnSubmitView;

  private View ivCloseView;

  public NewCityNoMotorcadesDialog_ViewBinding(NewCityNoMotorcadesDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_submit is absent from the layout, and the message names the
    // bound method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    NewCityNoMotorcadesDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields after they were
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
