/*
 * Shows toasts through one shared, screen-centered Toast built from App.getInstance(). Every show
 * method goes through initToast, which creates the Toast on first use and afterwards only swaps
 * its text and duration. A new message therefore replaces the one on screen instead of queuing
 * behind it.
 */
package com.torrarex.www.xiangbc.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torrarex.www.xiangbc.app.App;

/**
 * Toast统一管理类 Show Toast
 *
 *
 */
public class ToastUtils {

    private static Toast toast;

    private static Toast initToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }

        return toast;
    }
    private static Toast toast2;


    /**
     * Empty or null text is ignored here; showLong and the show overloads have no such check.
     */
    public static void showShort(CharSequence text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Toast toast1 = initToast(text, Toast.LENGTH_SHORT);
        toast1.show();
    }
    public static void showShort(int resId){
        final Toast toast1 = initToast(App.getInstance().getResources().getText(resId), Toast.LENGTH_SHORT);
        toast1.show();
    }


    public static void showLong(CharSequence text){
        CharSequence text1 = text;
        final Toast toast1 = initToast(text1, Toast.LENGTH_LONG);
        toast1.show();
    }
    public static void showLong(int resId){
        final Toast toast1 = initToast(App.getInstance().getResources().getText(resId), Toast.LENGTH_LONG);
        toast1.show();
    }

    public static void show(CharSequence text, int duration){
        final Toast toast1 = initToast(text, duration);
        toast1.show();
    }


    /**
     * The Context only resolves the string resource; display still uses the shared Toast from the
     * application instance.
     */
    public static void show(Context context, int resId, int duration) {

        show(context, context.getResources().getText(resId).toString(), duration);

    }

    public static void show(final Context context, final String text, final int duration) {
        final Toast toast1 = initToast(text, duration);
        toast1.show();
    }

}
