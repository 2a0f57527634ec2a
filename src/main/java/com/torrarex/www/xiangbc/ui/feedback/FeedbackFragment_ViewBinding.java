/*
 * Assigns FeedbackFragment's view fields from views found by id under the given root. Clicks on
 * the phone text and the submit button go to target.onViewClicked through debouncing listeners.
 * unbind reverses this: it nulls the fragment's fields, detaches both listeners, and may be called
 * only once.
 */
package com.torrarex.www.xiangbc.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so unbind can detach the click listener from the phone TextView.
   */
  private View view2131297508;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View view2131296431;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout or has another type; the quoted
    // text names the field in that error.
    target.mRcvFunctionCategories = Utils.findRequiredViewAsType(source, R.id.rcv_function_categories, "field 'mRcvFunctionCategories'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'mRcvPhotos'", RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_phone, "field 'mTvFeedbackPhone' and method 'onViewClicked'");
    target.mTvFeedbackPhone = Utils.castView(view, R.id.tv_feedback_phone, "field 'mTvFeedbackPhone'", TextView.class);
    view2131297508 = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296431 = view;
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
    FeedbackFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvFunctionCategories = null;
    target.mEtContent = null;
    target.mRcvPhotos = null;
    target.mEtPhone = null;
    target.mTvFeedbackPhone = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
