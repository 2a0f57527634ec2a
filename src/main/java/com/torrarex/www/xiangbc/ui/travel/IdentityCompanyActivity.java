/*
 * Collects an invite code, a company name and a contact name and submits them as an identity
 * request with a fixed role code. onCreate binds the views, builds a non-cancelable loading dialog
 * and prefills the phone and contact name from UserManager. A click on the commit view reaches
 * onViewClicked, which validates the three fields in order and then calls XbcClient.identifyRole.
 * The loading dialog is shown before the request and dismissed from the failure and finish
 * callbacks. On success the server message is toasted and NewCompanyDialogFragment is shown.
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

public class IdentityCompanyActivity extends AppCompatActivity {
    /**
     * Role code sent as the second argument of identifyRole; every submission from this screen
     * uses the same value.
     */
    private static final String IDENTIFY_COMPANY = "6";

    /**
     * Package-private so the binding class in the same package can assign these views directly.
     */
    EditText mEtInvite;
    EditText mEtCompany;
    EditText mEtName;
    TextView mTvPhone;
    TextView mTvCommit;
    /**
     * Stays null until setupLoadingDialog runs in onCreate, which is why showLoading and
     * dismissLoading check for null.
     */
    private AlertDialog mLoadingDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, IdentityCompanyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_company);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; the setText calls below need the fields it fills.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        AndroidBug5497Workaround.assistActivity(this);
        setupLoadingDialog();
        // The phone is only displayed here; commitData does not send it.
        mTvPhone.setText(UserManager.getUserPhone());
        mEtName.setText(UserManager.getContactsName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics session matches the activity's
        // visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reached through the binding's debouncing click listener; only the commit view is handled.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_commit) {
            sumbiData();
        }
    }

    private void sumbiData() {
        if (!isVaild()) {
            return;
        }
        commitData();
    }

    private void commitData() {
        // The dialog goes up before the request, and the callbacks below dismiss it; the fields
        // are trimmed here before sending.
        showLoading();
        XbcClient.identifyRole(mEtInvite.getText().toString().trim(), IDENTIFY_COMPANY, mEtCompany.getText().toString().trim(),
                mEtName.getText().toString().trim(), new EntityObserver<Object>() {
                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        dismissLoading();
                        showToast(msg);

                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        dismissLoading();
                    }

                    @Override
                    protected void onGot(Object o, String message, int code) {
                        showToast(message);
                        showBecomeCompany();
                    }
                });
    }

    private void showBecomeCompany() {
        NewCompanyDialogFragment.newInstance().show(getSupportFragmentManager(), NewCompanyDialogFragment.TAG);
    }

    /**
     * Checks run in order invite code, company, name and stop at the first empty one, so only one
     * toast appears; e.g. invite filled and company blank shows the company prompt and never
     * checks the name.
     */
    private boolean isVaild() {
        if (TextUtils.isEmpty(StrUtils.getString(mEtInvite))) {
            showToast("请输入邀请码");
            return false;
        } else if (TextUtils.isEmpty(StrUtils.getString(mEtCompany))) {
            showToast("请输入公司名称");
            return false;
        } else if (TextUtils.isEmpty(StrUtils.getString(mEtName))) {
            showToast("请输入你的名称");
            return false;
        }
        return true;
    }

    private void setupLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so the back key cannot hide it while a request is running.
        builder.setCancelable(false);
        builder.setView(R.layout.widget_dialog_loading);
        mLoadingDialog = builder.create();
    }

    private void showLoading() {
        if (null != mLoadingDialog) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    private void showToast(String msg) {
        ToastManager.showToast(this, msg);
    }
}
