/*
 * Lets the user view and manage the insured people for one demand: the submission deadline, the
 * count still unfilled, the receiving email, and a list of entries in PolicyholderListAdapter. The
 * gid comes in through the arguments, queryInsuranceInfo fetches the data, and updateViews then
 * setTimeEnd fill the screen from the result. User actions re-enter that query after a server
 * change. These are adding or editing through the fill-in dialog, deleting after a confirm dialog,
 * and pull-to-refresh; picking an email through EmailSelectActivity updates only the email line.
 * The fragment is the adapter's option callback, and the last response is cached in
 * mInsuranceInfoEntity, which the share, add-person and share-modify actions need.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccidentInsuranceFillInfoFragment extends BaseFragment implements PolicyholderListAdapter.OnPolicyholderOptionCallback {

    /**
     * Bundle key shared by newInstance and initEventAndData for the demand gid.
     */
    private static final String ARG_ORDER_SERIAL = "arg_demand_gid";

    @BindView(R.id.tv_submit_tip)
    TextView mTvSubmitTip;
    @BindView(R.id.btn_commonly_used)
    Button mBtnCommonlyUsed;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.iv_insureding)
    ImageView mIvInsureding;
    @BindView(R.id.tv_submit_num)
    TextView mTvSubmitNum;
    @BindView(R.id.tv_submit_count)
    TextView mTvSubmitCount;
    @BindView(R.id.rv_policyholder)
    RecyclerView mRvPolicyholder;
    @BindView(R.id.tv_add_person)
    TextView mTvAddPerson;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_un_fill)
    TextView mTvUnFill;
    @BindView(R.id.share_layout)
    View mShareLayout;

    /**
     * Handed to the adapter in onViewCreated; afterwards it is only cleared and refilled in place,
     * followed by notifyDataSetChanged.
     */
    private List<PolicyholderMultipleEntity> mMultipleEntities;
    private PolicyholderListAdapter mPolicyholderAdapter;

    private String mDemandGid;
    /**
     * Null until the first response, and set back to null when a response carries no data.
     */
    private InsuranceInfoEntity mInsuranceInfoEntity;// 保存服务器获取的被保险人信息

    public static AccidentInsuranceFillInfoFragment newInstance(String demandGid) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_SERIAL, demandGid);

        AccidentInsuranceFillInfoFragment fragment = new AccidentInsuranceFillInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in the constructor so the list exists before onViewCreated, which clears it again
     * whenever the view is re-created.
     */
    public AccidentInsuranceFillInfoFragment() {
        mMultipleEntities = new ArrayList<>();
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

        mMultipleEntities.clear();
        // Two entries backed by null seed the list before any data arrives; updateViews pads with
        // the same null entries.
        mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        mPolicyholderAdapter = new PolicyholderListAdapter(mMultipleEntities);
        mPolicyholderAdapter.setOnPolicyholderOptionCallback(this);
        mRvPolicyholder.setAdapter(mPolicyholderAdapter);

        // Pull-to-refresh re-runs the same query, and its onFinished stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> queryInsuranceInfo());

        // Without a gid no request is made, so the screen keeps the two placeholder rows.
        if (!TextUtils.isEmpty(mDemandGid)) {
            queryInsuranceInfo();
        }

    }

    final void queryInsuranceInfo() {
        showLoading();

        XbcClient.freeInsuranceInfo(mDemandGid, new EntityObserver<InsuranceInfoEntity>() {
            @Override
            protected void onGot(InsuranceInfoEntity data, String msg, int code) {
                // Assigned before the null check, so an empty response also clears the cached
                // entity, and the share, add-person and share-modify actions then do nothing.
                mInsuranceInfoEntity = data;
                if (data != null) {
                    updateViews(data);
                    // Runs after updateViews so that, once the time has ended, its red notice
                    // replaces the deadline tip that updateViews just wrote.
                    setTimeEnd(data);
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);

                // Skips the dialog when the fragment is no longer attached to an activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    DialogUtils.showWarmHintDialog(activity, getString(R.string.warm_hint), msg);
                }
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
                // Only stops the spinner when a pull gesture started it.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void updateViews(InsuranceInfoEntity insuranceInfoEntity) {
        // The end time is formatted by TimeUtils.getMMDDHHFromLong, coloured by StrUtils, inserted
        // into the resource template, and rendered as HTML.
        mTvSubmitTip.setText(Html.fromHtml(String.format(getString(R.string.insurance_date_limit1),
                StrUtils.getRedDateStr(TimeUtils.getMMDDHHFromLong(insuranceInfoEntity.free_insurance_end_time)))));

        // The unfilled count is ordered minus filled; for example, 5 ordered and 3 filled shows 2.
        mTvUnFill.setText(Html.fromHtml(String.format(getString(R.string.free_insurance_un_fill), StrUtils.getRedNumStr(String.valueOf(insuranceInfoEntity.order_pepole_num - insuranceInfoEntity.insurance_pepole_num)))));

        // The guarantee-description URL is kept in the view's tag, where onViewClicked reads it on
        // tap.
        mIvInsureding.setTag(insuranceInfoEntity.insurance_info_url);
        mTvEmail.setText(insuranceInfoEntity.email);
        mTvSubmitNum.setText(String.valueOf(insuranceInfoEntity.insurance_pepole_num));
        // Pairs with mTvSubmitNum to read as filled/ordered, for example "3" next to "/5".
        mTvSubmitCount.setText(String.format(Locale.getDefault(), "/%d", insuranceInfoEntity.order_pepole_num));
        mMultipleEntities.clear();
        List<InsuranceListInfoEntity> policyholders = insuranceInfoEntity.insurance_list;
        // Pads the list to at least two rows: no entries gives two placeholders, one entry gets
        // one placeholder added, and two or more entries are shown without padding.
        if (!policyholders.isEmpty()) {
            for (InsuranceListInfoEntity entity : policyholders) {
                mMultipleEntities.add(new PolicyholderMultipleEntity(entity));
            }
            if (mMultipleEntities.size() == 1) {
                mMultipleEntities.add(new PolicyholderMultipleEntity(null));
            }
        } else {
            mMultipleEntities.add(new PolicyholderMultipleEntity(null));
            mMultipleEntities.add(new PolicyholderMultipleEntity(null));
        }

        mPolicyholderAdapter.notifyDataSetChanged();
    }

    /**
     * @param insuranceInfoEntity 设置时间是否结束及显示内容等衍生属性
     */
    private void setTimeEnd(InsuranceInfoEntity insuranceInfoEntity) {
        // A non-positive value from getRelativeMillis counts as ended, including exactly zero.
        boolean timeEnd = TimeUtils.getRelativeMillis(insuranceInfoEntity.free_insurance_end_time) <= 0;
        // Passes the flag to the adapter and redraws, so the rows can reflect the ended state.
        mPolicyholderAdapter.setTimeEnd(timeEnd);
        mPolicyholderAdapter.notifyDataSetChanged();
        // Once ended, adding and sharing controls are hidden; nothing here makes them visible
        // again.
        if (timeEnd) {
            String redBoldStr = StrUtils.getRedBoldStr(getString(R.string.free_insurance_status_time_end_des));
            mTvSubmitTip.setText(Html.fromHtml(redBoldStr));
            mBtnCommonlyUsed.setVisibility(View.GONE);// 状态改变后点选按钮不显示
            mTvAddPerson.setVisibility(View.GONE);// 状态改变后添加按钮不显示
            mShareLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_insureding, R.id.btn_share, R.id.btn_commonly_used, R.id.tv_add_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_insureding:
                Object tag = mIvInsureding.getTag();
                // The instanceof check also covers a null tag, which is the case before the first
                // response sets the URL.
                if (tag instanceof String
                        && !TextUtils.isEmpty((String) tag)) {
                    startActivity(SimpleH5Activity.newIntent(getActivity(), "保障说明", (String) tag));
                }
                break;
            case R.id.btn_share:
                // Sharing needs a displayed email first, then the cached response, which the share
                // payload is built from.
                if (checkEmail()) {
                    if (mInsuranceInfoEntity == null) {
                        return;
                    }
                    ShareManager.shareToWechatOfInsuranceEdit(getActivity(), mInsuranceInfoEntity);
                }
                break;
            case R.id.btn_commonly_used:
                // Request code 1001 identifies the email picker; the chosen contact comes back
                // through EmailSelectActivity.getResultParams.
                startActivityForResultCurr(EmailSelectActivity.newIntent(getActivity()), 1001,
                        new OnActivityResultInterface() {
                            @Override
                            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                                ContactInvoiceItemEntity resultParams = EmailSelectActivity.getResultParams(data);
                                // A missing or unparseable result leaves the current email
                                // unchanged.
                                if (resultParams == null) {
                                    return;
                                }
                                // The chosen email is sent to the server for this demand, and the
                                // on-screen email is updated only on the success code, so it
                                // matches what the server accepted.
                                XbcClient.freeInsuranceEmail(mDemandGid, resultParams.email, new EntityObserver<Object>() {
                                    @Override
                                    protected void onGot(Object data, String msg, int code) {
                                        // 114 表示请求成功
                                        if (code == 114) {
                                            mTvEmail.setText(resultParams.email);
                                        }
                                    }

                                    @Override
                                    protected void onFailed(String msg) {
                                        super.onFailed(msg);

                                        // Any other result code is ignored silently, while a
                                        // transport or parse failure shows its message.
                                        showToast(msg);
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_add_person:
                // Add-person opens the share dialog built from the cached response, not the
                // fill-in dialog, and does nothing before the first load.
                if (mInsuranceInfoEntity == null) {
                    return;
                }
                DialogUtils.showShareWechatDialog(getChildFragmentManager(), mInsuranceInfoEntity);
                break;
        }
    }

    /**
     * Reads the email from the text view, which is filled either by the server response or by a
     * successful email selection.
     */
    private boolean checkEmail() {
        if (TextUtils.isEmpty(mTvEmail.getText().toString())) {
            showToast(R.string.please_enter_email_to_receive_first);
            return false;
        }

        return true;
    }

    /**
     * Adding an entry requires an email first; the fill-in dialog receives a null entity, which
     * marks a new entry.
     */
    @Override
    public void onAdd() {
        if (checkEmail()) {
            fillInInsuranceInfo(null);
        }
    }

    @Override
    public void onDel(InsuranceListInfoEntity entity) {
        delPolicyholder(entity);
    }

    @Override
    public void onModify(InsuranceListInfoEntity entity) {
        // Editing passes the existing entry to the same fill-in dialog used for adding.
        fillInInsuranceInfo(entity);
    }

    @Override
    public void onShareModify(InsuranceListInfoEntity entity) {
        if (mInsuranceInfoEntity == null) {
            return;
        }
        // Shares a modify request for one entry, using the cached response for the surrounding
        // demand data.
        ShareManager.shareToWechatOfInsuranceModify(getActivity(), mInsuranceInfoEntity, entity);
    }

    private void delPolicyholder(InsuranceListInfoEntity entity) {
        // The server call runs only from the confirm callback of the dialog.
        DialogUtils.showSimpleDialog(getActivity(), "确定删除该被保险人信息吗？", view -> {
            showLoading();

            XbcClient.freeInsuranceDel(entity.gid, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String msg, int code) {
                    // On the success code, a REFRESH_ORDER_LIST event lets subscribers refresh,
                    // and the list is reloaded so the counts and rows drop the deleted entry; any
                    // other code shows the server message.
                    if (code == 114) {
                        EventBus.getDefault().post(new Event(Event.EventType.REFRESH_ORDER_LIST));
                        showToast("删除成功");
                        queryInsuranceInfo();
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    showToast(msg);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    // Hides the loader this delete opened; the reload started on success manages
                    // its own loader.
                    dismissLoading();
                }
            });
        });
    }

    private void fillInInsuranceInfo(InsuranceListInfoEntity entity) {
        // A null entity means a new entry and a non-null one means an edit; the completion
        // callback reloads the data so the list and counts reflect the saved change.
        DialogUtils.showFillInInsuranceInfoDialog(getChildFragmentManager(), mDemandGid, entity, () -> queryInsuranceInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accident_insurance_fill_info;
    }

}
