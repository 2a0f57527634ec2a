/*
 * Binds the intro dialog's views from a source view into the dialog's fields and routes
 * close-button clicks to the dialog's onViewClicked through a debouncing listener. The constructor
 * does all lookups; unbind is then called once to clear the fields and detach the listener.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.MyScrollView;

public class JYHActionIntroDialog_ViewBinding implements Unbinder {
  private JYHActionIntroDialog target;

  /**
   * The close view is kept here because unbind clears target.ivClose and still needs this view to
   * remove its listener.
   */
  private View viewIvClose;

  public JYHActionIntroDialog_ViewBinding(final JYHActionIntroDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of another type, naming the field in the
    // message.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    JYHActionIntroDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivContent = null;
    target.ivClose = null;
    target.myScrollview = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
