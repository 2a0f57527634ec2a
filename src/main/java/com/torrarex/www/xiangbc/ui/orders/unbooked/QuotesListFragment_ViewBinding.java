/*
 * Wires the views of a QuotesListFragment layout into the fragment's fields and hooks three of
 * them to the fragment's onViewClicked, then undoes all of it in unbind. The constructor first
 * lets BaseListFragment_ViewBinding bind the base list views, then looks up each id in source.
 * unbind clears this class's fields and listeners before calling the base unbind. An instance is
 * single-use: after unbind its target is null and a second unbind throws.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment_ViewBinding;

public class QuotesListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private QuotesListFragment target;

    /**
     * These are kept only so unbind can detach the click listeners. The listeners capture target,
     * so leaving them set would keep the fragment reachable from the view tree.
     */
    private View tvQuoteResultDesView;
    private View btnSchedulerView;
    private View fdvImgView;

    /**
     * Every lookup is required. If source lacks an id or the view has the wrong class, the
     * ButterKnife Utils call throws, and the quoted description string names the field or method
     * that could not be bound.
     */
    public QuotesListFragment_ViewBinding(final QuotesListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'mCdvTime'", CountdownView.class);
        target.tvQuoteDesStart = Utils.findRequiredViewAsType(source, R.id.tv_quote_des_start, "field 'tvQuoteDesStart'", TextView.class);
        target.tvQuoteDesEnd = Utils.findRequiredViewAsType(source, R.id.tv_quote_des_end, "field 'tvQuoteDesEnd'", TextView.class);
        target.tvQuotePriceCount = Utils.findRequiredViewAsType(source, R.id.tv_quote_price_count, "field 'tvQuotePriceCount'", TextView.class);
        target.tvQuoteEndHint = Utils.findRequiredViewAsType(source, R.id.tv_quote_end_hint, "field 'tvQuoteEndHint'", TextView.class);
        target.mIvQuoteStatus = Utils.findRequiredViewAsType(source, R.id.iv_quote_status, "field 'mIvQuoteStatus'", ImageView.class);
        // The view is looked up once as a plain View so the same instance can both be cast into
        // the field and be given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_quote_result_des, "field 'mTvQuoteResultDes' and method 'onViewClicked'");
        target.mTvQuoteResultDes = Utils.castView(view, R.id.tv_quote_result_des, "field 'mTvQuoteResultDes'", TextView.class);
        tvQuoteResultDesView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding. All three
        // clickable views forward to the same onViewClicked, which receives the clicked view so it
        // can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlWarnCenter = Utils.findRequiredViewAsType(source, R.id.ll_warn_center, "field 'mLlWarnCenter'", LinearLayout.class);
        // mRlTop and mViewReplace are taken as plain View, so no type check is made on them.
        target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
        target.mViewReplace = Utils.findRequiredView(source, R.id.view_replace, "field 'mViewReplace'");
        view = Utils.findRequiredView(source, R.id.btn_scheduler, "field 'mBtnScheduler' and method 'onViewClicked'");
        target.mBtnScheduler = Utils.castView(view, R.id.btn_scheduler, "field 'mBtnScheduler'", Button.class);
        btnSchedulerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlQuoteEndOperator = Utils.findRequiredViewAsType(source, R.id.ll_quote_end_operator, "field 'mLlQuoteEndOperator'", LinearLayout.class);
        // fdv_img gets only a click listener and no fragment field holds it, so fdvImgView is the
        // only reference this class keeps.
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
        // Reading target into a local and nulling the field before anything else makes a second
        // call fail at the check instead of nulling the fields again.
        QuotesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCdvTime = null;
        target.tvQuoteDesStart = null;
        target.tvQuoteDesEnd = null;
        target.tvQuotePriceCount = null;
        target.tvQuoteEndHint = null;
        target.mIvQuoteStatus = null;
        target.mTvQuoteResultDes = null;
        target.mLlWarnCenter = null;
        target.mRlTop = null;
        target.mViewReplace = null;
        target.mBtnScheduler = null;
        target.mLlQuoteEndOperator = null;

        tvQuoteResultDesView.setOnClickListener(null);
        tvQuoteResultDesView = null;
        btnSchedulerView.setOnClickListener(null);
        btnSchedulerView = null;
        fdvImgView.setOnClickListener(null);
        fdvImgView = null;

        // The base bindings are released last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
