/*
 * Ties a TracerDialogFragment to the views of its layout. The constructor finds each view by id
 * inside the source view and stores it in the matching fragment field. For each clickable view it
 * also keeps its own reference and attaches a debouncing listener. That listener passes the
 * clicked view on, so onViewClicked must tell the views apart by id. unbind clears the fragment's
 * fields, then detaches and drops the listeners. After that this binding cannot be used again.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the tracer dialog's views. The title, close icon, phone, confirm and copy buttons all
 * route their clicks to onViewClicked.
 */
public class TracerDialogFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind. Null means the bindings are already cleared.
   */
  private TracerDialogFragment target;

  /**
   * These copies of the clickable views let unbind remove their listeners after the fragment's
   * fields have been set to null.
   */
  private View viewTvTitle;
  private View viewIvClose;
  private View viewTvPhone;
  private View viewBtnConfirm;
  private View viewBtnCopyWxAccount;

  @UiThread
  public TracerDialogFragment_ViewBinding(final TracerDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView. The same holds for each cast below with
    // its own type.
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    viewTvTitle = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous debounced
    // click has been handled. All such listeners share that gate, so a fast double tap on any two
    // of these views runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and name are not clickable, so they are only found and cast, and no view
    // reference is kept.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_wx_account, "field 'btnCopyWxAccount' and method 'onViewClicked'");
    target.btnCopyWxAccount = Utils.castView(view, R.id.btn_copy_wx_account, "field 'btnCopyWxAccount'", Button.class);
    viewBtnCopyWxAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This local copy lets the fragment's fields be cleared after this.target has been set to
    // null.
    TracerDialogFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these means the fragment keeps no views from the layout it is leaving.
    target.mTvTitle = null;
    target.ivClose = null;
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvMsg = null;
    target.mBtnConfirm = null;
    target.btnCopyWxAccount = null;

    // Taking each listener off breaks the link from the view back to the fragment through the
    // listener's captured target.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCopyWxAccount.setOnClickListener(null);
    viewBtnCopyWxAccount = null;
  }
}
