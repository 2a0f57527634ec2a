/*
 * Form for identifying as the travel role. It shows the user's phone and prefills the contact name
 * from UserManager. It checks that the invite code, company and name are not empty, then sends
 * them with the fixed role code through XbcClient.identifyRole. A loading dialog that cannot be
 * cancelled covers the request. On success the server message is shown as a toast and
 * NewTravelDialogFragment opens on top of the form.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ToastManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.util.StatusBarUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.AndroidBug5497Workaround;
import com.umeng.analytics.MobclickAgent;

import javax.annotation.Nullable;

/**
 * 跟单员认证
 */
public class IdentifyTravelActivity extends AppCompatActivity {

    /**
     * Role code that this screen always submits.
     */
    private static final String IDENTIFY_TRAVEL = "2";
    EditText mEtInvite;
    EditText mEtCompany;
    EditText mEtName;
    TextView mTvPhone;
    TextView mTvCommit;
    /**
     * Built once in onCreate; the show and dismiss helpers skip it if it is null.
     */
    private AlertDialog mLoadingDialog;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, IdentifyTravelActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_travel);
        // Must come before the setText calls below, because the view fields stay null until
        // binding.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        AndroidBug5497Workaround.assistActivity(this);
        setupLoadingDialog();
        mTvPhone.setText(UserManager.getUserPhone());
        mEtName.setText(UserManager.getContactsName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit://提交
                // Only the commit button is bound to this handler.
                sumbiData();
                break;
        }
    }

    private void sumbiData() {
        // Nothing is sent and no loading dialog appears unless every field passes validation.
        if (!isVaild()) return;
        commitData();
    }

    private void commitData() {
        showLoading();
        // Arguments in order: invite code, role code, company name, contact name, each trimmed.
        XbcClient.identifyRole(mEtInvite.getText().toString().trim(), IDENTIFY_TRAVEL, mEtCompany.getText().toString().trim(), mEtName.getText().toString().trim(), new EntityObserver<Object>() {
            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                // Also dismissed in onFinished; dismissing an AlertDialog that is no longer
                // showing does nothing.
                dismissLoading();
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }

            @Override
            protected void onGot(Object obj, String msg, int errorCode) {
                showToast(msg);
                showbecomeTravel();
            }
        });
    }

    private void showbecomeTravel() {
        NewTravelDialogFragment.newInstance().show(getSupportFragmentManager(), NewTravelDialogFragment.TAG);
    }

    private boolean isVaild() {
        // The first empty field wins: if the invite code is filled and the company is blank, only
        // the company prompt is shown.
        if (TextUtils.isEmpty(StrUtils.getString(mEtInvite))) {
            showToast("请输入邀请码");
            return false;
        }
        if (TextUtils.isEmpty(StrUtils.getString(mEtCompany))) {
            showToast("请输入公司名称");
            return false;
        }
        if (TextUtils.isEmpty(StrUtils.getString(mEtName))) {
            showToast("请输入你的名称");
            return false;
        }
        return true;
    }

    private void setupLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cannot be cancelled, so the back key cannot hide it while the request is running.
        builder.setCancelable(false);
        builder.setView(R.layout.widget_dialog_loading);
        mLoadingDialog = builder.create();
    }

    private void showLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showToast(String message) {
        ToastManager.showToast(this, message);
    }
}
