/*
 * Shows the cancel form for a demand: a credit warning whose visibility follows the flag in the
 * arguments, a cancel-rules text loaded from the app config, a two-column grid of selectable
 * reasons and a free-text remark. When the view is created it queries user details, and it
 * requests the app config only after that query succeeds. On submit it checks that a reason is
 * chosen, builds CancelParams and hands them to the OnCancelSubmitCallback found through
 * CallbackManager. The cancel request itself is left to that callback.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.params.CancelParams;
import com.torrarex.www.xiangbc.model.type.OrderCancelReasonTypeItem;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.FullyGridLayoutManager;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

public class DemandCancelFragment extends BaseFragment {

    private static final String TAG = DemandCancelFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in initEventAndData.
     */
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_SHOULD_REDUCE_CREDIT_VALUE = "ARG_SHOULD_REDUCE_CREDIT_VALUE";

    @BindView(R.id.ll_credit_value_warn)
    LinearLayout mLlCreditValueWarn;
    @BindView(R.id.tv_credit_value_warn)
    TextView mTvCreditValueWarn;
    @BindView(R.id.tv_cancel_rule_des)
    TextView mTvCancelRuleDes;
    @BindView(R.id.rcv_cancel_reasons)
    RecyclerView mRcvCancelReasons;
    @BindView(R.id.et_other_reasons)
    EditText mEtOtherReasons;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private String mDemandGid;
    /**
     * True when cancelling lowers the user's credit; the host activity decides it, and here it
     * only toggles the warning block.
     */
    private boolean mShouldReduceCreditValue;
    private TagItemsListAdapter<OrderCancelReasonTypeItem> mCancelReasonTypesListAdapter;

    /**
     * Keeps the values in the argument Bundle rather than in fields, so they survive when the
     * framework recreates the fragment.
     */
    public static DemandCancelFragment newInstance(String demandGid, boolean shouldReduceCreditValue) {

        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        args.putBoolean(ARG_SHOULD_REDUCE_CREDIT_VALUE, shouldReduceCreditValue);
        DemandCancelFragment fragment = new DemandCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mShouldReduceCreditValue = getArguments().getBoolean(ARG_SHOULD_REDUCE_CREDIT_VALUE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_cancel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until the app config returns a non-empty rules text, so an empty or failed
        // load leaves no blank area.
        mTvCancelRuleDes.setVisibility(View.GONE);
        // Starts the chain of user detail, then app config; the reason list is set up right away
        // and does not wait for either request.
        queryCreditValue();
        initCancelReasonsView();
        mBtnSubmit.setText(R.string.confirm);
    }

    /**
     * 查询当前信用值
     */
    private void queryCreditValue() {
        showLoading();
        XbcClient.userDetail(new EntityObserver<UserDetailEntity>() {
            @Override
            protected void onGot(UserDetailEntity entity, String msg, int code) {
                // The warning is updated only when an entity came back. A null entity is logged,
                // and the config is still fetched.
                if (entity != null) {
                    updateCreditValueWarn(entity);
                } else {
                    Dog.e(TAG, "userDetail(): " + msg);
                }
                // Called only from onGot, so a failed user-detail request means the cancel rules
                // are never loaded.
                getAppConfig();
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);

                Dog.e(TAG, "userDetail(): " + message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Shows the warning block when the host decided that cancelling costs credit, and hides it
     * otherwise.
     */
    private void updateCreditValueWarn(UserDetailEntity entity) {
        if (mShouldReduceCreditValue) {
            mLlCreditValueWarn.setVisibility(View.VISIBLE);
        } else {
            mLlCreditValueWarn.setVisibility(View.GONE);
        }
    }

    /**
     * 获取App Config，获取取消订单规则描述
     */
    private void getAppConfig() {
        // Shows its own loading indicator, nested inside the one from the user-detail request;
        // each is dismissed in its own onFinished.
        showLoading();
        XbcClient.getAppConfig(new EntityObserver<AppConfigEntity>() {
            @Override
            protected void onGot(AppConfigEntity entity, String msg, int code) {
                if (entity != null) {
                    String cancelRules = "";
                    // Each rule gets a trailing newline, so rules A and B give "A\nB\n". An empty
                    // list gives an empty string, and the view then stays hidden.
                    for (String rule : entity.xbc_cancel_rules) {
                        cancelRules += rule + "\n";
                    }
                    mTvCancelRuleDes.setText(cancelRules);
                    if (!TextUtils.isEmpty(cancelRules)) {
                        AnimUtils.showView(mTvCancelRuleDes);
                    }
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * 初始化取消原因RecyclerView
     */
    private void initCancelReasonsView() {
        // Reasons come from OrderCancelReasonTypeItem.items(). The adapter holds the selection
        // state, which isDataValid and getParams read back.
        mCancelReasonTypesListAdapter = new TagItemsListAdapter<>(
                OrderCancelReasonTypeItem.items(), R.layout.tag_item_cancel_reason, true, null);
        // Lays the reason tags out two per row.
        mRcvCancelReasons.setLayoutManager(new FullyGridLayoutManager(getContext(), 2));
        mRcvCancelReasons.setAdapter(mCancelReasonTypesListAdapter);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 检查有效性，并提交至服务器
     */
    private void submit() {
        if (!isDataValid()) return;

        // The host activity receives the params. If no callback is found, submit does nothing
        // after validation passes.
        OnCancelSubmitCallback callback = CallbackManager.getCallback(this, OnCancelSubmitCallback.class);
        if (callback != null) {
            callback.onSubmit(getParams());
        }
    }

    /**
     * 检查取消订单数据有效性
     */
    private boolean isDataValid() {
        // At least one reason must be selected; the remark text is optional and not checked.
        if (mCancelReasonTypesListAdapter.getSelectedFirstItem() == null) {
            showToast(R.string.hint_select_cancel_order_reasons);
            return false;
        }
        return true;
    }

    private CancelParams getParams() {
        CancelParams params = new CancelParams();
        params.setDemand_gid(mDemandGid);
        // Selected reasons are sent as a JSON string array, and the remark as the text taken from
        // the edit box.
        params.setCancel_reason(mCancelReasonTypesListAdapter.getSelectedItemsStringArrayJson());
        params.setCancel_remark(StrUtils.getString(mEtOtherReasons));
        return params;
    }

}
