/*
 * Converts between dp, sp and pixels using the display metrics of the given Resources or Context.
 * It also reads the screen width, screen height and status bar height in pixels. Each conversion
 * multiplies or divides by a density factor and adds 0.5 before casting to int, which rounds
 * positive values to the nearest whole number.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DensityUtils {

    /**
     * 根据手机的分辨率从dp 转成为px
     */
    public static int dpToPx(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转成为dp
     */
    public static int pxToDp(Resources resources, float px) {
        final float scale = resources.getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从sp 转成为px
     */
    public static int spToPx(Resources resources, float sp) {
        // sp conversions use scaledDensity rather than density, so the user's font size setting
        // changes the result.
        final float scale = getScaledDensity(resources);
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转成为sp
     */
    public static int pxToSp(Resources resources, float px) {
        final float scale = getScaledDensity(resources);
        return (int) (px / scale + 0.5f);
    }

    private static float getScaledDensity(Resources resources) {
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.scaledDensity;
    }

    /**
     * dp转px
     *
     * @param ctx 上下文
     */
    public static int dp2px(Context ctx, float dp) {
        float scale;
        // If the context or its resources cannot be read, the value is returned truncated and
        // unscaled, as if the density were 1.
        try {
            scale = ctx.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param ctx 上下文
     */
    public static int px2dp(Context ctx, float px) {
        float scale;
        try {
            scale = ctx.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取手机屏幕的宽度
     *
     * @param context 上下文环境
     * @return 返回手机屏幕的分辨率的宽度，单位是px
     */
    @SuppressWarnings("deprecation")
    public static int getPhoneWidthPixels(Context context) {
        int widthPixels;

        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // With no window manager the metrics are never filled, so the width comes from a freshly
        // constructed DisplayMetrics.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        widthPixels = displayMetrics.widthPixels;
        return widthPixels;
    }

    /**
     * 获取手机屏幕的高度
     *
     * @param context 上下文环境
     * @return 返回手机屏幕的分辨率的高度，单位是px
     */
    @SuppressWarnings("deprecation")
    public static int getPhoneHeightPixels(Context context) {
        int heightPixels;

        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        heightPixels = displayMetrics.heightPixels;
        return heightPixels;
    }

    /**
     * 获取屏幕状态栏的高度
     *
     * @param activity Activity
     * @return 高度
     */
    public static int getStatusHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        // The top of the visible window frame is taken as the status bar height, and only when it
        // is 0 is the fallback below used.
        int statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            try {
                // The fallback reads the status_bar_height field of the platform's internal dimen
                // class by reflection to get a resource id, then resolves that id to a pixel size.
                // Any listed failure only prints a stack trace, and the method returns 0.
                Class<?> internalClass = Class.forName("com.android.internal.R$dimen");
                Object internalobj = internalClass.newInstance();
                int sbar = Integer.parseInt(internalClass.getField("status_bar_height").get(internalobj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(sbar);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
