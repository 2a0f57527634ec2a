/*
 * Binds ChatActivity's tvHelp and ivHelpGuide views, sends clicks on both to its onClick, and
 * undoes all of it in unbind; the base class handles the inherited bindings, so its constructor
 * runs first and its unbind last.
 */
package com.torrarex.www.xiangbc.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatActivity target;

  private View tvHelpView;
  private View ivHelpGuideView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the given description in the error.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_guide, "field 'ivHelpGuide' and method 'onClick'");
    target.ivHelpGuide = Utils.castView(view, R.id.iv_help_guide, "field 'ivHelpGuide'", ImageView.class);
    ivHelpGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelp = null;
    target.ivHelpGuide = null;

    // Removing the listeners drops their captured reference to the activity.
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    ivHelpGuideView.setOnClickListener(null);
    ivHelpGuideView = null;

    super.unbind();
  }
}
