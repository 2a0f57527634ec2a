/*
 * Connects the refund status screen's eleven view fields to the views with matching ids in its
 * layout, and clears them again. The one-argument constructor uses the activity's decor view as
 * the root, and the base binding is set up before the fields are filled. unbind nulls every field
 * and then delegates to the base binding.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class RefundStatusDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RefundStatusDetailActivity target;

  public RefundStatusDetailActivity_ViewBinding(RefundStatusDetailActivity target) {
    // The window's decor view contains the whole inflated layout, so every id below can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public RefundStatusDetailActivity_ViewBinding(RefundStatusDetailActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view has a different type.
    // The quoted field name is used in that failure message.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'mTvAccountHint'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    target.mTvBeginDes = Utils.findRequiredViewAsType(source, R.id.tv_begin_des, "field 'mTvBeginDes'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvEndDes = Utils.findRequiredViewAsType(source, R.id.tv_end_des, "field 'mTvEndDes'", TextView.class);
    target.mLlBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'mLlBankCard'", LinearLayout.class);
    target.mTvAccountReturn = Utils.findRequiredViewAsType(source, R.id.tv_account_return, "field 'mTvAccountReturn'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundStatusDetailActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvDes = null;
    target.mTvAccountHint = null;
    target.mTvAccount = null;
    target.mIvProgress = null;
    target.mTvBeginTime = null;
    target.mTvBeginDes = null;
    target.mTvEndTime = null;
    target.mTvEndDes = null;
    target.mLlBankCard = null;
    target.mTvAccountReturn = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
