/*
 * Binds the three tappable views of IdentifyRoleDialogFragment. For each id it finds the view,
 * casts it into the matching field, and sends clicks to onViewClicked through a debouncing
 * listener. unbind runs only once: it clears the target and the fields, then removes the listeners
 * so the views keep no reference to the fragment. A second call throws IllegalStateException.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class IdentifyRoleDialogFragment_ViewBinding implements Unbinder {
  private IdentifyRoleDialogFragment target;

  /**
   * Kept so unbind can remove this view's listener; the other two fields serve the same purpose.
   */
  private View view2131296929;

  private View view2131296930;

  private View view2131296779;

  public IdentifyRoleDialogFragment_ViewBinding(final IdentifyRoleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_identify_company, "field 'mLlIdentifyCompany' and method 'onViewClicked'");
    // Checks the type at bind time, so a layout change that makes this view something other than a
    // LinearLayout fails here and not on first use.
    target.mLlIdentifyCompany = Utils.castView(view, R.id.ll_identify_company, "field 'mLlIdentifyCompany'", LinearLayout.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identify_travel, "field 'mLlIdentifyTravel' and method 'onViewClicked'");
    target.mLlIdentifyTravel = Utils.castView(view, R.id.ll_identify_travel, "field 'mLlIdentifyTravel'", LinearLayout.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyRoleDialogFragment target = this.target;
    // The target is set to null just below, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlIdentifyCompany = null;
    target.mLlIdentifyTravel = null;
    target.mIvClose = null;

    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
