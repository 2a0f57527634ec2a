/*
 * Binds DemandPreviewNewActivity's annotated fields to views found under a root view and routes
 * clicks on the modify, publish and customer-service views to its onViewClicked. References to the
 * three clickable views are kept so unbind can detach their listeners and clear the activity's
 * fields. unbind may run only once per binding.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class DemandPreviewNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DemandPreviewNewActivity target;

    private View modifyOrderView;
    private View instantPublishView;
    private View fdvImgView;

    @UiThread
    public DemandPreviewNewActivity_ViewBinding(DemandPreviewNewActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemandPreviewNewActivity_ViewBinding(final DemandPreviewNewActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and uses this description
        // to name the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_modify_order, "field 'mTvModifyOrder' and method 'onViewClicked'");
        target.mTvModifyOrder = Utils.castView(view, R.id.tv_modify_order, "field 'mTvModifyOrder'", TextView.class);
        modifyOrderView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instant_publish, "field 'mTvInstantPublish' and method 'onViewClicked'");
        target.mTvInstantPublish = Utils.castView(view, R.id.tv_instant_publish, "field 'mTvInstantPublish'", TextView.class);
        instantPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivInsuranceShow = Utils.findRequiredViewAsType(source, R.id.iv_insurance_show, "field 'ivInsuranceShow'", ImageView.class);
        // fdv_img has no field in the activity; the view is kept here only so its listener can be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
        fdvImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DemandPreviewNewActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvModifyOrder = null;
        target.mTvInstantPublish = null;
        target.ivInsuranceShow = null;

        // Listeners are detached so the views no longer reach the activity through the anonymous
        // click classes.
        modifyOrderView.setOnClickListener(null);
        modifyOrderView = null;
        instantPublishView.setOnClickListener(null);
        instantPublishView = null;
        fdvImgView.setOnClickListener(null);
        fdvImgView = null;

        super.unbind();
    }
}
