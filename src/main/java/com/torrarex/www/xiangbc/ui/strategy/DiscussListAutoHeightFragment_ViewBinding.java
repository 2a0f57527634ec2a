/*
 * Binds the views of DiscussListAutoHeightFragment's layout to that fragment's package-visible
 * fields and clears them again. The constructor looks up each id in the given root view and fails
 * if a view is missing or has the wrong type. unbind sets the same seven fields to null and may
 * run only once per instance.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussListAutoHeightFragment_ViewBinding implements Unbinder {
  private DiscussListAutoHeightFragment target;

  public DiscussListAutoHeightFragment_ViewBinding(DiscussListAutoHeightFragment target,
      View source) {
    this.target = target;

    target.recyclerViewPart = Utils.findRequiredViewAsType(source, R.id.recycler_view_part, "field 'recyclerViewPart'", RecyclerView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvDiscussEdit = Utils.findRequiredViewAsType(source, R.id.tv_discuss_edit, "field 'tvDiscussEdit'", TextView.class);
    target.llDiscussSeeMore = Utils.findRequiredViewAsType(source, R.id.ll_discuss_see_more, "field 'llDiscussSeeMore'", LinearLayout.class);
    target.llLoadLore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadLore'", LinearLayout.class);
    target.tvDiscussAllCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_all_count, "field 'tvDiscussAllCount'", TextView.class);
    // This view is looked up without a type, so the field stays a plain View.
    target.llLoadMoreEnd = Utils.findRequiredView(source, R.id.ll_load_more_end, "field 'llLoadMoreEnd'");
  }

  @Override
  public void unbind() {
    DiscussListAutoHeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.recyclerViewPart = null;
    target.civAvatar = null;
    target.tvDiscussEdit = null;
    target.llDiscussSeeMore = null;
    target.llLoadLore = null;
    target.tvDiscussAllCount = null;
    target.llLoadMoreEnd = null;
  }
}
