/*
 * Binds ChatFragment's five view fields from a source view, routes clicks on the ll_call_phone,
 * ll_conn_me and ll_add_wx rows to its onClick through debouncing listeners, and clears it all in
 * unbind. It implements Unbinder directly, so there is no base binding to chain to.
 */
package com.torrarex.www.xiangbc.ui.im;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View callPhoneView;
  private View connMeView;
  private View addWxView;

  /**
   * Every lookup is required, so the source view must contain all five ids or construction throws.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onClick'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    callPhoneView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conn_me, "field 'llConnMe' and method 'onClick'");
    target.llConnMe = Utils.castView(view, R.id.ll_conn_me, "field 'llConnMe'", LinearLayout.class);
    connMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_wx, "field 'llAddWx' and method 'onClick'");
    target.llAddWx = Utils.castView(view, R.id.ll_add_wx, "field 'llAddWx'", LinearLayout.class);
    addWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llFun and chatLayout get no listener, so unbind only nulls them.
    target.llFun = Utils.findRequiredViewAsType(source, R.id.ll_fun, "field 'llFun'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Calling unbind twice fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCallPhone = null;
    target.llConnMe = null;
    target.llAddWx = null;
    target.llFun = null;
    // After this, ChatFragment.destroyChatLayout skips exitChat because it null-checks chatLayout.
    target.chatLayout = null;

    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    connMeView.setOnClickListener(null);
    connMeView = null;
    addWxView.setOnClickListener(null);
    addWxView = null;
  }
}
