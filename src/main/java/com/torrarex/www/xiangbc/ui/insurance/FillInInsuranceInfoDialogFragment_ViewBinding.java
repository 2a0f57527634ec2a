/*
 * Connects a FillInInsuranceInfoDialogFragment to its layout. The constructor looks up the three
 * edit fields and stores them on the fragment. It routes taps on the save button and the close
 * icon to the fragment's onViewClicked through debounced listeners. unbind nulls the fields and
 * removes both listeners, and can be called only once.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class FillInInsuranceInfoDialogFragment_ViewBinding implements Unbinder {
  private FillInInsuranceInfoDialogFragment target;

  private View btnSaveView;

  private View ivCloseView;

  public FillInInsuranceInfoDialogFragment_ViewBinding(
      final FillInInsuranceInfoDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ClearEditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", ClearEditText.class);
    View view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
  public void unbind() {
    FillInInsuranceInfoDialogFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCardNum = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
