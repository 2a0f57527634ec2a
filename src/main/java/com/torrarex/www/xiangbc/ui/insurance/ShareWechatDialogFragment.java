/*
 * Asks the user to confirm sharing an insurance record to WeChat. newInstance puts the
 * InsuranceInfoEntity into the arguments, and initEventAndData reads it back. onViewClicked either
 * dismisses the dialog, or passes the host activity and the entity to
 * ShareManager.shareToWechatOfInsuranceEdit and then dismisses.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.ShareManager;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;

public class ShareWechatDialogFragment extends BaseDialogFragment {

    private static final String ARG_INSURANCE_INFO_ENTITY = "arg_insurance_info_entity";

    private InsuranceInfoEntity mInsuranceInfoEntity;

    public static final String TAG = ShareWechatDialogFragment.class.getSimpleName();

    public static ShareWechatDialogFragment newInstance(InsuranceInfoEntity insuranceInfoEntity) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INSURANCE_INFO_ENTITY, insuranceInfoEntity);
        ShareWechatDialogFragment fragment = new ShareWechatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_share_to_wechat;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle arguments = getArguments();
        // If there are no arguments, mInsuranceInfoEntity stays null and that null is what gets
        // shared.
        if (arguments != null) {
            mInsuranceInfoEntity = arguments.getParcelable(ARG_INSURANCE_INFO_ENTITY);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The share is started before dismiss, while getActivity still returns the host.
                ShareManager.shareToWechatOfInsuranceEdit(getActivity(), mInsuranceInfoEntity);
                dismiss();
                break;
        }
    }
}
