/*
 * Loads an existing demand once its view is created and fills the shared demand form with it,
 * leaving submission to the base class and the host activity. The id and the temporary flag come
 * from the arguments set in newInstance, and the same pair chooses which record demandQuery
 * fetches. The fragment stays subscribed to the default EventBus from initEventAndData until
 * onDestroyView. It returns true from isUseTypeForbidClick.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改订单
 */
public class DemandModifyFragment extends BaseDemandFragment {

    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_IS_TMP = "ARG_IS_TMP";

    public static DemandModifyFragment newInstance(String demandGid, boolean isTmp) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        args.putBoolean(ARG_IS_TMP, isTmp);
        DemandModifyFragment fragment = new DemandModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    EditText mEtContactPhone;
    TextView mTvBeginArea;

    private String mDemandGid;
    private boolean mIsTemp;
    /** 用于存储需求信息；在订单查询成功后设置值 */
    private DemandDetailEntity mDetailEntity;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mIsTemp = getArguments().getBoolean(ARG_IS_TMP);
        // Registration here is paired with unregister in onDestroyView; both must stay, or the
        // default bus keeps a reference to this fragment after its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query starts only once the view exists, because a successful reply updates the views
        // straight away.
        queryDemand(mDemandGid, mIsTemp);
    }

    private void queryDemand(String demandGid, boolean isTemp) {
        showLoading();
        XbcClient.demandQuery(demandGid, isTemp, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity entity, String message, int code) {
                // A null entity in a success callback leaves mDetailEntity unchanged and only
                // shows the server message.
                if (entity != null) {
                    mDetailEntity = entity;
                    // 更新界面
                    updateViews(mDetailEntity);
                } else {
                    showToast(message);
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

    @Override
    protected boolean isUseTypeForbidClick() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand_modify;
    }

}
