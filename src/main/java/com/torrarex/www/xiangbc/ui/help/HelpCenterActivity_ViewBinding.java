/*
 * Binds HelpCenterActivity's four help-entry TextViews by id, in addition to whatever
 * BaseActivity_ViewBinding binds. Each gets a debouncing click listener that forwards the clicked
 * view to onViewClicked, which switches on its id. unbind nulls the four fields and removes the
 * four listeners, and only then calls super.unbind, so the base bindings are released last.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class HelpCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A separate typed reference to the activity, so this class can clear its own fields in unbind.
   */
  private HelpCenterActivity target;

  /**
   * There is one stored view per entry so unbind can detach each listener.
   */
  private View view2131297450;

  private View view2131297562;

  private View view2131297634;

  private View view2131297607;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Uses the activity's decor view as the lookup root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    // The base bindings are made before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Every entry follows the same steps: a required lookup, a cast to TextView, storing the view,
    // then attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_common_question, "field 'mTvCommonQuestion' and method 'onViewClicked'");
    target.mTvCommonQuestion = Utils.castView(view, R.id.tv_common_question, "field 'mTvCommonQuestion'", TextView.class);
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_agreement, "field 'mTvMemberAgreement' and method 'onViewClicked'");
    target.mTvMemberAgreement = Utils.castView(view, R.id.tv_member_agreement, "field 'mTvMemberAgreement'", TextView.class);
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_rule, "field 'mTvPrivacyRule' and method 'onViewClicked'");
    target.mTvPrivacyRule = Utils.castView(view, R.id.tv_privacy_rule, "field 'mTvPrivacyRule'", TextView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_fee_refer, "field 'mTvOverFeeRefer' and method 'onViewClicked'");
    target.mTvOverFeeRefer = Utils.castView(view, R.id.tv_over_fee_refer, "field 'mTvOverFeeRefer'", TextView.class);
    view2131297607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // target was nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonQuestion = null;
    target.mTvMemberAgreement = null;
    target.mTvPrivacyRule = null;
    target.mTvOverFeeRefer = null;

    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297607.setOnClickListener(null);
    view2131297607 = null;

    // Called last, so the base class clears its bindings only after this class has cleared its
    // own.
    super.unbind();
  }
}
