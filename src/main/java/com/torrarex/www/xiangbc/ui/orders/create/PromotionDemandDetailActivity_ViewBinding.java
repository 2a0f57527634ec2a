/*
 * Binds the submit button and the floating image of PromotionDemandDetailActivity on top of what
 * BaseActivity_ViewBinding binds, and routes clicks on the image to onViewClicked. unbind undoes
 * this work and finishes with the base class.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.FloatImageView;

public class PromotionDemandDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromotionDemandDetailActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's own field has been nulled.
   */
  private View fdvImgView;

  @UiThread
  public PromotionDemandDetailActivity_ViewBinding(PromotionDemandDetailActivity target) {
    // For an activity, the decor view of the whole window is the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionDemandDetailActivity_ViewBinding(final PromotionDemandDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fdv_img, "field 'mFdvImg' and method 'onViewClicked'");
    target.mFdvImg = Utils.castView(view, R.id.fdv_img, "field 'mFdvImg'", FloatImageView.class);
    fdvImgView = view;
    // ButterKnife's debouncing listener drops clicks that come too close together before
    // onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDemandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mFdvImg = null;

    fdvImgView.setOnClickListener(null);
    fdvImgView = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
