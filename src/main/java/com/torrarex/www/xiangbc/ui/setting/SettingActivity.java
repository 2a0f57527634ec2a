/*
 * Settings screen that shows the app version and routes taps to login, sign-out, store rating, the
 * privacy policy and an update check. onViewClicked dispatches each tap; updates run checkUpdate,
 * then checkAppInstallPermission, then doUpdate, detouring through the system unknown-sources
 * screen when the install grant is missing, with onActivityResult resuming the chain. Sign-out
 * runs only after a confirmation dialog, then wipes stored preferences, posts an event, unbinds
 * the push account and hands over to LoginActivity.
 */
package com.torrarex.www.xiangbc.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SPHelper;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.ui.LoginActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.update.UpdatePrompter;
import com.torrarex.www.xiangbc.ui.update.XbcUpdater;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {

    private static final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.tv_version_info)
    TextView mTvVersionInfo;
    @BindView(R.id.tv_app_assess)
    TextView mTvAppAssess;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Tags the unknown-sources settings screen so onActivityResult can tell its result apart from
     * others.
     */
    private final int REQUEST_CODE_INSTALL_PERMISSION = 3001;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.setting);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTvVersionInfo.setText(PhoneUtil.getVersionName(this));

        String umeng_channel = PhoneUtil.getAppMetaData(this, "UMENG_CHANNEL");
        Dog.e(TAG, "umeng_channel: " + umeng_channel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than once at creation so the label is refreshed after returning
        // from LoginActivity or after the login state changes elsewhere.
        if (UserManager.isUserLoginIn()) {
            mBtnSubmit.setText(R.string.sign_out);
        } else {
            mBtnSubmit.setText(R.string.login_or_register);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.tv_privacy_policy, R.id.tv_version_info, R.id.tv_app_assess, R.id.btn_submit, R.id.tv_account_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This entry and btn_submit share logic: logged-in users get the confirmation dialog,
            // others go to login; the boolean only picks which confirmation text is shown.
            case R.id.tv_account_logout:
                if (UserManager.isUserLoginIn()) {
                    showSignOutDialog(true);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.btn_submit:
                if (UserManager.isUserLoginIn()) {
                    showSignOutDialog(false);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_app_assess:
                PhoneUtil.launchAppDetail(getString(R.string.app_pkg_name), "");
                break;
            case R.id.tv_version_info:
                checkUpdate();
                break;
            case R.id.tv_privacy_policy:
                gotoPrivacyPolicy(getString(R.string.privacy_rule), UriHelper.getUrlPrivacyRule());
                break;
        }
    }

    private void checkUpdate() {

        XbcClient.updateQuery(new EntityObserver<UpdateEntity>() {
            @Override
            public void onGot(UpdateEntity updateEntity, String msg, int code) {

                // Only response code 110 continues; any other code is logged with the server
                // message and the check stops without a toast.
                if (code != 110) {
                    Dog.e(TAG, "checkUpdate, onGot； " + msg);
                    return;
                }

                // genUpdateInfo builds update info from the server entity; only when its hasUpdate
                // flag is set does the flow move on to the permission check, otherwise the user is
                // told the app is current.
                if (XbcUpdater.getInstance().genUpdateInfo(SettingActivity.this, updateEntity).hasUpdate) {
                    checkAppInstallPermission();
                } else {
                    showToast("已经是最新版本");
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
            }

        });
    }

    private void checkAppInstallPermission() {
        // Android 8.0 以上需要授权安装
        if (Build.VERSION.SDK_INT >= 26) {
            // canRequestPackageInstalls exists only from API 26, hence the version guard; below
            // that, installing needs no per-app grant and the update starts directly.
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {

                doUpdate();
            } else {
                showAppInstallGrantDialog();
            }
        } else {
            doUpdate();
        }
    }

    private void doUpdate() {
        // Both listener callbacks do nothing, so closing or ignoring the update prompt leaves this
        // screen as it is; the third argument is passed as null.
        XbcUpdater.getInstance().doCheck(SettingActivity.this, new UpdatePrompter.OnUpdateCloseOrIgnoreClickListener() {
            @Override
            public void onClose(Dialog dialog) {

            }

            @Override
            public void onIgnore(Dialog dialog) {

            }
        }, null);
    }

    private void showAppInstallGrantDialog() {
        // Confirming the hint dialog leads to the system page where the user can allow installs
        // from this app.
        DialogUtils.showHintDialog(this, R.string.hint_grant_app_install_permission,
                view -> gotoAppInstallPermissionSetting());
    }

    private void gotoAppInstallPermissionSetting() {
        // The package: URI scopes the unknown-sources settings page to this app instead of the
        // global list.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            // On RESULT_OK the update starts at once; any other result re-runs the permission
            // check, which proceeds if the grant was given anyway and otherwise shows the hint
            // dialog again.
            if (resultCode == RESULT_OK) {
                doUpdate();
            } else {
                checkAppInstallPermission();
            }
        }
    }

    private void showSignOutDialog(boolean isLogout) {

        String signOut = getString(isLogout ? R.string.confirm_log_out : R.string.confirm_sign_out);

        DialogUtils.showSimpleDialog(this, signOut, view -> {

            // Order matters: preferences are cleared first and default data is then saved back, so
            // the stored defaults survive the wipe; reversing the two calls would erase them.
            SPHelper.getInstance().clear();
            SettingManager.saveSPHelperInitData();

            postEvent(Event.EventType.SIGN_OUT);

            MobclickAgent.onProfileSignOff();
            startActivity(LoginActivity.newIntent(this));

            // The unbind result is not awaited; both callbacks are empty and finish runs right
            // after, so unbinding completes in the background.
            aliUnbindAccount();

            // Closing this screen keeps it off the back stack, so Back from the login screen does
            // not return to settings for a signed-out user.
            finish();
        });
    }

    private void aliUnbindAccount() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    private void gotoLogin() {
        startActivity(LoginActivity.newIntent(SettingActivity.this));
    }

    private void gotoPrivacyPolicy(String title, String urlPrivacyRule) {
        startActivity(SimpleH5Activity.newIntent(this, title, urlPrivacyRule));
    }
}
