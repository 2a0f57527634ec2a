/*
 * Holds the shared state and helpers for one-tap login authorization page setups built on the
 * verify SDK helper. The static init factory picks a concrete setup by UI type, and the
 * constructor stores the activity, its application context and the helper. Subclasses then build
 * the page with initSwitchView and with the screen size fields that updateScreenSize fills in.
 * release detaches listeners and custom views from that same helper, undoing what a subclass
 * registered on it.
 */
package com.torrarex.www.xiangbc.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.DensityUtils;
import com.tencent.qcloud.tim.uikit.utils.Constants;
import com.umeng.umverify.UMVerifyHelper;

/**
 * 一键登录授权页自定义UI父类，
 */
public abstract  class BaseUIConfig implements AuthPageConfig {

    /**
     * Hosting activity; views are created with it, and the requested orientation and display
     * rotation are read from it.
     */
    public Activity mActivity;
    /**
     * Application context taken from mActivity, used for every dp and pixel conversion here.
     */
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    /**
     * Screen width and height in dp as set by updateScreenSize; both stay 0 until that method
     * runs, and for landscape they are swapped relative to the raw metrics.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;
    
    /**
     * Only FULL_PORT yields a setup; every other type returns null, so callers must check the
     * result before calling configAuthPage.
     */
    public static AuthPageConfig init(Constants.UI_TYPE type, Activity activity, UMVerifyHelper mUMVerifyHelper) {
        switch (type) {
            case FULL_PORT:
                return new FullPortConfig(activity,mUMVerifyHelper);
            default:
                return null;
        }
    
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper mUMVerifyHelper){
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = mUMVerifyHelper;
    }

   /**
     * 初始化按钮
     *
     * @param width 按钮的上边距（dp）
     * @return 切换登录方式的按钮
     */
    protected View initSwitchView(int width) {
        TextView mobileLoginSwitchTextView = new TextView(mActivity);

        //生成一个 LayoutParams 用来设置大小与位置信息
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 50)); //设置宽和高
        // The argument is used as the top margin in dp and converted to pixels, so
        // initSwitchView(500) places the view 500dp below the top of its parent.
        layoutParams.setMargins(0, DensityUtils.dp2px(mContext, width), 0, 0); //设置边距
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        //将属性赋给按钮
        mobileLoginSwitchTextView.setText(R.string.switch_login);
        mobileLoginSwitchTextView.setTextColor(Color.parseColor("#00A9F1"));
        mobileLoginSwitchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mobileLoginSwitchTextView.setLayoutParams(layoutParams);

        return mobileLoginSwitchTextView;
    }

    /**
     * 竖屏适配大小
     *
     * @param orientation 当前横竖屏幕方向
     */
    protected void updateScreenSize(int orientation) {
        // Both dimensions are read in pixels and converted to dp before any orientation decision
        // is made.
        int heightDp =
                DensityUtils.px2dp(mContext, DensityUtils.getPhoneHeightPixels(mContext));
        int widthDp = DensityUtils.px2dp(mContext, DensityUtils.getPhoneWidthPixels(mContext));
        //当前系统的方向
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        //正常应该是当前系统的方向
        int currentOrientation;

        /**
         * 方向为BEHIND时取Activity请求的方向
         */
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            // BEHIND defers to the hosting activity's requested orientation, which is then mapped
            // like any other value below.
            orientation = mActivity.getRequestedOrientation();
        }

        // Explicit landscape requests map to ROTATION_90 and portrait requests to ROTATION_180, so
        // the switch follows the requested orientation; only other values fall back to the
        // display's current rotation.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            currentOrientation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            currentOrientation = Surface.ROTATION_180;
        } else {
            currentOrientation = rotation;
        }

        switch (currentOrientation) {
            /*适配竖屏时的比例*/
            case Surface.ROTATION_90:
                // 横屏 或者横屏 适配大屏幕  将高和宽交换
            case Surface.ROTATION_270:
                // 横屏 或者横屏 适配大屏幕  将高和宽交换
                mScreenWidthDp = heightDp;
                // Example: widthDp 360 and heightDp 780 with SENSOR_LANDSCAPE give mScreenWidthDp
                // 780 and mScreenHeightDp 360.
                mScreenHeightDp = widthDp;
                break;
            case Surface.ROTATION_180:
            case Surface.ROTATION_0:
                mScreenWidthDp = widthDp;
                mScreenHeightDp = heightDp;
                break;
            // A rotation outside the four cases leaves the previously stored sizes unchanged.
            default:
                break;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Clears both listeners and all registered custom views and XML configs, so configAuthPage
        // must run again before the page shows its custom controls.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    /**
     * Does nothing on resume by default; subclasses may override it.
     */
    @Override
    public void onResume() {
    }

}
