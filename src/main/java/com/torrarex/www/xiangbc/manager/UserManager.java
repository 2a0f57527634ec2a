/*
 * Stores the signed-in user's profile fields and several per-user flags in SPHelper under fixed
 * keys, each with a matching save and get method. Login state is derived from storage rather than
 * kept in memory: a user counts as logged in only while both the stored gid and the username are
 * non-empty. The located area is kept as JSON under one of two keys chosen by the abroad flag, so
 * that flag decides which record is saved or read. The guide-end state is also stored as JSON,
 * with failures swallowed.
 */
package com.torrarex.www.xiangbc.manager;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.bean.RealGuideBubbleBean;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.GsonUtil;

/**
 * @description 存放用户信息的管理类
 */
public final class UserManager {

    /**
     * 保存用户信息
     *
     * @param userEntity
     */
    public static void saveUser(UserEntity userEntity) {
        // A null entity writes empty strings instead of removing the keys, so isUserLoginIn
        // returns false afterwards.
        if (userEntity == null) {
            // 置空
            saveUserName("");
            saveUserGid("");
        } else {
            // 将数据放入 sp
            saveUserName(userEntity.username);
            // The username and gid are written as given; if either one is empty, the user does not
            // count as logged in.
            saveUserGid(userEntity.gid);
        }
    }

    /**
     * 保存用户名
     *
     * @param userName 用户名
     */
    public static void saveUserName(String userName) {
        SPHelper.getInstance().put("key_user_name", userName);
    }

    /**
     * 获取用户名
     *
     * @return String
     */
    public static String getUserName() {
        return SPHelper.getInstance().getString("key_user_name");
    }

    /**
     * 保存用户 gid
     *
     * @param userGid 用户 gid
     */
    public static void saveUserGid(String userGid) {
        SPHelper.getInstance().put("key_user_gid", userGid);
    }

    /**
     * 获取用户 gid
     *
     * @return String
     */
    public static String getUserGid() {
        // Read by isUserLoginIn together with the username to decide the login state.
        return SPHelper.getInstance().getString("key_user_gid");
    }

    /**
     * 保存用户手机号
     *
     * @param phoneNum 手机号
     */
    public static void saveUserPhone(String phoneNum) {
        SPHelper.getInstance().put("users_phone", phoneNum);
    }

    /**
     * 获取用户手机号
     *
     * @return String
     */
    public static String getUserPhone() {
        return SPHelper.getInstance().getString("users_phone");
    }

    /**
     * 保存用户头像
     *
     * @param avatar 用户头像
     */
    public static void saveUserAvatar(String avatar) {
        SPHelper.getInstance().put("users_avatar", avatar);
    }

    /**
     * 获取用户头像
     *
     * @return String
     */
    public static String getUserAvatar() {
        return SPHelper.getInstance().getString("users_avatar");
    }

    /**
     * 保存紧急联系人名称
     * @param contactsName
     */
    public static void saveContactsName(String contactsName){
        SPHelper.getInstance().put("key_contacts_name",contactsName);
    }
     /**
      * 获取当前紧急联系人名称
      *
      * @return String
      */
    public static String getContactsName() {
        return SPHelper.getInstance().getString("key_contacts_name");
    }


    /**
     * 判断是否登录
     *
     * @return boolean
     */
    public static boolean isUserLoginIn() {
        String userGid = getUserGid();
        String userName = getUserName();

        // Both values must be non-empty; for example, a stored gid with an empty name returns
        // false.
        return !TextUtils.isEmpty(userGid)
                && !TextUtils.isEmpty(userName);
    }

    /**
     * 保存设备时间与服务端时间的差值
     *
     * @param offset 时间误差
     */
    public static void saveTimeOffsets(long offset) {
        // Stored as a long under its own key.
        SPHelper.getInstance().put("difference_time_mills", offset);
    }

    /**
     * 获取设备时间与服务端时间的差值
     *
     * @return offset 时间误差
     */
    public static long getTimeOffsets() {
        // Defaults to 0 when nothing was saved, so adding the offset then changes nothing.
        return SPHelper.getInstance().getLong("difference_time_mills", 0L);
    }

    /**
     * 保存是否启动
     *
     * @param isLaunched
     */
    public static void saveIsLaunched(boolean isLaunched) {
        SPHelper.getInstance().put("is_launched", isLaunched);
    }

    /**
     * 判断是否启动
     *
     * @return boolean
     */
    public static boolean isLaunched() {
        return SPHelper.getInstance().getBoolean("is_launched");
    }


    /**
     * 保存是否已经看过引导页
     *
     * @param isWelcomed boolean
     */
    public static void saveIsWelcomed(boolean isWelcomed) {
        SPHelper.getInstance().put("is_welcomed", isWelcomed);
    }

    /**
     * 是否已经看过引导页
     *
     * @return boolean
     */
    public static boolean isWelcomed() {
        return SPHelper.getInstance().getBoolean("is_welcomed");
    }

    /**
     * 保存已经同意会员协议，隐私管理等弹窗
     *
     */
    public static void saveIsAgreeMembershipPrivacy() {
        // Takes no argument and always stores true, so this class can set the flag but never reset
        // it.
        SPHelper.getInstance().put("is_agreed_membership_agreement_privacy_rule", true);
    }
    /**
     * 是否已经同意会员协议，隐私管理等弹窗
     *
     * @return boolean
     */
    public static boolean isAgreeMembershipPrivacy() {
        return SPHelper.getInstance().getBoolean("is_agreed_membership_agreement_privacy_rule");
    }

    public static void saveIsAbroad(boolean isAbroad) {
        SPHelper.getInstance().put("key_is_abroad",isAbroad);
    }

    public static boolean isAbroad() {
        // Chooses which of the two area keys the locate methods use.
        return SPHelper.getInstance().getBoolean("key_is_abroad");
    }

    /**
     * 获取定位的包含省市县数据的对象,按当前是否海外选择数据
     *
     * @return
     */
    public static AreaParams getLocateProvinceCityCounty() {

        // The key is picked from the abroad flag stored at call time.
        return getLocateProvinceCityCounty(isAbroad());
    }

    public static AreaParams getLocateProvinceCityCounty(boolean isAbroad) {
        // Each region mode has its own key, so changing the abroad flag reads a different,
        // possibly empty record rather than converting the old one.
        String json = SPHelper.getInstance().getString(isAbroad? "key_locate_province_city_county_abroad" : "key_locate_province_city_county");

        // Empty or missing text returns null without calling the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.parseJson(json, AreaParams.class);
    }

    /**
     * 存储定位的包含省市县数据的对象,按当前是否海外选择存储位置
     */
    public static void saveLocateProvinceCityCounty(AreaParams param) {
        // The key comes from isAbroad() at save time, so the abroad flag must be set first or the
        // area lands in the other slot. A null param stores null under that key.
        if (param == null) {
            SPHelper.getInstance().put(isAbroad() ? "key_locate_province_city_county_abroad" : "key_locate_province_city_county", null);
        } else {
            // The JSON written here is what getLocateProvinceCityCounty parses back.
            SPHelper.getInstance().put(isAbroad() ? "key_locate_province_city_county_abroad" : "key_locate_province_city_county", GsonUtil.toJson(param));
        }
    }
    /**
     * 保存订单是否为托管类型
     * @param isTrusteeship
     */
    public static void saveIsOrderTypeTrusteeShip(boolean isTrusteeship){
        // Stores a single global flag, not one per order.
        SPHelper.getInstance().put("is_trusteeship", isTrusteeship);
    }
    /**
     * 订单是否为托管类型
     * @return
     */
    public static boolean isOrderTypeTrusteeShip(){
        return SPHelper.getInstance().getBoolean("is_trusteeship");
    }

    /**
     * 保存页签数量
     * @param pagerAmount
     */
    public static void savePagerAmount(int pagerAmount){
        SPHelper.getInstance().put("key_pager_amount", pagerAmount);
    }
    /**
     * 获取页签数量
     * @return
     */
    public static int getPagerAmount(){
        // Read back with SPHelper's getInt and no explicit default.
        return SPHelper.getInstance().getInt("key_pager_amount");
    }

    /**
     * 保存订单引导结束时的状态
     * @param bean
     */
    public static void saveRealOrderGuideEnd(RealGuideBubbleBean bean) {
        // Any exception from serialising or writing is caught and dropped, so the caller is never
        // told that the save failed.
        try {
            String json = GsonUtil.toJson(bean);
            SPHelper.getInstance().put("used_real_order_guide_end", json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取订单引导结束时的状态
     * @return RealGuideBubbleBean
     */
    public static  RealGuideBubbleBean getRealOrderGuideEnd() {
        try {
            String json = SPHelper.getInstance().getString("used_real_order_guide_end");
            // Parsed with parseJson, as the area getter is; any exception while reading or parsing
            // returns null.
            return GsonUtil.parseJson(json, RealGuideBubbleBean.class);
        } catch (Exception e) {
           return null;
        }
    }
}
