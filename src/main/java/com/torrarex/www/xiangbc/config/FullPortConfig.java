/*
 * Configures the one-tap login page in portrait, full-screen mode on the shared verify helper.
 * configAuthPage registers a click listener that reacts to the page's control codes. It then
 * replaces any custom views with a single switch-login text view from initSwitchView, and finally
 * installs page styling, privacy links and screen orientation as one config object. Both the
 * listener and the switch view close the login page through mAuthHelper, and the parent's release
 * clears what this method registers.
 */
package com.torrarex.www.xiangbc.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;

import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.ui.HintDialogActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竖屏，全屏模式授权页配置
 */
public class FullPortConfig extends BaseUIConfig {

    public static final String TAG = "FullPortConfig";

    public FullPortConfig(Activity activity, UMVerifyHelper mUMVerifyHelper) {
        super(activity, mUMVerifyHelper);
    }

    @Override
    public void configAuthPage() {
        // The SDK passes a code and a JSON string, and the JSON is parsed before the switch; a
        // string that isn't valid JSON raises JSONException, so the handler then takes no action
        // for any code.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    JSONObject jb = new JSONObject(jsonObj);
                    switch (code) {
                        case "700000":
                            Dog.e(TAG,"点击了授权页默认返回按钮");
                            // Closes the login page and also finishes the hosting activity, unlike
                            // the switch view below, which only closes the page.
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        case "700001":
                            Dog.e(TAG,"点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            // When isChecked in the JSON is false a hint activity opens;
                            // getBoolean throws if the key is missing, which lands in the catch
                            // with no action.
                            if(!jb.getBoolean("isChecked")){
                                mActivity.startActivity(HintDialogActivity.newIntent(mActivity));
                            }
                            break;
                        case "700003":
                            Dog.e(TAG,"checkbox状态变为" + jb.getBoolean("isChecked"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });

        //自定义控件
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Earlier custom views and XML configs are cleared before the switch view is added, so
        // views registered by previous calls are not kept alongside the new one.
        mAuthHelper.removeAuthRegisterViewConfig();


        // The switch view sits 500dp down inside the body root view; tapping it only quits the
        // login page and leaves mActivity open.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(500))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitLoginPage();
                    }
                })
                .build());

        //设置授权界面方向，8.0 系统跟随下层Activity的方向，其余为传感器竖屏
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API level 26 the page follows the orientation of the activity beneath it; every other
        // level uses sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Privacy link URLs come from UriHelper, and the privacy checkbox starts in the state
        // returned by SettingManager.getLoginIsAgreePrivate.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setNavColor(Color.parseColor("#FFFFFF"))
                .setNavText("")
                .setNavTextColor(Color.BLACK)
                .setNavReturnHidden(true)
                .setNavReturnImgPath("ic_backward")//图片
                .setWebNavTextColor(Color.BLACK)
                .setWebNavColor(Color.parseColor("#FFFFFF"))
                .setWebViewStatusBarColor(Color.parseColor("#FFFFFF"))
                .setPrivacyOffsetX(0)
                .setPrivacyOffsetY(350)
                .setAppPrivacyOne("《会员协议》", UriHelper.getUrlMemberAgreement())
                .setAppPrivacyTwo("《隐私条款》", UriHelper.getUrlPrivacyRule())
                .setWebNavReturnImgPath("ic_backward")//图片
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#00A9F1"))
                .setCheckedImgPath("selector_check")
                .setCheckBoxHeight(20)
                .setCheckBoxWidth(20)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setDialogBottom(true)//设置弹窗底部
                .setStatusBarColor(Color.parseColor("#FFFFFF"))//设置状态栏颜色
                .setStatusBarUIFlag(0)
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("login_bg")//logo
                .setLogBtnBackgroundPath("bg_login_btn")//登录按钮背景
                .setLogBtnTextColor(Color.BLACK)//登录按钮文字颜色
                .setScreenOrientation(orientation)
                .setPrivacyState(SettingManager.getLoginIsAgreePrivate())
                .create());

    }

    /**
     * Shows a dialog with a fixed title, the given hint as its message, and a single neutral
     * button that has no click listener.
     */
    protected void showHintDialog(String hint){
        new CustomAlertDialog.Builder(mActivity)
                .setTitle("温馨提示")
                .setMessage(hint)
                .setNeutralButton("确定", null)
                .create()
                .show();
    }

}
