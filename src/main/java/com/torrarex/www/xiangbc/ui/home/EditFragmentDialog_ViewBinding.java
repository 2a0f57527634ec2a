/*
 * Binds EditFragmentDialog's layout with ButterKnife helpers. The constructor finds the project
 * EditText at et_text and the submit view at btn_submit and assigns both to the dialog. Submit
 * taps go through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener and may be called only once.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.cusbase.EditText;

public class EditFragmentDialog_ViewBinding implements Unbinder {
  private EditFragmentDialog target;

  private View btnSubmitView;

  public EditFragmentDialog_ViewBinding(EditFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView fails if the view at btn_submit is not a TextView, which is the type of the
    // dialog's field.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditFragmentDialog target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
