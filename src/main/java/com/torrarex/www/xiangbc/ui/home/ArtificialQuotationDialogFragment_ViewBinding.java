/*
 * Binds ArtificialQuotationDialogFragment's views by id and sends their clicks to its
 * onViewClicked, undoing both in unbind. The constructor fills the five view fields from source,
 * with Utils.findRequired* failing with the quoted field or method name if an id is absent, and
 * gives each of the five clickable views a DebouncingOnClickListener. References to those
 * clickable views are kept so unbind can detach their listeners. unbind works once: it clears
 * target, nulls the fragment's fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ArtificialQuotationDialogFragment_ViewBinding implements Unbinder {
  private ArtificialQuotationDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View rbChinaView;
  private View rbAbroadView;
  private View llCityView;
  private View btnSubmitView;
  private View ivCloseView;

  @UiThread
  public ArtificialQuotationDialogFragment_ViewBinding(
      final ArtificialQuotationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // rbChina is both a bound field and a click target, so it is looked up once, cast, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rbChina, "field 'rbChina' and method 'onViewClicked'");
    target.rbChina = Utils.castView(view, R.id.rbChina, "field 'rbChina'", RadioButton.class);
    rbChinaView = view;
    // The debouncing listener drops a click that follows another too closely before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbAbroad, "field 'rbAbroad' and method 'onViewClicked'");
    target.rbAbroad = Utils.castView(view, R.id.rbAbroad, "field 'rbAbroad'", RadioButton.class);
    rbAbroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCityLabel = Utils.findRequiredViewAsType(source, R.id.tvCityLabel, "field 'tvCityLabel'", TextView.class);
    target.tvCityLabel2 = Utils.findRequiredViewAsType(source, R.id.tvCityLabel2, "field 'tvCityLabel2'", TextView.class);
    // ll_city, btn_submit and iv_close are click targets only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificialQuotationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.tvCity = null;
    target.rbChina = null;
    target.rbAbroad = null;
    target.tvCityLabel = null;
    target.tvCityLabel2 = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    rbChinaView.setOnClickListener(null);
    rbChinaView = null;
    rbAbroadView.setOnClickListener(null);
    rbAbroadView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
