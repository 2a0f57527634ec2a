/*
 * Dialog for choosing which identity to sign up for. The company option starts
 * IdentityCompanyActivity, the travel option starts IdentifyTravelActivity, and each then closes
 * the dialog. The close icon only dismisses it. Views and clicks are wired by the generated
 * binding class, and a tap outside the dialog also cancels it.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * 开通身份 弹窗
 */
public class IdentifyRoleDialogFragment extends BaseDialogFragment {
    public static final String TAG = IdentifyRoleDialogFragment.class.getSimpleName();

    LinearLayout mLlIdentifyCompany;
    LinearLayout mLlIdentifyTravel;
    ImageView mIvClose;

    public static IdentifyRoleDialogFragment newInstance() {
        Bundle args = new Bundle();
        // Empty arguments bundle; the dialog takes no input.
        IdentifyRoleDialogFragment fragment = new IdentifyRoleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_identify_company://旅行社
                gotoIdentifyCompany();
                dismiss();
                break;
            case R.id.ll_identify_travel://跟单员
                gotoIdentifyTravel();
                dismiss();
                break;
            case R.id.iv_close://关闭
                dismiss();
                break;
        }
    }

    private void gotoIdentifyCompany() {
        // Plain intent with no extras; the started screen gathers everything itself.
        Intent intent = new Intent(getContext(), IdentityCompanyActivity.class);
        startActivity(intent);
    }

    private void gotoIdentifyTravel() {
        Intent intent = new Intent(getContext(), IdentifyTravelActivity.class);
        startActivity(intent);
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        // Lets a tap outside the dialog dismiss it.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_identify_role;
    }
}
