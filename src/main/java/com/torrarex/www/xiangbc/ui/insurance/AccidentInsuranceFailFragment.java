/*
 * Shows why an accident-insurance submission failed, along with the insured people the server
 * returned. The demand gid comes in through the fragment arguments and is read in
 * initEventAndData. Once the view exists, onViewCreated installs an empty adapter and starts the
 * single network query. On success the query's callbacks fill the reason text and swap in the
 * adapter's data; on failure they show a warning dialog. In onFinished they hide the loading
 * indicator and stop any pull-to-refresh spinner that is running.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccidentInsuranceFailFragment extends BaseFragment {

    /**
     * Bundle key used by newInstance to store the demand gid; initEventAndData reads it back with
     * the same key.
     */
    private static final String ARG_ORDER_SERIAL = "arg_demand_gid";

    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_submit_count)
    TextView mTvSubmitCount;
    @BindView(R.id.rv_policyholder)
    RecyclerView mRvPolicyholder;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AccidentInsuranceFailAdapter mAdapter;

    /**
     * Stays null when no arguments were set, and is then passed as is to freeInsuranceInfo.
     */
    private String mDemandGid;

    /**
     * Putting the gid in the arguments Bundle rather than a field lets it survive when the
     * framework re-creates the fragment.
     */
    public static AccidentInsuranceFailFragment newInstance(String demandGid) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_SERIAL, demandGid);

        AccidentInsuranceFailFragment fragment = new AccidentInsuranceFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mDemandGid = arguments.getString(ARG_ORDER_SERIAL);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with an empty list so the RecyclerView has an adapter before the response
        // arrives; updateViews later replaces the rows through setNewData.
        mAdapter = new AccidentInsuranceFailAdapter(new ArrayList());
        mRvPolicyholder.setAdapter(mAdapter);

        queryInsuranceInfo();
    }

    private void queryInsuranceInfo() {
        showLoading();

        XbcClient.freeInsuranceInfo(mDemandGid, new EntityObserver<InsuranceInfoEntity>() {
            @Override
            protected void onGot(InsuranceInfoEntity data, String msg, int code) {
                // A null payload leaves the reason text and the list as they were.
                if (data != null) {
                    updateViews(data);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);

                // The fragment may already be detached when the response arrives, in which case
                // getActivity is null and the dialog is skipped.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    DialogUtils.showWarmHintDialog(activity, getString(R.string.warm_hint), msg);
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // Only stops the spinner if a pull gesture started one, so a plain first load does
                // not touch it.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void updateViews(InsuranceInfoEntity insuranceInfoEntity) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the generic
        // fail-reason string resource.
        mTvReason.setText(TextUtils.isEmpty(insuranceInfoEntity.insurance_fail_reason) ? getString(R.string.free_insurance_fail_reason) : insuranceInfoEntity.insurance_fail_reason);
        // A null list keeps the previous rows, while an empty list clears them.
        if (insuranceInfoEntity.insurance_list != null) {
            mAdapter.setNewData(insuranceInfoEntity.insurance_list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accident_insurance_fail;
    }

    /**
     * Declared as a non-static inner class so convert can call the fragment's getString.
     */
    public class AccidentInsuranceFailAdapter extends BaseAdapter<InsuranceListInfoEntity, BaseViewHolder> {

        public AccidentInsuranceFailAdapter(List<InsuranceListInfoEntity> data) {
            super(R.layout.item_accident_insurance_fail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsuranceListInfoEntity item) {
            super.convert(helper, item);

            // Name and phone are joined by two spaces; a null field prints as "null" through
            // string concatenation.
            helper.setText(R.id.tv_name_phone, item.name + "  " + item.phone);
            // The identity_card string resource serves as the format pattern, and the card number
            // is its argument.
            helper.setText(R.id.tv_card_num, String.format(Locale.getDefault(), getString(R.string.identity_card), item.identity_card));
        }

    }

}
