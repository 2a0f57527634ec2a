/*
 * Persists app-level settings as key-value pairs through SPHelper. Each setting pairs a save
 * method that writes one fixed key with a getter that reads the same key. Update info and app
 * config objects are turned into JSON text with GsonUtil before storing and parsed back on read.
 * Failures are swallowed on save and mapped to null or a default object on read.
 * saveSPHelperInitData writes a batch of first-launch flags, some of them through UserManager, so
 * that later checks see onboarding, consent and the version record as already set.
 */
package com.torrarex.www.xiangbc.manager;

import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.util.GsonUtil;

import ezy.boost.update.UpdateInfo;

/**
 * @description 设置管理类，存放设置相关的键值对
 */
public class SettingManager {

    /**
     * 保存上次记录的版本
     *
     * @param versionCode 版本
     */
    public static void saveLastVersion(int versionCode) {
        SPHelper.getInstance().put("set_last_version", versionCode);
    }

    /**
     * 获取上次记录的版本
     *
     * @return 版本
     */
    public static int getLastVersion() {
        // Reads the key written by saveLastVersion, which saveSPHelperInitData also calls.
        return SPHelper.getInstance().getInt("set_last_version");
    }

    /**
     * 登录页面是否已点击同意协议与隐私政策
     *
     * @param isAgree boolean
     */
    public static void saveLoginIsAgreePrivate(boolean isAgree) {
        // This login-page consent key is separate from UserManager's membership privacy key;
        // saveSPHelperInitData sets both to true.
        SPHelper.getInstance().put("set_login_is_agree_private", isAgree);
    }

    /**
     * 登录页面是否已同意协议与隐私政策
     *
     * @return boolean
     */
    public static boolean getLoginIsAgreePrivate() {
        return SPHelper.getInstance().getBoolean("set_login_is_agree_private");
    }

    /**
     * 是否允许上传sdk数据
     *
     * @param isTrack true - 允许上传
     */
    public static void saveAppTrack(boolean isTrack) {
        SPHelper.getInstance().put("set_app_is_track", isTrack);
    }

    /**
     * 是否允许上传sdk数据
     *
     * @return true - 允许上传
     */
    public static boolean getAppTrack() {
        // Reads the same key saveAppTrack writes; the value is returned as SPHelper's getBoolean
        // gives it.
        return SPHelper.getInstance().getBoolean("set_app_is_track");
    }

    /**
     * 保存是否已注册
     *
     * @param isTrackRegister boolean
     */
    public static void saveAppTrackRegister(boolean isTrackRegister) {
        SPHelper.getInstance().put("set_app_is_track_register", isTrackRegister);
    }

    /**
     * @return true - 已注册
     */
    public static boolean getAppTrackRegister() {
        // Reads the key written by saveAppTrackRegister, kept apart from the set_app_is_track
        // permission flag.
        return SPHelper.getInstance().getBoolean("set_app_is_track_register");
    }

    /**
     * 保存oaid
     *
     * @param oaid String
     */
    public static void saveAppOAID(String oaid) {
        // The OAID string is stored exactly as passed and read back by getAppOAID.
        SPHelper.getInstance().put("set_app_oaid", oaid);
    }

    /**
     * @return String
     */
    public static String getAppOAID() {
        return SPHelper.getInstance().getString("set_app_oaid");
    }

    /**
     * 保存升级数据
     *
     * @param entity UpdateInfo
     */
    public static void saveAppUpdateEntity(UpdateInfo entity) {
        // Any exception from serialising or writing is caught and dropped, so the caller is never
        // told that the save failed.
        try {
            String json = GsonUtil.toJson(entity);
            SPHelper.getInstance().put("set_app_update_entity", json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取升级更新数据
     *
     * @return UpdateInfo
     */
    public static UpdateInfo getAppUpdateEntity() {
        try {
            String json = SPHelper.getInstance().getString("set_app_update_entity");
            // Any exception while reading or parsing makes this return null, so callers must
            // handle a missing update record.
            return GsonUtil.getInstance().fromJson(json, UpdateInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存APP config 数据
     *
     * @param entity AppConfigEntity
     */
    public static void saveAppConfigEntity(AppConfigEntity entity) {
        try {
            String json = GsonUtil.toJson(entity);
            // Stored as JSON text under its own key and read back by getAppConfigEntity.
            SPHelper.getInstance().put("set_app_config_entity", json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取app的配置信息
     *
     * @return AppConfigEntity
     */
    public static AppConfigEntity getAppConfigEntity() {
        try {
            String json = SPHelper.getInstance().getString("set_app_config_entity");
            return GsonUtil.getInstance().fromJson(json, AppConfigEntity.class);
        } catch (Exception e) {
            // Unlike getAppUpdateEntity, the exception path yields a fresh AppConfigEntity instead
            // of null.
            return new AppConfigEntity();
        }
    }

    /**
     * 保存app第一次进入APP的配置参数
     */
    public static void saveSPHelperInitData() {
        // Each of these steps is an independent key write, so their order does not change the
        // stored result. The version is recorded as the fixed value 80.
        UserManager.saveIsLaunched(true);
        //标记已看过引导页
        UserManager.saveIsWelcomed(true);
        //直接添加已同意隐私协议到SP中
        UserManager.saveIsAgreeMembershipPrivacy();
        //记录当前APP版本
        saveLastVersion(80);
        //标记登录页已同意协议与隐私政策
        saveLoginIsAgreePrivate(true);

    }
}
