/*
 * Connects BaseInvoiceFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it into the fragment, then attaches debounced click
 * listeners to the tax row and the submit button, both forwarding to onViewClicked. unbind
 * reverses this by nulling the fragment's view fields and detaching both listeners, and it may run
 * only once per instance.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class BaseInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BaseInvoiceFragment target;

  /**
   * Kept so that unbind can detach the click listener set on the tax row.
   */
  private View llTaxNumView;

  private View btnSubmitView;

  @UiThread
  public BaseInvoiceFragment_ViewBinding(final BaseInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here with the
    // quoted field name in the message, rather than leaving a null field to fail later.
    target.mRgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'mRgInvoiceType'", RadioGroup.class);
    target.mRbIndividual = Utils.findRequiredViewAsType(source, R.id.rb_individual, "field 'mRbIndividual'", RadioButton.class);
    target.mRbEnterprise = Utils.findRequiredViewAsType(source, R.id.rb_enterprise, "field 'mRbEnterprise'", RadioButton.class);
    target.mEtInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'mEtInvoiceName'", ClearEditText.class);
    target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_tax_num, "field 'mLlTaxNum' and method 'onViewClicked'");
    target.mLlTaxNum = Utils.castView(view, R.id.ll_tax_num, "field 'mLlTaxNum'", LinearLayout.class);
    llTaxNumView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap is forwarded to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'mEtInvoiceAddress'", ClearEditText.class);
    target.mEtInvoiceConsignee = Utils.findRequiredViewAsType(source, R.id.et_invoice_consignee, "field 'mEtInvoiceConsignee'", ClearEditText.class);
    target.mEtInvoicePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'mEtInvoicePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field so the fragment's views can still be
    // nulled; a second call finds the field null and throws.
    BaseInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgInvoiceType = null;
    target.mRbIndividual = null;
    target.mRbEnterprise = null;
    target.mEtInvoiceName = null;
    target.mEtTaxNum = null;
    target.mLlTaxNum = null;
    target.mEtInvoiceAddress = null;
    target.mEtInvoiceConsignee = null;
    target.mEtInvoicePhone = null;
    target.mBtnSubmit = null;

    llTaxNumView.setOnClickListener(null);
    llTaxNumView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
