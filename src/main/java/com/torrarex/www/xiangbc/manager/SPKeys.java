/*
 * Preference key strings and the preference file name used with SPHelper. The values are the
 * stored keys themselves, so renaming one loses whatever was saved under it.
 */
package com.torrarex.www.xiangbc.manager;

public interface SPKeys {

    /**
     * The file name that SPHelper's constructor opens.
     */
    String PERF_NAME_USER = "user_pref";

    String SET_APP_IS_TRACK = "set_app_is_track";
    String SET_APP_OAID = "set_app_oaid";
    String SET_APP_IS_TRACK_REGISTER = "set_app_is_track_register";
    String SET_APP_CONFIG_ENTITY = "set_app_config_entity";
    String SET_APP_UPDATE_ENTITY = "set_app_update_entity";
    String SET_APP_VALUES_BY_KEY = "set_app_values_by_key";
    String SET_LAST_VERSION = "set_last_version";
    String SET_LOGIN_IS_AGREE_PRIVATE = "set_login_is_agree_private";

    /**
     * Local Key
     */
    String KEY_CONTACTS_NAME = "key_contacts_name";
    String KEY_IS_TRUSTEESHIP = "is_trusteeship";

    String KEY_VERSION_CODE = "version_code";

    /**
     * App是否是第一次启动&第一次启动标志
     */
    String KEY_IS_LAUNCHED = "is_launched";

    /**
     * 国内时间差
     */
    String KEY_DIFFERENCE_TIME_MILLS = "difference_time_mills";
    String KEY_IS_AGREED_MEMBERSHIP_AGREEMENT_PRIVACY_RULE = "is_agreed_membership_agreement_privacy_rule";

    /**
     * Location keys come in domestic and _abroad pairs, so the two area sets are saved separately.
     */
    String KEY_LOCATE_PROVINCE_CITY_COUNTY = "key_locate_province_city_county";
    String KEY_LOCATE_PROVINCE_CITY_COUNTY_ABROAD = "key_locate_province_city_county_abroad";
    String KEY_IS_ABROAD = "key_is_abroad";

    /**
     * 用户
     */
    String KEY_USERS_AVATAR = "users_avatar";
    String KEY_USERS_ROLES = "users_roles";
    String KEY_USERS_PHONE = "users_phone";
    /**
     * These keys and the IM_ ones below are written by IMManager. They hold the signature string,
     * JSON for the service group, its info and its config, the chat-screen flag, and the last
     * message id.
     */
    String KEY_USERS_IM_SIG = "users_im_sig";
    String KEY_USERS_IM_KEFU = "users_im_kefu";
    String KEY_USERS_IM_KEFU_INFO = "users_im_kefu_info";
    String IM_KEFU_CONFIG = "im_kefu_config";
    String IM_IS_IN_CHAT_ACTIVITY = "im_is_in_chat_activity";
    String IM_KEFU_LAST_MSG_ID = "im_kefu_last_msg_id";

    String KEY_USER_NAME = "key_user_name";
    String KEY_USER_GID = "key_user_gid";

    /**
     * demand起点
     */
    String KEY_START_ADDRESS = "key_start_address";

    String KEY_PAGER_AMOUNT = "key_pager_amount";

    /**
     * 运营中的城市列表
     */
    String KEY_CHARGE_CITIES = "key_charge_cities";

    /**
     * 省市县数据时间戳
     */
    String KEY_TIME_MILLIS_PROVINCES_UPDATE = "time_millis_provinces_update";

    /**
     * 城市历史选中值
     */
    String AREA_HISTORY_CITY = "area_history_city";


    /**
     * The abroad twin of AREA_HISTORY_CITY.
     */
    String AREA_HISTORY_CITY_ABROAD = "area_history_city_abroad";

    /**
     * 是否已经欢迎，无需重复展示了
     */
    String KEY_IS_WELCOMED = "is_welcomed";

    /**
     * 是否已经展示起点提示了
     */
    String SHOWED_START_ADDRESS_TIP = "showed_start_address_tip";

    /**
     * 是否已经展示终点提示了
     */
    String SHOWED_END_ADDRESS_TIP = "showed_end_address_tip";

    /**
     * 使用过的包车天数
     */
    String USED_CHARTERED_DAY = "used_chartered_day";

    /**
     * 是否使用过快速报价产品知识
     */
    String USED_QUOTA_PRODUCT_KNOW_LEDGE = "used_quota_product_know_ledge";

    /**
     * 是否使用过进行中订单结束引导
     */
    String USED_REAL_ORDER_GUIDE_END = "used_real_order_guide_end";

    /**
     * IM引导
     */
    String IM_HELLO_TIME = "im_hello_time";
    String IM_HELP_IS_SHOWED = "im_help_is_showed";
    String IM_SERVICE_OUTLINE = "im_service_outline";// 客服离线的起始时间点
    String IM_CHANGE_KEFU_IDENTITY = "im_change_kefu_identity";// 转人工时间点
    /**
     * Holds the int service-type codes IMManager stores, IS_HUMAN through IS_SERVICE_OUTLINE; the
     * two keys above hold long times.
     */
    String IM_IS_AUTO_KEYWORD = "im_is_auto_keyword";

    /**
     * 规则说明弹窗记录时间
     */
    String JYH_AUTO_SHOW_RULE_INTRO = "jyh_auto_show_rule_intro";
}
