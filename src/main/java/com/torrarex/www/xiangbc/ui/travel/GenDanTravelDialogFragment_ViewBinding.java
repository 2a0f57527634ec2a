/*
 * Connects GenDanTravelDialogFragment to its layout. The constructor finds four display views and
 * three clickable views under the given root. It assigns the display views to the fragment's
 * fields and sends clicks on the title, call and copy views to onViewClicked through debouncing
 * listeners. unbind undoes this only once; a second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GenDanTravelDialogFragment_ViewBinding implements Unbinder {
  private GenDanTravelDialogFragment target;

  /**
   * Kept so unbind can remove the click listener; there is one such field per clickable view.
   */
  private View view2131297734;

  private View view2131297425;

  private View view2131297457;

  public GenDanTravelDialogFragment_ViewBinding(final GenDanTravelDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view has a different type, so the layout and
    // fields must stay in step.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'mTvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view2131297734 = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the next frame, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat_id, "method 'onViewClicked'");
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GenDanTravelDialogFragment target = this.target;
    // The target is cleared below, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
  }
}
