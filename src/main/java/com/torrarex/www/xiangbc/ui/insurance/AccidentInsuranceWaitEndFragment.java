/*
 * Shows a demand whose insurance is still being processed. The id passes from newInstance through
 * the arguments into mDemandGid; onViewCreated attaches the policyholder adapter and
 * pull-to-refresh, and queryInsuranceInfo loads the record. A successful reply is kept in
 * mInsuranceInfoEntity and drawn by updateViews, which shows a progress line with the insured
 * count, the e-mail line, the count and the policyholder list. Tapping the rule icon opens the
 * terms URL from that saved reply.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;
import java.util.Locale;

public class AccidentInsuranceWaitEndFragment extends BaseFragment {
    private static final String ARG_ORDER_SERIAL = "arg_demand_gid";

    public static AccidentInsuranceWaitEndFragment newInstance(String demandGid) {
        Bundle arg = new Bundle();
        arg.putString(ARG_ORDER_SERIAL, demandGid);

        AccidentInsuranceWaitEndFragment fragment = new AccidentInsuranceWaitEndFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mTvInsuranceDesc;
    TextView mTvEmail;
    TextView mTvSubmitNum;
    RecyclerView mRvPolicyholder;

    private String mDemandGid;
    private PolicyholderAdapter mPolicyholderAdapter;

    /**
     * Holds the last non-null reply; it stays null until the first reply arrives, which makes
     * onViewClick ignore taps before then.
     */
    private InsuranceInfoEntity mInsuranceInfoEntity;//投保信息

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accident_protection_wait_end;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before any query, so updateViews always has one to feed.
        setPolicyholder();
        mSwipeRefreshLayout.setOnRefreshListener(this::queryInsuranceInfo);
        // 获取投保人信息
        if (!TextUtils.isEmpty(mDemandGid)) {
            // Runs only when an id was found; a null or empty id leaves the screen empty.
            queryInsuranceInfo();
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDemandGid = arguments.getString(ARG_ORDER_SERIAL);
        }
    }

    private void setPolicyholder() {
        mPolicyholderAdapter = new PolicyholderAdapter();
        mRvPolicyholder.setAdapter(mPolicyholderAdapter);
    }

    private void queryInsuranceInfo() {
        showLoading();
        XbcClient.freeInsuranceInfo(mDemandGid, new EntityObserver<InsuranceInfoEntity>() {
            @Override
            protected void onGot(InsuranceInfoEntity data, String msg, int code) {
                if (data != null) {
                    // The reply is saved before drawing so that onViewClick reads the terms URL
                    // from the same data that is on screen.
                    mInsuranceInfoEntity = data;
                    updateViews(data);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                FragmentActivity activity = getActivity();
                // No dialog is shown if the fragment has been detached.
                if (activity != null)
                    DialogUtils.showWarmHintDialog(activity, getString(R.string.warm_hint), msg);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // The spinner is stopped only when a pull gesture started it.
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void updateViews(InsuranceInfoEntity data) {
        mTvInsuranceDesc.setText(data.insurance_info_date);
        // The count is converted to a string, passed through StrUtils.getRedNumStr and embedded in
        // markup that Html.fromHtml renders.
        mTvInsuranceDesc.setText(Html.fromHtml("正在为" + StrUtils.getRedNumStr("" + data.insurance_pepole_num) + "名乘客受理投保中…"));
        mTvEmail.setText(String.format(Locale.getDefault(), "保单已成功发送至：%s", data.email));
        // A count of 5 shows as 5人.
        mTvSubmitNum.setText(String.format(Locale.getDefault(), "%d人", data.insurance_pepole_num));
        //显示投保人列表
        List<InsuranceListInfoEntity> insuranceList = data.insurance_list;
        // The whole list is replaced with the reply's policyholders.
        mPolicyholderAdapter.setNewData(insuranceList);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
                // Both a saved reply and a non-empty URL are needed before the web page opens.
                if (mInsuranceInfoEntity != null && !TextUtils.isEmpty(mInsuranceInfoEntity.insurance_info_url)) {
                    startActivity(SimpleH5Activity.newIntent(getActivity(), "保障说明", mInsuranceInfoEntity.insurance_info_url));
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
            // Rows use the same format as the success screen: name and phone joined by two spaces,
            // then the ID number after its label.
            helper.setText(R.id.tv_name_phone, String.format(Locale.getDefault(), "%s  %s", item.name, item.phone));
            helper.setText(R.id.tv_card_num, String.format(Locale.getDefault(), "身份证号：%s", item.identity_card));
        }
    }

}
