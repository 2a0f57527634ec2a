/*
 * Connects SettingActivity's layout to its fields and click handler: the constructor looks up five
 * views, assigns three to the activity's fields, and routes every click to onViewClicked through a
 * debouncing listener. Each view is kept in a field so unbind can detach its listener and drop the
 * references; unbind must run once, after the constructor.
 */
package com.torrarex.www.xiangbc.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View viewVersionInfo;

  private View viewAppAssess;

  private View viewSubmit;

  private View viewPrivacyPolicy;

  private View viewAccountLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_version_info, "field 'mTvVersionInfo' and method 'onViewClicked'");
    target.mTvVersionInfo = Utils.castView(view, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    viewVersionInfo = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap cannot
    // start two update checks or two login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_assess, "field 'mTvAppAssess' and method 'onViewClicked'");
    target.mTvAppAssess = Utils.castView(view, R.id.tv_app_assess, "field 'mTvAppAssess'", TextView.class);
    viewAppAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Privacy policy and account logout have no field in the activity; they are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_logout, "method 'onViewClicked'");
    viewAccountLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds the target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionInfo = null;
    target.mTvAppAssess = null;
    target.mBtnSubmit = null;

    viewVersionInfo.setOnClickListener(null);
    viewVersionInfo = null;
    viewAppAssess.setOnClickListener(null);
    viewAppAssess = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewAccountLogout.setOnClickListener(null);
    viewAccountLogout = null;

    super.unbind();
  }
}
