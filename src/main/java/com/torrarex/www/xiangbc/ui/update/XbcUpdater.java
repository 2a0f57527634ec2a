/*
 * Runs the app's update check through the update library, using a single shared instance. doCheck
 * posts fixed form parameters to the check endpoint, parses the JSON reply into an UpdateInfo,
 * hands prompting to UpdatePrompter, and reports failures through OnUpdateFailedCallback. Whether
 * an update exists is decided by comparing version names, each folded into one integer by
 * getVersionNameSum.
 */
package com.torrarex.www.xiangbc.ui.update;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.model.bean.BaseBean;
import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;

import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import java.lang.reflect.Type;

public class XbcUpdater {

    private static final String TAG = XbcUpdater.class.getSimpleName();
    private static XbcUpdater sInstance;
    private static final Object atom = new Object();

    private XbcUpdater() {
    }

    public static XbcUpdater getInstance() {
        // Creating and reading the instance both happen under the lock on atom, so threads that
        // call at the same time share one instance.
        synchronized (atom) {
            if (sInstance == null) {
                sInstance = new XbcUpdater();
            }
            return sInstance;
        }
    }

    public void doCheck(Context context, UpdatePrompter.OnUpdateCloseOrIgnoreClickListener closeOrIgnoreClickListener,
                        final OnUpdateFailedCallback callback) {
        Dog.e("检查url：" + getCheckUrl());
        UpdateManager.create(context)
                .setUrl(getCheckUrl())
                .setPostData(getCheckUrlParams())
                .setParser(source -> {// 输入：服务器返回的数据       输出：封装后的UpdateInfo
                    Dog.e(TAG, "查询url返回结果：" + source);
                    // The reply is parsed twice: first as a BaseBean only to check errCode. Only
                    // code 110 leads to the typed parse; any other code, an unparsable-to-null
                    // reply or missing resData makes the parser return null.
                    BaseBean baseBean = new Gson().fromJson(source, BaseBean.class);
                    if (baseBean != null && baseBean.errCode == 110) {
                        // The anonymous TypeToken subclass keeps the generic argument at runtime,
                        // so Gson fills resData as an UpdateEntity.
                        Type type = new TypeToken<BasicBean<UpdateEntity>>() {
                        }.getType();
                        BasicBean<UpdateEntity> entity = new Gson().fromJson(source, type);
                        if (entity != null && entity.resData != null) {
                            Dog.e(TAG, "parse: entity --> " + entity.resData);
                            return genUpdateInfo(context, entity.resData);
                        }
                    }
                    return null;
                })
                .setPrompter(new UpdatePrompter(context, closeOrIgnoreClickListener))
                .setWifiOnly(false)
                .setManual(true)
                .setOnFailureListener((UpdateError e) -> {
                    Dog.e(TAG, "doCheck: onFailure --> " + e.getMessage());
                    // The callback is optional; when it is absent, the failure is only logged.
                    if (callback != null) {
                        callback.onFailed(e.toString());
                    }
                })
                .check();
    }

    private String getCheckUrl() {
        // The check address is the shared API base with a fixed path appended.
        return UriHelper.END_POINT_API + "Groupdatas/androiupdate";
    }

    /**
     * 将 UpdateEntity 转化成 ezy.boost.update.UpdateInfo
     */
    public UpdateInfo genUpdateInfo(Context context, UpdateEntity updateInfoEntity) {
        UpdateInfo updateInfo = new UpdateInfo();
        // A null entity gives a fresh UpdateInfo with no fields filled from the server.
        if (updateInfoEntity == null) return updateInfo;
        // hasUpdate comes only from comparing version names; the numeric version_code is copied
        // below but takes no part in this decision.
        updateInfo.hasUpdate = isNewerVersion(context, updateInfoEntity.versionName); // if has new version or not
        // The server sends these flags as strings, and only "Y" reads as true.
        updateInfo.isSilent = isTrue(updateInfoEntity.isSilent);
        updateInfo.isForce = isTrue(updateInfoEntity.isForce);
        updateInfo.isAutoInstall = isTrue(updateInfoEntity.isAutoInstall);
        updateInfo.isIgnorable = isTrue(updateInfoEntity.isIgnorable);
        updateInfo.versionCode = NumUtils.getInt(updateInfoEntity.version_code);
        updateInfo.versionName = updateInfoEntity.versionName;
        updateInfo.updateContent = updateInfoEntity.updateContent;
        updateInfo.url = updateInfoEntity.url;
        updateInfo.md5 = updateInfoEntity.md5;
        updateInfo.size = NumUtils.getLong(updateInfoEntity.size);
        return updateInfo;
    }

    private boolean isNewerVersion(Context context, String newVersionName) {
        return isNewerVersion(PhoneUtil.getVersionName(context), newVersionName);
    }

    /**
     * compare if new version is newer than the current version or not
     *
     * @param oldVersionName current version number
     * @param newVersionName new version number
     * @return true if the new version is newer than the current version, false otherwise
     */
    private boolean isNewerVersion(String oldVersionName, String newVersionName) {
        // The comparison is strictly greater, so equal versions are not an update; "1.2.0" and
        // "1.2" both give 1002000 and count as equal.
        return getVersionNameSum(newVersionName) > getVersionNameSum(oldVersionName);
    }

    /**
     * i.e.  versionName = "1.0.0" get the result:1000000
     * versionName = "2.1" get the result:2001000
     * versionName = "3" get the result for 3000000
     *
     * @param versionName the name of format with 'x.y.z' number
     */
    private int getVersionNameSum(String versionName) {
        if (TextUtils.isEmpty(versionName)) return 0;
        String[] va = versionName.split("\\.");
        int va_x = 0, va_y = 0, va_z = 0;
        if (va.length == 1) {
            va_x = NumUtils.getInt(va[0]);
        } else if (va.length == 2) {
            va_x = NumUtils.getInt(va[0]);
            va_y = NumUtils.getInt(va[1]);
        } else if (va.length >= 3) {
            va_x = NumUtils.getInt(va[0]);
            va_y = NumUtils.getInt(va[1]);
            va_z = NumUtils.getInt(va[2]);
        }
        return va_x * 1000000 + va_y * 1000 + va_z;
    }

    public boolean isTrue(String s) {
        // The match is exact and case-sensitive, so "y" or null gives false.
        return TextUtils.equals("Y", s);
    }

    private String getCheckUrlParams() {
        // ver_type=androi:安卓  ver_app=passengers:乘客
        return "ver_type=androi&ver_app=passengers";
    }

    private String getYesOrNo(boolean isYes) {
        // Produces the same "Y"/"N" flags that isTrue reads.
        return isYes ? "Y" : "N";
    }

    /**
     * Receives the error text passed on from the check's failure listener.
     */
    public interface OnUpdateFailedCallback {
        void onFailed(String error);
    }
}
