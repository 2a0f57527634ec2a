/*
 * Connects IdentityCompanyActivity's fields to the views of its layout and routes clicks on the
 * commit view to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind nulls the fields and removes the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class IdentityCompanyActivity_ViewBinding implements Unbinder {
  private IdentityCompanyActivity target;

  private View tvCommitView;

  public IdentityCompanyActivity_ViewBinding(IdentityCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCompanyActivity_ViewBinding(final IdentityCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The commit view is looked up once and serves both as mTvCommit and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    tvCommitView = view;
    // The debouncing listener drops repeat clicks that arrive close together, which keeps a double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInvite = null;
    target.mEtCompany = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mTvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
