/*
 * Connects AssessAddFragment's fields to views in the inflated layout and wires click handling,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the fragment. It also attaches debounced click
 * listeners to the four rating labels and the submit button, all forwarding to onViewClicked.
 * unbind reverses this: it nulls every field and detaches the listeners it kept references to.
 * Each instance is meant to be created once for a view hierarchy and unbound once.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.RatingBarView;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

public class AssessAddFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind clears it, which is how a second unbind is detected.
     */
    private AssessAddFragment target;

    /**
     * Views that received listeners, kept only so unbind can remove those listeners.
     */
    private View viewDriverPunctuality;
    private View viewDriverService;
    private View viewCarHealth;
    private View viewCarCondition;
    private View viewSubmit;

    @UiThread
    public AssessAddFragment_ViewBinding(final AssessAddFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has another type, so the layout must contain each of these ids.
        target.mRcvTags = Utils.findRequiredViewAsType(source, R.id.rcv_tags, "field 'mRcvTags'", RecyclerView.class);
        target.mEtAssessContent = Utils.findRequiredViewAsType(source, R.id.et_assess_content, "field 'mEtAssessContent'", EditText.class);
        target.mRcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'mRcvPhotos'", RecyclerView.class);
        target.mRbvDriverPunctuality = Utils.findRequiredViewAsType(source, R.id.rbv_driver_punctuality, "field 'mRbvDriverPunctuality'", RatingBarView.class);
        // Lookup and cast are split here because the same view also needs a listener; the
        // description names both the field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_driver_punctuality, "field 'mTvDriverPunctuality' and method 'onViewClicked'");
        target.mTvDriverPunctuality = Utils.castView(view, R.id.tv_driver_punctuality, "field 'mTvDriverPunctuality'", TextView.class);
        viewDriverPunctuality = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onViewClicked can switch on its id; this
                // label's id matches none of its cases.
                target.onViewClicked(clicked);
            }
        });
        target.mRbvDriverService = Utils.findRequiredViewAsType(source, R.id.rbv_driver_service, "field 'mRbvDriverService'", RatingBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_driver_service, "field 'mTvDriverService' and method 'onViewClicked'");
        target.mTvDriverService = Utils.castView(view, R.id.tv_driver_service, "field 'mTvDriverService'", TextView.class);
        viewDriverService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRbvCarHealth = Utils.findRequiredViewAsType(source, R.id.rbv_car_health, "field 'mRbvCarHealth'", RatingBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_health, "field 'mTvCarHealth' and method 'onViewClicked'");
        target.mTvCarHealth = Utils.castView(view, R.id.tv_car_health, "field 'mTvCarHealth'", TextView.class);
        viewCarHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRbvCarCondition = Utils.findRequiredViewAsType(source, R.id.rbv_car_condition, "field 'mRbvCarCondition'", RatingBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_condition, "field 'mTvCarCondition' and method 'onViewClicked'");
        target.mTvCarCondition = Utils.castView(view, R.id.tv_car_condition, "field 'mTvCarCondition'", TextView.class);
        viewCarCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        // For the submit button, this forwarding is what starts submitData in the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topToolBarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'topToolBarView'", TopToolBarView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView'", NestedScrollView.class);
        target.rvPlatformOpinionServiceAssess = Utils.findRequiredViewAsType(source, R.id.rv_platform_opinion_service_assess, "field 'rvPlatformOpinionServiceAssess'", RecyclerView.class);
        target.rvNextContinueUse = Utils.findRequiredViewAsType(source, R.id.rv_next_continue_use, "field 'rvNextContinueUse'", RecyclerView.class);
        target.etAssessNoteContent = Utils.findRequiredViewAsType(source, R.id.et_assess_note_content, "field 'etAssessNoteContent'", EditText.class);
    }

    @Override
    public void unbind() {
        AssessAddFragment target = this.target;
        // A second unbind throws here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding the old views once its view
        // hierarchy is gone.
        target.mRcvTags = null;
        target.mEtAssessContent = null;
        target.mRcvPhotos = null;
        target.mRbvDriverPunctuality = null;
        target.mTvDriverPunctuality = null;
        target.mRbvDriverService = null;
        target.mTvDriverService = null;
        target.mRbvCarHealth = null;
        target.mTvCarHealth = null;
        target.mRbvCarCondition = null;
        target.mTvCarCondition = null;
        target.mBtnSubmit = null;
        target.topToolBarView = null;
        target.mScrollView = null;
        target.rvPlatformOpinionServiceAssess = null;
        target.rvNextContinueUse = null;
        target.etAssessNoteContent = null;

        // Each listener captured target, so removing them from the saved views drops those
        // references to the fragment.
        viewDriverPunctuality.setOnClickListener(null);
        viewDriverPunctuality = null;
        viewDriverService.setOnClickListener(null);
        viewDriverService = null;
        viewCarHealth.setOnClickListener(null);
        viewCarHealth = null;
        viewCarCondition.setOnClickListener(null);
        viewCarCondition = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
