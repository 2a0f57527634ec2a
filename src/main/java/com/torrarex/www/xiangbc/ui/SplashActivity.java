/*
 * Runs the launch sequence: after a 500 ms delay it reads the stored update info, and when that
 * marks a forced update it queries the server and runs the install-permission and update flow
 * first; otherwise a background update query, the consent step and an app-config fetch start
 * together. Consent, stored through UserManager, leads to doAppTrack, which routes to the welcome
 * pages, the login screen or home and then finishes this activity. The update failure, non-forced
 * result, ignored update and returning settings screen all fall back to initData, the consent
 * step. It also keeps the font scale at its default and finishes itself when beInjectedDebug is
 * called.
 */
package com.torrarex.www.xiangbc.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.update.UpdatePrompter;
import com.torrarex.www.xiangbc.ui.update.XbcUpdater;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.SettingUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.anti.AntiDebug;
import com.torrarex.www.xiangbc.util.anti.IAntiDebugCallback;
import com.umeng.analytics.MobclickAgent;

import ezy.boost.update.UpdateInfo;

import javax.annotation.Nonnull;

import me.jessyan.autosize.utils.AutoSizeLog;

public class SplashActivity extends FragmentActivity
        implements MembershipPrivacyDialogFragment.MembershipPrivacyCallback, IAntiDebugCallback {

    private final static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to tell
     * that screen's return apart from any other.
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 3001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so beInjectedDebug can finish it; this happens before any
        // delayed work is posted.
        AntiDebug.setAntiDebugCallback(this);
        AutoSizeLog.setDebug(false);

        super.overridePendingTransition(R.anim.zoomin, 0);
        /**
         *      1. 有新版本且强制更新，step1(更新); step2(同意协议); step3(进入App)
         *      2. 有新版本且非强制更新，直接跳转到 step2
         *      3. 无新版本，直接跳转到 step2
         */
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The choice uses update info saved by an earlier query in checkUpdate, not a
                // fresh result; if nothing was stored and the getter returns null, the else branch
                // is taken even when the server would now report a forced update.
                UpdateInfo updateInfo = SettingManager.getAppUpdateEntity();
                if (updateInfo != null && updateInfo.hasUpdate
                        && updateInfo.isForce) {  //有新版本且强制更新
                    checkUpdate(true);
                } else {
                    // Non-forced path: the update query only refreshes the stored info for the
                    // next launch, while initData and getAppConfig start at once without waiting
                    // for it.
                    checkUpdate(false);
                    initData();
                    getAppConfig();
                }
            }
        }, 500);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Waits a further 200 ms on the main thread, then routes straight away when consent was
        // stored earlier, or shows the consent dialog, whose answer returns through
        // onMembershipPrivacyAccept or onMembershipPrivacyRefuse.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (UserManager.isAgreeMembershipPrivacy()) {
                doAppTrack();
            } else {
                showMembershipPrivacyDialog();
            }
        }, 200);
    }

    /**
     * 获取应用配置信息
     */
    private void getAppConfig() {
        XbcClient.getAppConfig(new EntityObserver<AppConfigEntity>() {
            @Override
            protected void onGot(AppConfigEntity appConfigEntity,
                                 String msg, int errorCode) {
                // The entity is saved even when null; only a non-null one updates the trip
                // interval below.
                SettingManager.saveAppConfigEntity(appConfigEntity);
                if (appConfigEntity != null) {
                    try {
                        // xbc_maxday is a string, e.g. "30" sets the static field to 30L; a null
                        // or non-numeric value makes parseLong throw, the exception is printed and
                        // TRIP_INTERVAL_DAYS keeps its previous value.
                        TimeUtils.TRIP_INTERVAL_DAYS = Long.parseLong(appConfigEntity.xbc_maxday);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检测更新
     */
    private void checkUpdate(boolean isShowDialog) {
        // isShowDialog is true only on the forced path from onCreate; that branch is responsible
        // for moving the launch on, while the other branch only refreshes stored info.
        if (isShowDialog) {
            XbcClient.updateQuery(new EntityObserver<UpdateEntity>() {
                @Override
                public void onGot(UpdateEntity entity, String msg, int errorCode) {
                    // Any code other than 110 is logged and the callback calls initData, then
                    // returns.
                    if (errorCode != 110) {
                        Dog.e(TAG, "checkUpdate, onGot； " + msg);
                        initData();
                        return;
                    }
                    // The UpdateInfo is stored only when the response entity is non-null, and the
                    // next launch's check in onCreate reads it back.
                    UpdateInfo info = XbcUpdater.getInstance().genUpdateInfo(SplashActivity.this, entity);
                    if (entity != null) {
                        SettingManager.saveAppUpdateEntity(info);
                    }
                    if (!info.isSilent || info.isAutoInstall) {   // 通知栏下载，不做处理
                        // A forced update must get install permission before downloading; a
                        // non-forced or no-update result moves on to the consent step.
                        if (isShowDialog && info.hasUpdate && info.isForce) {  // 强制更新
                            checkAppInstallPermission();
                        } else {
                            initData();
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    super.onFailed(msg);
                    // A failed query does not block launch: the consent step runs as if no update
                    // existed.
                    initData();
                }
            });
        } else {
            XbcClient.updateQuery(new EntityObserver<UpdateEntity>() {
                @Override
                public void onGot(UpdateEntity entity, String msg, int errorCode) {
                    // Here a code other than 110 is only logged; onCreate has already called
                    // initData on this path, so calling it again would post a second consent
                    // check.
                    if (errorCode != 110) {
                        Dog.e(TAG, "checkUpdate, onGot； " + msg);
                        return;
                    }
                    UpdateInfo info = XbcUpdater.getInstance().genUpdateInfo(SplashActivity.this, entity);
                    if (entity != null) {
                        SettingManager.saveAppUpdateEntity(info);
                    }
                }
            });
        }
    }

    /**
     * 检测应用安装权限
     */
    private void checkAppInstallPermission() {
        // From API 26 an app needs the per-app unknown-sources grant to install a downloaded APK;
        // older versions go straight to the update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0 以上
            if (getPackageManager().canRequestPackageInstalls()) {
                doUpdate();
            } else { // 无安装应用权限
                showAppInstallGrantDialog();
            }
        } else {
            doUpdate();
        }
    }

    /**
     * 执行更新
     */
    private void doUpdate() {
        // Closing the update prompt exits the app, which is what keeps the update forced; ignoring
        // it continues to the consent step.
        XbcUpdater.getInstance().doCheck(SplashActivity.this, new UpdatePrompter.OnUpdateCloseOrIgnoreClickListener() {
            @Override
            public void onClose(Dialog dialog) {
                // 取消
                SettingUtils.systemExit(SplashActivity.this);
            }

            @Override
            public void onIgnore(Dialog dialog) {
                initData();   // 忽略
            }
        }, null);
    }

    /**
     * 展示应用权限
     */
    private void showAppInstallGrantDialog() {
        // The hint dialog's confirm action opens the unknown-sources settings page.
        DialogUtils.showHintDialog(this, R.string.hint_grant_app_install_permission, view ->
                gotoAppInstallPermissionSetting());
    }

    /**
     * 跳转应用安装权限设置
     */
    private void gotoAppInstallPermissionSetting() {
        // The package: URI scopes ACTION_MANAGE_UNKNOWN_APP_SOURCES to this app's own entry
        // instead of the list of all apps.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Dog.e(TAG, "onActivityResult: " + resultCode);
        // Only RESULT_OK from the settings screen goes on to the update; any other result or
        // request code continues to the consent step, so the permission is not asked for a second
        // time on this path.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            agreeToUpdateApp(resultCode);
        } else {
            initData();
        }
    }

    /**
     * 同意更新应用
     */
    private void agreeToUpdateApp(int resultCode) {
        if (resultCode == RESULT_OK) {
            doUpdate();
        } else {
            checkAppInstallPermission();
        }
    }

    // ********************************* 5. 权知 *******************************
    /**
     * 展示会员隐私权限
     */
    private void showMembershipPrivacyDialog() {
        // The fragment reports the user's choice through the MembershipPrivacyCallback methods
        // this activity implements.
        DialogUtils.showDialog(MembershipPrivacyDialogFragment.newInstance(), getSupportFragmentManager(),
                MembershipPrivacyDialogFragment.TAG);
    }

    /**
     * 会员隐私权限 同意
     */
    @Override
    public void onMembershipPrivacyAccept() {
        // Consent is stored first so later launches skip the dialog in initData; SDK
        // initialisation waits for consent and runs after routing has started.
        UserManager.saveIsAgreeMembershipPrivacy();
        doAppTrack();
        App.getInstance().initSDK();
    }

    /**
     * 会员隐私权限 拒绝
     */
    @Override
    public void onMembershipPrivacyRefuse() {
        // Refusing closes the splash without routing to any other screen.
        finish();
    }

    /**
     * 检测权限
     */
    private void checkPermission(@Nonnull PermissionType permissionType) {
        // A granted permission goes to onPermissionGranted; one the user denied before is not
        // requested again and routing simply proceeds; otherwise the system prompt is shown and
        // its answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissionType.getPermission())
                != PackageManager.PERMISSION_GRANTED) {  // Permission is not currently granted.
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, permissionType.getPermission())) {   // permission was previously denied. request it.
                doAppTrack();
            } else {  // You can directly ask for the permission.
                requestPermission(permissionType);
            }
        } else {
            Dog.e(TAG, "checkPermission(): 权限已授予");
            onPermissionGranted(permissionType);
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(PermissionType permissionType) {
        // The PermissionType's type value doubles as the request code, which
        // onRequestPermissionsResult maps back with getTypeByCode.
        ActivityCompat.requestPermissions(this, new String[]{permissionType.getPermission()},
                permissionType.getType());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @Nonnull String[] permissions,
                                           @Nonnull int[] grantResults) {
        // do/nothing If request is cancelled, the result arrays are empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionType permissionType = PermissionType.getTypeByCode(requestCode);
        // Routing happens whether or not the permission was granted; an empty result array, as
        // from a cancelled request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // request was granted!
            Dog.e(TAG, "onRequestPermissionsResult: 权限获取成功");
            onPermissionGranted(permissionType);
        } else {  // permission denied!
            Dog.e(TAG, "onRequestPermissionsResult: 权限获取失败");
            doAppTrack();
        }
    }

    /**
     * 获取权限
     */
    protected void onPermissionGranted(PermissionType permissionType) {
        doAppTrack();
    }

    private void doAppTrack() {
        // Consent and permission outcomes all meet here before the screen choice in doJump.
        doJump();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 根据用户状态跳转对应页面
     */
    private void doJump() {
        // A stored last version other than 80 is replaced by 80 and clears the welcomed flag, so
        // the welcome pages show once after that value changes; e.g. a stored 79 becomes 80 with
        // isWelcomed false, and the next launch finds 80 and skips the reset.
        if (SettingManager.getLastVersion() != 80) {
            SettingManager.saveLastVersion(80);
            UserManager.saveIsWelcomed(false);
        }
        if (UserManager.isWelcomed()) {
            gotoHome();
        } else {
            gotoWelcome();
        }
    }

    private void gotoHome() {
        // After 100 ms, logged-in users open HomeActivity with argument 0 and everyone else opens
        // the login screen; the splash finishes in both cases so back does not return to it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserManager.isUserLoginIn()) {
                    startActivity(HomeActivity.newIntent(SplashActivity.this, 0));
                } else {
                    startActivity(LoginActivity.newIntentEveryFirstInApp(SplashActivity.this));
                }
                finish();
            }
        }, 100);
    }

    private void gotoWelcome() {
        // WelcomeActivity sets the welcomed flag itself, so this path is taken once until the
        // version check in doJump clears it again.
        startActivity(WelcomeActivity.newIntent(this));
        finish();
    }

    /**
     * 防止app 字体被修改
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Calling getResources here resets a non-default font scale before the superclass
            // handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // When the user's font scale is not 1, e.g. 1.15, the configuration is replaced with
        // defaults so text keeps its designed size; setToDefaults resets every Configuration
        // field, not only fontScale, before the update is applied.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void beInjectedDebug() {
        // The callback may arrive off the main thread, so finish is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
