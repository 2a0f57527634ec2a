/*
 * Shows short, centred toasts with a custom layout and keeps only the latest one in a static
 * field, so each new call cancels the toast before it. The two-argument form forwards -1 as the
 * icon id, which the main method treats as no icon.
 */
package com.torrarex.www.xiangbc.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.www.xiangbc.R;

/**
 * Toast 管理器
 *
 */

public class ToastManager {

    /**
     * Holds the most recent toast so the next call can cancel it; it is shared by all callers.
     */
    private static Toast sToast;

    public static void showToast(Context context, String strMessage) {
        showToast(context, strMessage, -1);
    }

    /**
     * @param context
     * @param message
     * @param iconId  小图标
     */
    public static void showToast(Context context, String message, int iconId) {
        // Cancelling comes before the null-context check, so a call with a null context still
        // dismisses the current toast and then shows nothing.
        if (sToast != null) {
            sToast.cancel();
        }
        if (context == null) {
            return;
        }
        sToast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        //加载 toast 自定义布局
        View rootView = inflater.inflate(R.layout.widget_toast, null);
        TextView tvToast = rootView.findViewById(R.id.tv_toast);
        // Any other id is drawn to the left of the text at its intrinsic size; -1 clears all four
        // compound drawables.
        if (iconId != -1) {
            tvToast.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        } else {
            tvToast.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvToast.setText(message);
        // The inflated custom view replaces the default toast view, so the message appears only in
        // tv_toast.
        sToast.setView(rootView);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
    }

}
