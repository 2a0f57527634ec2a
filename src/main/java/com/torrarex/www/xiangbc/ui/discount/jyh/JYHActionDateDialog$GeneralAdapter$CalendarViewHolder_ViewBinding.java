/*
 * Binds the three views of one calendar cell holder by id from the given source view, and fails at
 * once if any id is missing or has the wrong type. unbind clears those fields so the holder stops
 * referencing the views.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class JYHActionDateDialog$GeneralAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private JYHActionDateDialog.GeneralAdapter.CalendarViewHolder target;

  public JYHActionDateDialog$GeneralAdapter$CalendarViewHolder_ViewBinding(
      JYHActionDateDialog.GeneralAdapter.CalendarViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JYHActionDateDialog.GeneralAdapter.CalendarViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.tvDes = null;
    target.llContent = null;
  }
}
