/*
 * Shows the confirmed insurance details for one demand id. The id travels from newInstance through
 * the fragment arguments into mDemandGid; onViewCreated wires two list adapters and
 * pull-to-refresh, and queryInsuranceInfo fetches the record from the server. A successful reply
 * fills the coverage rules, the description, the e-mail line, the insured count and the
 * policyholder list, and stores the terms URL as the tag of the terms view. Tapping that view
 * opens the URL in a web page screen.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;
import java.util.Locale;

public class AccidentInsuranceSuccessFragment extends BaseFragment {
    private static final String ARG_ORDER_SERIAL = "arg_demand_gid";

    public static AccidentInsuranceSuccessFragment newInstance(String demandGid) {
        Bundle arg = new Bundle();
        arg.putString(ARG_ORDER_SERIAL, demandGid);

        AccidentInsuranceSuccessFragment fragment = new AccidentInsuranceSuccessFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The view binding class assigns these fields and its unbind clears them, so they are only
     * valid while the view exists.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRvRules;
    TextView mTvViewTerms;
    TextView mTvInsuranceDesc;
    TextView mTvEmail;
    TextView mTvSubmitNum;
    RecyclerView mRvPolicyholder;

    private String mDemandGid;
    private InsuranceRulesAdapter mRulesAdapter;
    private PolicyholderAdapter mPolicyholderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accident_protection_success;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must be attached here, before any reply can arrive, because updateViews
        // feeds its data into them.
        mRulesAdapter = new InsuranceRulesAdapter();
        mRvRules.setAdapter(mRulesAdapter);

        mPolicyholderAdapter = new PolicyholderAdapter();
        mRvPolicyholder.setAdapter(mPolicyholderAdapter);

        // A pull gesture repeats the same query, and onFinished stops the spinner afterwards.
        mSwipeRefreshLayout.setOnRefreshListener(this::queryInsuranceInfo);

        // No initial request is made when mDemandGid is null or empty, for instance if
        // initEventAndData has not yet read the arguments.
        if (!TextUtils.isEmpty(mDemandGid)) {
            queryInsuranceInfo();
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDemandGid = arguments.getString(ARG_ORDER_SERIAL);
        }
    }

    private void queryInsuranceInfo() {
        showLoading();
        XbcClient.freeInsuranceInfo(mDemandGid, new EntityObserver<InsuranceInfoEntity>() {
            @Override
            protected void onGot(InsuranceInfoEntity data, String msg, int code) {
                // A null payload leaves the previous contents on screen.
                if (data != null) {
                    updateViews(data);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                FragmentActivity activity = getActivity();
                // The dialog is skipped when the fragment is no longer attached to an activity.
                if (activity != null)
                    DialogUtils.showWarmHintDialog(activity, getString(R.string.warm_hint), msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // The spinner is reset only when a pull gesture started the refresh.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void updateViews(InsuranceInfoEntity data) {
        //保险内容
        mRulesAdapter.getData().clear();
        List<String> rulesList = data.insurance_content;
        mRulesAdapter.setNewData(rulesList);
        mTvInsuranceDesc.setText(data.insurance_info_date);
        // The e-mail and count lines are formatted with the default locale, so a count of 3
        // appears as 3人; the terms URL is stored as the view's tag for onViewClick to read.
        mTvEmail.setText(String.format(Locale.getDefault(), "保单已成功发送至：%s", data.email));
        //查看保险条款
        mTvViewTerms.setTag(data.insurance_info_url);
        //投保详情：已投保人数
        mTvSubmitNum.setText(String.format(Locale.getDefault(), "%d人", data.insurance_pepole_num));
        //显示投保人列表
        List<InsuranceListInfoEntity> insuranceList = data.insurance_list;
        mPolicyholderAdapter.setNewData(insuranceList);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_terms:

                // The tag is null until a reply has been shown, so a tap before then does nothing,
                // and an empty URL is ignored as well.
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

    public static class PolicyholderAdapter extends BaseAdapter<InsuranceListInfoEntity, BaseViewHolder> {
        PolicyholderAdapter() {
            super(R.layout.item_policyholder_success);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsuranceListInfoEntity item) {
            // Name and phone are joined by two spaces, so a name A and a phone B show as "A  B";
            // the ID number follows its label on the second line.
            helper.setText(R.id.tv_name_phone, String.format(Locale.getDefault(), "%s  %s", item.name, item.phone));
            helper.setText(R.id.tv_card_num, String.format(Locale.getDefault(), "身份证号：%s", item.identity_card));
        }
    }

    private static class InsuranceRulesAdapter extends BaseAdapter<String, BaseViewHolder> {
        InsuranceRulesAdapter() {
            super(R.layout.item_insurance_rules);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The base convert is called before the rule text is set into tv_rule.
            super.convert(helper, item);
            helper.setText(R.id.tv_rule, item);
        }
    }
}
