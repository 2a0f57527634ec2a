/*
 * View binding for ProductKnowledgeDialogFragment in ButterKnife's generated form. The constructor
 * assigns both text views and wires a debounced click on btn_submit to onViewClicked. unbind nulls
 * the views and removes the listener, and a second call throws. This class implements Unbinder
 * directly, so there is no superclass binding to release.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class ProductKnowledgeDialogFragment_ViewBinding implements Unbinder {
  private ProductKnowledgeDialogFragment target;

  private View viewBtnSubmit;

  @UiThread
  public ProductKnowledgeDialogFragment_ViewBinding(final ProductKnowledgeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_des_content = Utils.findRequiredViewAsType(source, R.id.tv_des_content, "field 'tv_des_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so dismiss is not triggered several
    // times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductKnowledgeDialogFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.tv_des_content = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
