/*
 * Extends the base list fragment's binding with the avatar and edit views from
 * DiscussListFragment's layout. The constructor lets the superclass bind first and then looks up
 * the two ids. unbind clears them before calling super.unbind, and a second call throws
 * IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private DiscussListFragment target;

  public DiscussListFragment_ViewBinding(DiscussListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvDiscussEdit = Utils.findRequiredViewAsType(source, R.id.tv_discuss_edit, "field 'tvDiscussEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscussListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.tvDiscussEdit = null;

    super.unbind();
  }
}
