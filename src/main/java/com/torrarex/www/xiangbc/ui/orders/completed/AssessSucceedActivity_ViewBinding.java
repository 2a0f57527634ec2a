/*
 * Binds the success activity's views and its two click handlers, on top of the base activity
 * binding. The one-argument constructor uses the window's decor view as the root for every lookup.
 * Both clickable views get debounced listeners that call onViewClicked. unbind clears the fields,
 * detaches those listeners, and only then lets the base binding clear its own fields.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class AssessSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssessSucceedActivity target;

  /**
   * Both views are kept so unbind can remove their listeners after the fields have been nulled.
   */
  private View seeRedPacketView;
  private View goBackView;

  public AssessSucceedActivity_ViewBinding(AssessSucceedActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AssessSucceedActivity_ViewBinding(final AssessSucceedActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.mTvCreditValueDes = Utils.findRequiredViewAsType(source, R.id.tv_credit_value_des, "field 'mTvCreditValueDes'", TextView.class);
    View view;
    // The view is found once, then cast for the field. The same object therefore receives both the
    // field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_see_red_packet, "field 'mTvSeeRedPacket' and method 'onViewClicked'");
    target.mTvSeeRedPacket = Utils.castView(view, R.id.tv_see_red_packet, "field 'mTvSeeRedPacket'", TextView.class);
    seeRedPacketView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRedPacketType = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type, "field 'mTvRedPacketType'", TextView.class);
    target.mTvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'mTvRedPacketAmount'", TextView.class);
    target.mTvRedPacketValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_validity_period, "field 'mTvRedPacketValidityPeriod'", TextView.class);
    target.mTvRedPacketRemarkAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_remark_amount, "field 'mTvRedPacketRemarkAmount'", TextView.class);
    target.mTvRedPacketRemarkPeriod = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_remark_period, "field 'mTvRedPacketRemarkPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_back, "field 'mBtnGoBack' and method 'onViewClicked'");
    target.mBtnGoBack = Utils.castView(view, R.id.btn_go_back, "field 'mBtnGoBack'", Button.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AssessSucceedActivity target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreditValueDes = null;
    target.mTvSeeRedPacket = null;
    target.mTvRedPacketType = null;
    target.mTvRedPacketAmount = null;
    target.mTvRedPacketValidityPeriod = null;
    target.mTvRedPacketRemarkAmount = null;
    target.mTvRedPacketRemarkPeriod = null;
    target.mBtnGoBack = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    seeRedPacketView.setOnClickListener(null);
    seeRedPacketView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    // The base binding clears its own fields only after this class's fields and listeners have
    // been released.
    super.unbind();
  }
}
