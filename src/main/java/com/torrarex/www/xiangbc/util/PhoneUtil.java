/*
 * Android helpers for placing a phone call, opening this app's settings page, copying text to the
 * clipboard, reading version name and manifest metadata, opening an app-store page, and checking
 * phone-number formats. call is gated on the CALL_PHONE permission: when it is missing, the method
 * only requests it and returns, so the caller has to invoke call again once the permission is
 * granted. The context passed to call must be an Activity because it is cast to one. Failures in
 * the package and market helpers are caught and give a default or no action instead of an
 * exception.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.manager.ToastManager;
import com.torrarex.www.xiangbc.model.type.PermissionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话工具类
 */
public final class PhoneUtil {
    private static final String TAG = PhoneUtil.class.getSimpleName();

    /**
     * 拨打电话 未授予拨号权限时先申请权限
     */
    public static void call(Context context, String phone) {
        PermissionType permissionType = PermissionType.CALL_PHONE;
        // A context that is not an Activity makes this cast throw ClassCastException before
        // anything else happens.
        Activity activity = (Activity) context;
        // Without the permission no call is placed in this invocation; the request result reaches
        // the activity with permissionType.getType() as the request code.
        if (ContextCompat.checkSelfPermission(activity,
                permissionType.getPermission()) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permissionType.getPermission())) {
                ActivityCompat.requestPermissions(activity, new String[]{permissionType
                        .getPermission()}, permissionType.getType());
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permissionType
                        .getPermission()}, permissionType.getType());
            }
        } else {
            Dog.e(TAG, "checkPermission(): 权限已授予");
            // Only reached once the permission is granted, so an empty number is reported to the
            // user rather than being dialled.
            if (TextUtils.isEmpty(phone)) {
                ToastManager.showToast(context, "电话号码为空");
                return;
            }

            // Trimming before validation keeps surrounding spaces from failing the check or ending
            // up in the tel: URI.
            phone = phone.trim();
            boolean isPhoneValid = StrUtils.isPhoneValid(phone);
            if (isPhoneValid) {
                try {
                    String uriStr = "tel:" + phone;
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why it needs the granted permission; a SecurityException is shown to the
                    // user as a toast.
                    Intent intentMLCC = new Intent(Intent.ACTION_CALL,
                            Uri.parse(uriStr));
                    intentMLCC.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMLCC);
                } catch (SecurityException e) {
                    ToastManager.showToast(context, e.getMessage());
                }
            } else {
                ToastManager.showToast(context, "电话号码格式不正确");
            }
        }
    }

    /**
     * 跳转系统应用权限管理页面
     *
     * @param context
     */
    public static void gotoPermissionSettings(Context context) {
        // The package URI points the settings screen at this app, so the user can grant
        // permissions such as CALL_PHONE after a denial.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * 文字内容复制到粘贴板
     *
     * @param context
     * @param tips    要复制的文字
     */
    public static void copyTextToClipboard(Context context, String tips) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The string is only the clip's label; the copied content is tips.
        ClipData clipData = ClipData.newPlainText("享包车出行", tips);
        // Without a clipboard service nothing is copied and no confirmation dialog is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            DialogUtils.showWarmHintDialog(context, "已成功复制到粘贴板!");
        }
    }

    /**
     * 从包管理器获取版本名称
     */
    public static String getVersionName(Context context) {
        // Returned unchanged if the package lookup fails.
        String versionName = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 跳转市场
     *
     * @param appId
     * @param marketPackage
     */
    public static void launchAppDetail(String appId, String marketPackage) {
        try {
            // An empty appId leaves the method without launching anything.
            if (TextUtils.isEmpty(appId))
                return;
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackage))
                intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The intent is started from App.getInstance() rather than an activity, which is why
            // it carries FLAG_ACTIVITY_NEW_TASK.
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "launchAppDetail: " + e.getLocalizedMessage());
        }
    }

    /**
     * 获取应用程序清单中配置的元数据
     *
     * @param context
     * @param metaDataName
     * @return
     */
    public static String getAppMetaData(Context context, String metaDataName) {
        // Null is also returned when the key is absent or not stored as a string, because
        // Bundle.getString returns null in those cases.
        if (context == null || TextUtils.isEmpty(metaDataName))
            return null;
        String metaDataValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    metaDataValue = applicationInfo.metaData.getString(metaDataName);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaDataValue;
    }

    /**
     * 是否为有效的手机号码
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Both patterns need 11 digits, with optional parentheses around the first three and an
        // optional dash or space between groups; the first groups them 3-3-5 and the second 3-4-4,
        // e.g. "(138)123-45678" matches the first and "138 1234 5678" the second.
        Pattern pattern = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
        Matcher matcher = pattern.matcher(phone);
        Pattern pattern2 = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
        Matcher matcher2 = pattern2.matcher(phone);
        return (matcher.matches() || matcher2.matches());
    }
}
