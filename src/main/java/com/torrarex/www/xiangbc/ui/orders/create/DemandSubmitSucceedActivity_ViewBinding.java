/*
 * Binds the views of DemandSubmitSucceedActivity. The constructor finds each required view under
 * the source view and assigns it to the activity's field. Three of those views also get a
 * debounced click listener that forwards to the activity's onViewClicked, and they are kept in
 * fields of this binding so unbind can detach them. Construction and unbind pair up. unbind clears
 * the activity's fields, removes the listeners and then calls the base binding's unbind, and a
 * second call throws.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity_ViewBinding;

public class DemandSubmitSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private DemandSubmitSucceedActivity target;

    /**
     * These three fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View view2131297509;
    private View view2131297645;
    private View view2131296426;

    public DemandSubmitSucceedActivity_ViewBinding(DemandSubmitSucceedActivity target) {
        // The window's decor view is the search root, so every bound id must be present somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public DemandSubmitSucceedActivity_ViewBinding(final DemandSubmitSucceedActivity target, View source) {
        // The base binding runs first with the same target and source, before this class binds its
        // own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout missing cdv_time fails at bind time rather
        // than on first use.
        target.mCdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'mCdvTime'", CountdownView.class);
        target.mTvSeeQuotesHint = Utils.findRequiredViewAsType(source, R.id.tv_see_quotes_hint, "field 'mTvSeeQuotesHint'", TextView.class);
        // The view is looked up as a plain View first because it needs both a listener and a typed
        // field; castView then checks the type for the field.
        view = Utils.findRequiredView(source, R.id.tv_first_quote_motorcade_cost_minutes, "field 'mTvFirstQuoteMotorcadeCostMinutes' and method 'onViewClicked'");
        target.mTvFirstQuoteMotorcadeCostMinutes = Utils.castView(view, R.id.tv_first_quote_motorcade_cost_minutes, "field 'mTvFirstQuoteMotorcadeCostMinutes'", TextView.class);
        view2131297509 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked, which has to tell them
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quote_motorcades_max_count, "field 'mTvQuoteMotorcadesMaxCount' and method 'onViewClicked'");
        target.mTvQuoteMotorcadesMaxCount = Utils.castView(view, R.id.tv_quote_motorcades_max_count, "field 'mTvQuoteMotorcadesMaxCount'", TextView.class);
        view2131297645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvQuoteMotorcadesMaxCountHint = Utils.findRequiredViewAsType(source, R.id.tv_quote_motorcades_max_count_hint, "field 'mTvQuoteMotorcadesMaxCountHint'", TextView.class);
        target.mTvQuoteCountDownWarn = Utils.findRequiredViewAsType(source, R.id.tv_quote_count_down_warn, "field 'mTvQuoteCountDownWarn'", TextView.class);
        target.mPlatformSchedulerWarn = Utils.findRequiredViewAsType(source, R.id.platform_scheduler_warn, "field 'mPlatformSchedulerWarn'", TextView.class);
        target.mTvRealWarn = Utils.findRequiredViewAsType(source, R.id.tv_real_warn, "field 'mTvRealWarn'", TextView.class);
        target.mRlRealWarnPlatformScheduler = Utils.findRequiredViewAsType(source, R.id.rl_real_warn_platform_scheduler, "field 'mRlRealWarnPlatformScheduler'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_see_order, "field 'mBtnSeeOrder' and method 'onViewClicked'");
        target.mBtnSeeOrder = Utils.castView(view, R.id.btn_see_order, "field 'mBtnSeeOrder'", Button.class);
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DemandSubmitSucceedActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so a repeated call hits the guard above even
        // if later steps fail.
        this.target = null;

        target.mCdvTime = null;
        target.mTvSeeQuotesHint = null;
        target.mTvFirstQuoteMotorcadeCostMinutes = null;
        target.mTvQuoteMotorcadesMaxCount = null;
        target.mTvQuoteMotorcadesMaxCountHint = null;
        target.mTvQuoteCountDownWarn = null;
        target.mPlatformSchedulerWarn = null;
        target.mTvRealWarn = null;
        target.mRlRealWarnPlatformScheduler = null;
        target.mBtnSeeOrder = null;

        // The anonymous listeners capture the constructor's final target parameter, not this
        // field, so they still reach the activity until they are removed here.
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297645.setOnClickListener(null);
        view2131297645 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;

        // The base unbind runs last, the reverse of the constructor, where the base binding came
        // first.
        super.unbind();
    }
}
