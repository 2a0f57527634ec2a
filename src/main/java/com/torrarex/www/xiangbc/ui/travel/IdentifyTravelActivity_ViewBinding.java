/*
 * Wires IdentifyTravelActivity's views. The one-argument constructor binds against the window's
 * decor view and finds three inputs, the phone label and the commit button. Commit clicks are
 * debounced and sent to onViewClicked. unbind clears every field and the listener once; calling it
 * again throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class IdentifyTravelActivity_ViewBinding implements Unbinder {
  private IdentifyTravelActivity target;

  private View view2131297449;

  public IdentifyTravelActivity_ViewBinding(IdentifyTravelActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyTravelActivity_ViewBinding(final IdentifyTravelActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    // Fails at bind time if tv_commit is not a TextView.
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInvite = null;
    target.mEtCompany = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mTvCommit = null;

    // Removes the listener so the button no longer refers to the activity.
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
