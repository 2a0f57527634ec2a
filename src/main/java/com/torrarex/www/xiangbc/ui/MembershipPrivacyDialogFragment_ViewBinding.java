/*
 * Connects MembershipPrivacyDialogFragment to its layout. It fills the title, message and confirm
 * fields and sends clicks on the title, agree and refuse views to onViewClicked. It keeps its own
 * references to those three clickable views so unbind can remove their listeners even though the
 * refuse button has no field in the target.
 */
package com.torrarex.www.xiangbc.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class MembershipPrivacyDialogFragment_ViewBinding implements Unbinder {
  private MembershipPrivacyDialogFragment target;

  private View viewTitle;

  private View viewAgree;

  private View viewRefuse;

  public MembershipPrivacyDialogFragment_ViewBinding(final MembershipPrivacyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    viewTitle = view;
    // Butterknife's DebouncingOnClickListener drops quick repeat clicks before forwarding to
    // onViewClicked, so a double tap does not report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_agree, "field 'mBtnConfirm'", Button.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refuse view is only wired for clicks; it is stored nowhere in the target, so viewRefuse
    // is the only reference for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembershipPrivacyDialogFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnConfirm = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // fragment whose views have been unbound.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
  }
}
