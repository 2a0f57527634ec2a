/*
 * Shows one free accident insurance order, found by its demand gid, and lets the user manage its
 * insured people. onViewCreated sets up the rules list and a policyholder list seeded with two
 * entity-less rows, then calls queryInsuranceInfo. Its result is drawn by updateViews and then
 * passed to setTimeEnd, which locks the page once the free period has ended. Deleting an insured
 * person or finishing the fill-in dialog reloads everything through queryInsuranceInfo instead of
 * patching the list locally. Sharing and adding a person both require a non-empty email in
 * mTvEmail.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ShareManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.model.entity.PolicyholderMultipleEntity;
import com.torrarex.www.xiangbc.ui.common.email.EmailSelectActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 意外险投保编辑页 Fragment
 */
public class AccidentInsuranceEditFragment extends BaseFragment
        implements PolicyholderListAdapter.OnPolicyholderOptionCallback {
    private static final String ARG_ORDER_SERIAL = "arg_demand_gid";

    /**
     * The gid goes into the fragment arguments, so it survives the fragment being recreated by the
     * system; initEventAndData reads it back.
     */
    public static AccidentInsuranceEditFragment newInstance(@NonNull String demandGid) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ORDER_SERIAL, demandGid);
        AccidentInsuranceEditFragment fragment = new AccidentInsuranceEditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_rules)
    RecyclerView mRvRules;
    @BindView(R.id.tv_submit_tip)
    TextView mTvSubmitTip;
    @BindView(R.id.tv_insurance_desc)
    TextView mTvInsuranceDesc;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_submit_num)
    TextView mTvSubmitNum;
    @BindView(R.id.tv_submit_count)
    TextView mTvSubmitCount;
    @BindView(R.id.tv_view_terms)
    TextView mTvViewTerms;

    @BindView(R.id.tv_add_person)
    TextView mTvAddPerson;
    @BindView(R.id.rv_policyholder)
    RecyclerView mRvPolicyholder;
    @BindView(R.id.btn_commonly_used)
    Button mBtnCommonlyUsed;
    @BindView(R.id.share_layout)
    View mShareLayout;

    private String mDemandGid;
    /**
     * List shared with mPolicyholderAdapter. It is always cleared and refilled in place, followed
     * by notifyDataSetChanged, so the adapter keeps pointing at this same list object.
     */
    private List<PolicyholderMultipleEntity> mMultipleEntities = new ArrayList<>();
    private PolicyholderListAdapter mPolicyholderAdapter;
    private InsuranceRulesAdapter mRulesAdapter;

    /**
     * Result of the latest query. It is null before the first response or when the server returns
     * none, and the share, add-person and share-modify actions do nothing while it is null.
     */
    private InsuranceInfoEntity mInsuranceInfoEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accident_insurance_edit;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments mDemandGid stays null, and onViewCreated then skips the query.
        if (arguments != null) {
            mDemandGid = arguments.getString(ARG_ORDER_SERIAL);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRulesAdapter = new InsuranceRulesAdapter();
        mRvRules.setAdapter(mRulesAdapter);
        // Clearing first matters because this can run again on a recreated view while the fragment
        // and its list survive. The two null-entity rows fill the list until data arrives.
        mMultipleEntities.clear();
        mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        mPolicyholderAdapter = new PolicyholderListAdapter(mMultipleEntities);
        mPolicyholderAdapter.setOnPolicyholderOptionCallback(this);
        mRvPolicyholder.setAdapter(mPolicyholderAdapter);
        // Pull-to-refresh reruns the same query; onFinished stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this::queryInsuranceInfo);

        // An empty or null gid means there is nothing to fetch, so the page keeps its placeholder
        // rows.
        if (!TextUtils.isEmpty(mDemandGid)) {
            queryInsuranceInfo();
        }
    }

    /**
     * Shows the loading indicator, fetches the order info for mDemandGid, and on success renders
     * it. onFinished hides the loading indicator and the refresh spinner whichever way the call
     * ends.
     */
    final void queryInsuranceInfo() {
        showLoading();
        XbcClient.freeInsuranceInfo(mDemandGid, new EntityObserver<InsuranceInfoEntity>() {
            @Override
            protected void onGot(InsuranceInfoEntity pair, String errMsg, int flowId) {
                // The field is assigned even when pair is null, so a null response clears the
                // cached entity (disabling share and add) while leaving the views as last drawn.
                mInsuranceInfoEntity = pair;
                if (null != pair) {
                    updateViews(pair);
                    // Must follow updateViews: when the period has ended, setTimeEnd overwrites
                    // the tip text that updateViews just set.
                    setTimeEnd(pair);
                }
            }

            @Override
            protected void onFailed(String errMsg) {
                super.onFailed(errMsg);
                // The response may arrive after the fragment has left its activity; the dialog is
                // then skipped.
                FragmentActivity activity = getActivity();
                if (null != activity) {
                    DialogUtils.showWarmHintDialog(activity,
                            getString(R.string.warm_hint), errMsg);
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_commonly_used, R.id.btn_share, R.id.tv_add_person, R.id.tv_view_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commonly_used:
                // Opens the email picker with request code 1001. The picked email is sent to the
                // server, and the view only shows it when the response code is 114.
                startActivityForResultCurr(EmailSelectActivity.newIntent(getActivity()),
                        1001, new OnActivityResultInterface() {
                            @Override
                            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                                ContactInvoiceItemEntity resultParams = EmailSelectActivity.getResultParams(data);
                                // If no contact can be read from the result data, nothing is sent.
                                if (null == resultParams) {
                                    return;
                                }
                                XbcClient.freeInsuranceEmail(mDemandGid, resultParams.email,
                                        new EntityObserver<Object>() {
                                            @Override
                                            protected void onGot(Object o, String msg, int code) {
                                                if (code == 114) {
                                                    // Updated locally without a re-query; checkEmail
                                                    // reads this text, so the new email unlocks sharing
                                                    // and adding at once.
                                                    mTvEmail.setText(resultParams.email);
                                                }
                                            }

                                            @Override
                                            protected void onFailed(String errMsg) {
                                                super.onFailed(errMsg);
                                                showToast(errMsg);
                                            }
                                        });

                            }
                        });
                break;
            case R.id.btn_share:
                // Email is checked before the entity, so a missing email shows its toast even when
                // nothing has loaded yet.
                if (checkEmail()) {
                    if (null == mInsuranceInfoEntity) {
                        return;
                    }
                    ShareManager.shareToWechatOfInsuranceEdit(getActivity(), mInsuranceInfoEntity);
                }
                break;
            case R.id.tv_add_person:
                if (null == mInsuranceInfoEntity) {
                    return;
                }
                // This button opens the share dialog; adding by filling in details goes through
                // the adapter's onAdd instead.
                DialogUtils.showShareWechatDialog(getChildFragmentManager(), mInsuranceInfoEntity);
                break;
            case R.id.tv_view_terms:
                // updateViews stores the terms URL in this view's tag; a missing, non-string or
                // empty tag makes the click do nothing.
                Object tag = mTvViewTerms.getTag();
                if (tag instanceof String) {
                    String url = (String) tag;
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(SimpleH5Activity.newIntent(getActivity(), "保障说明", url));
                    }
                }
                break;
        }
    }

    private void updateViews(InsuranceInfoEntity pair) {
        mRulesAdapter.getData().clear();
        List<String> content = pair.insurance_content;
        mRulesAdapter.setNewData(content);
        // The end time is formatted as month-day-hour, wrapped in red by StrUtils, put into the
        // string resource's placeholder, and rendered as HTML.
        String free_insurance_end_time = String.format(getString(R.string.insurance_date_limit1),
                StrUtils.getRedDateStr(TimeUtils.getMMDDHHFromLong(pair.free_insurance_end_time)));
        mTvSubmitTip.setText(Html.fromHtml(free_insurance_end_time));
        mTvInsuranceDesc.setText(pair.insurance_info_date);
        mTvEmail.setText(pair.email);

        mTvViewTerms.setTag(pair.insurance_info_url);
        mTvSubmitNum.setText(String.valueOf(pair.insurance_pepole_num));
        // Shown as a fraction beside the submitted count: 3 submitted of 5 displays "3" and "/5".
        mTvSubmitCount.setText(String.format(Locale.getDefault(),
                "/%d", pair.order_pepole_num));
        mMultipleEntities.clear();
        List<InsuranceListInfoEntity> insurance_list = pair.insurance_list;
        // The list always shows at least two rows. An empty list gives two placeholders, one
        // insured person gives that person plus one placeholder, and two or more are shown as they
        // are.
        if (insurance_list.isEmpty()) {
            mMultipleEntities.add(new PolicyholderMultipleEntity(null));
            mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        } else {
            for (InsuranceListInfoEntity entity : insurance_list) {
                mMultipleEntities.add(new PolicyholderMultipleEntity(entity));
            }
            if (mMultipleEntities.size() == 1) {
                mMultipleEntities.add(new PolicyholderMultipleEntity(null));
            }
        }
        mPolicyholderAdapter.notifyDataSetChanged();
    }

    private void setTimeEnd(InsuranceInfoEntity pair) {
        // True when TimeUtils.getRelativeMillis gives zero or less for the end time. The adapter
        // gets this flag in either case, so each row can render the ended state.
        boolean relativeMillis = TimeUtils.getRelativeMillis(pair.free_insurance_end_time) <= 0;
        mPolicyholderAdapter.setTimeEnd(relativeMillis);
        mPolicyholderAdapter.notifyDataSetChanged();

        // In the ended state the tip becomes a red bold notice and the email, add-person and share
        // controls are hidden; nothing in this class makes them visible again.
        if (relativeMillis) {
            String free_insurance_status_time_end_des = StrUtils.getRedBoldStr(
                    getString(R.string.free_insurance_status_time_end_des));
            mTvSubmitTip.setText(Html.fromHtml(free_insurance_status_time_end_des));
            mBtnCommonlyUsed.setVisibility(View.GONE);
            mTvAddPerson.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the displayed text rather than the entity's email, so an email just picked counts
     * straight away.
     */
    private boolean checkEmail() {
        String email = mTvEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.please_enter_email_to_receive_first);
            return false;
        }
        return true;
    }

    @Override
    public void onAdd() {
        if (checkEmail()) {
            fillOrModifyInfo(null);
        }
    }

    @Override
    public void onDel(InsuranceListInfoEntity entity) {
        delPolicyholder(entity);
    }

    @Override
    public void onModify(InsuranceListInfoEntity entity) {
        fillOrModifyInfo(entity);
    }

    @Override
    public void onShareModify(InsuranceListInfoEntity entity) {
        if (null == mInsuranceInfoEntity) {
            return;
        }
        ShareManager.shareToWechatOfInsuranceModify(getActivity(), mInsuranceInfoEntity, entity);
    }

    private void delPolicyholder(InsuranceListInfoEntity entity) {
        // Asks for confirmation first, then deletes by the entity's gid with the loading indicator
        // shown. On code 114 it posts REFRESH_ORDER_LIST on EventBus so other screens reload, then
        // re-queries this page; any other code shows the server message.
        DialogUtils.showSimpleDialog(getActivity(), "确定删除该被保险人信息吗？",
                v -> {
                    showLoading();
                    XbcClient.freeInsuranceDel(entity.gid, new EntityObserver<Object>() {

                        @Override
                        protected void onGot(Object o, String msg, int code) {
                            if (code == 114) {
                                EventBus.getDefault().post(new Event(Event.EventType.REFRESH_ORDER_LIST));
                                showToast("删除成功");
                                queryInsuranceInfo();
                            } else {
                                showToast(msg);
                            }
                        }

                        @Override
                        protected void onFailed(String errMsg) {
                            super.onFailed(errMsg);
                            showToast(errMsg);
                        }

                        @Override
                        protected void onFinished() {
                            super.onFinished();
                            dismissLoading();
                        }
                    });
                });
    }

    /**
     * A null entity opens the dialog empty for a new person, and a non-null one opens it for
     * editing. queryInsuranceInfo is passed as the callback to reload the page.
     */
    private void fillOrModifyInfo(InsuranceListInfoEntity entity) {
        DialogUtils.showFillInInsuranceInfoDialog(getChildFragmentManager(), mDemandGid, entity,
                this::queryInsuranceInfo);
    }

    /**
     * One row per rule string from insurance_content, each written into tv_rule.
     */
    private static class InsuranceRulesAdapter extends BaseAdapter<String, BaseViewHolder> {
        InsuranceRulesAdapter() {
            super(R.layout.item_insurance_rules);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            super.convert(helper, item);
            helper.setText(R.id.tv_rule, item);
        }
    }

}
