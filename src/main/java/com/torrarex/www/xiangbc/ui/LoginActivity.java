/*
 * Signs a user in by one-tap carrier verification through UMVerifyHelper, or by phone number and
 * SMS code, then stores the user and opens HomeActivity. onCreate closes other activities, fetches
 * the app config and starts a one-tap attempt. That attempt builds the token listener, the auth
 * page config and a token request after a 300 ms delay, and a token that arrives is exchanged with
 * the server. The phone route first checks the number with the server, then branches to login or
 * register by response code. Each server success goes through saveResult. mIsFirst, shared by
 * onCreate and the token listener, keeps the failure toast off the first automatic attempt.
 */
package com.torrarex.www.xiangbc.ui;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.config.AuthPageConfig;
import com.torrarex.www.xiangbc.config.BaseUIConfig;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.model.params.AppTrackParams;
import com.torrarex.www.xiangbc.model.type.AppTrackAppType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.util.DeviceUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.SettingUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.tencent.qcloud.tim.uikit.utils.Constants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * LoginFragment calls back into this activity both for SMS login and to start one-tap login again.
 */
public class LoginActivity extends BaseFragmentActivity implements LoginFragment.OnLoginOrRegisterCallback, LoginFragment.OnToOneKeyLoginCallback {

    public static final String TAG = "LoginActivity";

    /**
     * Set in sdkInit and set again in oneKeyLogin(), both times with mTokenResultListener; null
     * until the first delayed run of onToOneKeyLogin.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private ProgressDialog mProgressDialog;
    private UMTokenResultListener mTokenResultListener;
    /**
     * Created for each one-tap attempt, and released after a token succeeds or after any failure.
     */
    private AuthPageConfig mUIConfig;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newIntentEveryFirstInApp(Context context) {
        return new Intent(context, LoginActivity.class);
    }


    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.login);
    }

    @Override
    protected Fragment createFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 关闭除了登录页面以外的所有页面
        App.getInstance().clearAllActivityExceptThis(LoginActivity.class.getSimpleName());
        getAppConfig();
        // Reset so the first automatic one-tap attempt does not show the failure toast.
        mIsFirst = true;
        onToOneKeyLogin();
    }

    /**
     * True until a token callback returns; while it is true, a failed token other than code 700000
     * closes the auth page without a toast.
     */
    private boolean mIsFirst = true;

    /**
     * Must run before BaseUIConfig.init and oneKeyLogin(), which both use the helper and the
     * listener created here.
     */
    public void sdkInit() {
        mTokenResultListener = new UMTokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                // Dismisses the dialog that getLoginToken showed; this happens on every success
                // callback.
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Code 600001 is only logged. Only 600000 carries a token, which goes to the
                    // server before the auth page is closed and the config is released.
                    if ("600001".equals(tokenRet.getCode())) {
                        Dog.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Dog.i("TAG", "获取token成功");
                        LoginActivity.this.oneKeyLogin(tokenRet.getToken());
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mUIConfig.release();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Cleared even when parsing throws, so every later failure in this activity shows
                // the toast.
                mIsFirst = false;

            }

            @Override
            public void onTokenFailed(String s) {
                Dog.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();
                // 关闭授权页
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    // Code 700000 finishes this activity. Any other code shows the SMS fallback
                    // toast only when this is not the first attempt. For example, a failure on the
                    // attempt started in onCreate shows nothing, while the same failure after the
                    // fragment asks for one-tap again shows the toast.
                    if ("700000".equals(UMTokenRet.fromJson(s).getCode())) {
                        finish();
                    } else {
                        if (!mIsFirst) {
                            showToast("一键登录失败，请用短信验证码登录");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIsFirst = false;
                // Released after each failure, so the next onToOneKeyLogin builds a fresh config.
                mUIConfig.release();
            }
        };
        try {
            mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(LoginActivity.this, mTokenResultListener);
            String info = "YOUR_UMVERIFY_AUTH_SDK_INFO";
            mPhoneNumberAuthHelper.setAuthSDKInfo(info);
        } catch (Exception e) {
        }
    }

    //点击手机号码登录事件
    @Override
    public void onLoginOrRegister(final String phone, final String captcha, final boolean fromRegister) {
        // This spinner is dismissed in onFailed; for codes 108 and 112, the login or register call
        // shows and dismisses its own spinner.
        showLoading();
        XbcClient.userCheck(phone, new EntityObserver<UserEntity>() {
            @Override
            protected void onGot(UserEntity entity, String message, int code) {
                // The response code picks the path: 108 goes to login and 112 to register; any
                // other code does nothing.
                switch (code) {
                    case 108:
                        // 登录
                        login(phone, captcha);
                        break;
                    case 112:
                        // 注册
                        register(phone, captcha);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
                dismissLoading();
            }
        });
    }

    @Override
    public void onToOneKeyLogin() {
        // Setup is posted 300 ms later on the calling thread's looper. Any exception in setup is
        // printed and ends this attempt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    sdkInit();
                    // Order matters: sdkInit creates the helper that the config is bound to, and
                    // the config must exist before oneKeyLogin() calls configAuthPage.
                    mUIConfig = BaseUIConfig.init(Constants.UI_TYPE.FULL_PORT, LoginActivity.this, mPhoneNumberAuthHelper);
                    oneKeyLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Exchanges the carrier token for a user. If is_new_user is 1, saveResult takes the register
     * path, so a first-time user gets HomeActivity.newIntentRegisterUser.
     */
    private void oneKeyLogin(String token) {
        showLoading();
        XbcClient.userOneKeyLogin(token,
                new EntityObserver<UserEntity>() {
                    @Override
                    protected void onGot(UserEntity entity, String message, int code) {
                        if (entity.is_new_user == 1) {
                            saveResult(entity, true);
                        } else {
                            saveResult(entity);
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
    public void onBackPressed() {
        // Back exits through SettingUtils.systemExit instead of returning to a previous screen.
        SettingUtils.systemExit(this);
    }

    private void login(String phone, String captcha) {
        showLoading();
        XbcClient.userFastLogin(phone, captcha, new EntityObserver<UserEntity>() {
            @Override
            protected void onGot(UserEntity entity, String message, int code) {
                saveResult(entity);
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

    private void register(String phone, String captcha) {
        showLoading();
        XbcClient.userRegister(phone, captcha, new EntityObserver<UserEntity>() {
            @Override
            protected void onGot(UserEntity entity, String message, int code) {
                saveResult(entity, true);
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
     * The timeout is handed to the SDK unchanged; oneKeyLogin() passes 5000. The result arrives in
     * mTokenResultListener, which hides the dialog shown here.
     */
    public void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(LoginActivity.this, timeout);
        showLoadingDialog("正在唤起授权页");
    }

    private void oneKeyLogin() {
        // Fetched again with the application context, reusing the listener that sdkInit built.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    /**
     * Saves the privacy agreement and the user, sets RESULT_OK for a caller waiting on a result,
     * posts SIGN_OUT and records the sign-in with entity.username. isRegister only chooses which
     * HomeActivity intent to start; this activity finishes either way.
     */
    private void saveResult(UserEntity entity, boolean isRegister) {
        SettingManager.saveLoginIsAgreePrivate(true);
        UserManager.saveUser(entity);
        setResult(RESULT_OK);
        postEvent(Event.EventType.SIGN_OUT);
        // 统计用户
        MobclickAgent.onProfileSignIn(entity.username);
        if (isRegister) {
            startActivity(HomeActivity.newIntentRegisterUser(this, 0));
            finish();
        } else {
            // 登录成功
            startActivity(HomeActivity.newIntent(this, 0));
            finish();
        }
    }

    private void saveResult(UserEntity entity) {
        saveResult(entity, false);
    }

    public void showLoadingDialog(String str) {
        // The dialog is created once and reused; later calls only replace the message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(LoginActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(str);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if no dialog has ever been shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds tracking params from the Android ID, IMEI, IP address and the OAID when one is
     * present; a new registration also sets the register active type. A report is sent only while
     * SettingManager.getAppTrack() is false, and a successful response sets it to true, so no
     * report is sent after one succeeds.
     */
    private void appTrack(boolean isNewRegisterUser) {
        Context context = this;
        // onChanged may run each time the OAID LiveData emits while this activity is at least
        // started.
        SettingUtils.getOaId(this).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String oaId) {
                AppTrackParams params = new AppTrackParams();
                if (isNewRegisterUser) {
                    params.setAndroidid(DeviceUtils.getAndroidId(context));
                    params.setImei(DeviceUtils.getIMEI(context));
                    params.setIpua(DeviceUtils.getIPAddress());
                    params.setActive_type(AppTrackAppType.TRACK_REGISTER.getType());
                    if (!TextUtils.isEmpty(oaId)) {
                        params.setOaid(oaId);
                    }
                } else {
                    params.setAndroidid(DeviceUtils.getAndroidId(context));
                    params.setImei(DeviceUtils.getIMEI(context));
                    params.setIpua(DeviceUtils.getIPAddress());
                    if (!TextUtils.isEmpty(oaId)) {
                        params.setOaid(oaId);
                    }
                }
                if (!SettingManager.getAppTrack()) {
                    XbcClient.appTrack(params, new EntityObserver<Object>() {

                        @Override
                        protected void onGot(Object data, String message, int code) {
                            Dog.e(TAG, "doAppTrack: onGot " + message);
                            SettingManager.saveAppTrack(true);
                        }

                        @Override
                        protected void onFailed(String message) {
                            super.onFailed(message);
                            Dog.e(TAG, "doAppTrack: onFailed " + message);
                        }

                        @Override
                        protected void onFinished() {
                            super.onFinished();
                            Dog.e(TAG, "doAppTrack: onFinished ");
                        }
                    });
                }
            }
        });
    }

    private void getAppConfig() {
        // 获取app配置
        XbcClient.getAppConfig(new EntityObserver<AppConfigEntity>() {
            @Override
            protected void onGot(AppConfigEntity entity, String message, int code) {
                // The config is saved even when it is null. The day limit is parsed only from a
                // non-null entity: an xbc_maxday of "30" sets TRIP_INTERVAL_DAYS to 30, while a
                // non-numeric value leaves it unchanged.
                SettingManager.saveAppConfigEntity(entity);
                if (entity != null) {
                    try {
                        // 设置天数
                        TimeUtils.TRIP_INTERVAL_DAYS = Long.parseLong(entity.xbc_maxday);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
