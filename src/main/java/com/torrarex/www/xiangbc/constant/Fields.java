/*
 * Collects string key names, mostly snake_case, together with a few plain values such as YES,
 * under one interface. Interface fields are implicitly public static final compile-time constants,
 * so any class can read them as Fields.NAME or inherit them by implementing Fields. These strings
 * are inlined into callers at compile time, so changing one requires recompiling every user.
 * Matching on these keys is by exact string, so the spelling and case of each value, not the
 * constant's name, decide what is matched.
 */
package com.torrarex.www.xiangbc.constant;

/* 常量
 */
public interface Fields {
    /**
     * User identity keys; each value is a lowercase string except where noted further down.
     */
    String USERTYPE = "usertype";//用户类型
    String CLASS_NAME = "class_name";//当前页面仅用于校验
    String NAME = "name";
    String USERNAME = "username";
    String OTHER_NAME = "other_name";
    String GID = "gid";
    String TOKEN = "token";
    String CODE = "code";
    String KEY = "key";
    String LOCATION = "location";
    String TORZ = "torz";
    String ADDRESS = "address";
    String PHONE = "phone";
    String NICK_NAME = "nick_name";
    /**
     * USER_NICK and FACE_URL have capitalised values, unlike the snake_case keys around them, so
     * they match only keys spelled with that exact case.
     */
    String USER_NICK = "Nick";
    String HEAD_URL = "head_url";
    String FACE_URL = "FaceUrl";
    String EMAIL = "email";
    String PROVINCE = "province";
    String CITY = "city";
    String IDENTITY_CARD = "identity_card";

    /**
     * Singular and plural forms such as emails_gid and emails_gids are distinct strings and never
     * interchangeable.
     */
    String EMAILS_GID = "emails_gid";
    String EMAILS_GIDS = "emails_gids";
    String CONTACTS_GID = "contacts_gid";
    String CONTACTS_GIDS = "contacts_gids";
    String CONTACTS_PHONE = "contacts_phone";
    String CONTACTS_NAME = "contacts_name";
    String SOURCE = "source";
    String WEB_URL = "web_url";
    String VER_APP = "ver_app";
    String VER_TYPE = "ver_type";
    String APPKEY = "appkey";
    String TIMESTAMP = "timestamp";
    String SMSCODE = "smscode";
    String PASSWORD = "password";
    String STATUS = "status";
    String TAG = "tag";
    /**
     * Route keys come in matching start and end sets of province, city and area ids.
     */
    String START_CITY_ID = "start_city_id";
    String START_PROVINCE_ID = "start_province_id";
    String START_AREA_ID = "start_area_id";
    String END_PROVINCE_ID = "end_province_id";
    String END_CITY_ID = "end_city_id";
    String END_AREA_ID = "end_area_id";
    String BEGIN_TIME = "begin_time";
    /**
     * YES holds a flag value rather than a key name: the Y used by yes/no fields such as
     * is_need_invoice.
     */
    String YES = "Y";
    String END_TIME = "end_time";
    String CITY_ID = "city_id";
    String INVITE_CODE = "invite_code";//邀请码
    String PROVINCE_ID="province_id";
    String TYPE = "type";
    String BELONG_AREA = "belong_area";
    String BANK_NAME = "bank_name";
    String OPEN_BANK_ADD = "open_bank_add";
    String CARDHOLDER = "cardholder";
    String CARD_NUMBER = "card_number";
    String CAR_NUM = "car_num";
    String CAR_MODEL = "car_model";
    String PEPOLE_NUM = "pepole_num";
    String CARS_GID_ARR = "cars_gid_arr";
    String CAR_CONDITION_SCORE = "car_condition_score";//车辆状况评分
    String CAR_HEALTH_SCORE = "car_health_score";//车辆安全健康评分
    String ATTITUDE_SCORE = "attitude_score";//司机态度评分
    String ADJUESTMENT_STATUS = "adjuestment_status";//已调整状态
    String DRIVER_SERVICE_SCORE = "driver_service_score";//司机服务评分
    String DRIVER_PUNCTUALITY_SCORE = "driver_punctuality_score";//司机准时性评分
    String SERVICE_EVALUATION = "service_evaluation";//服务评价内容
    String ASSESS_GID = "assess_gid";//评价gid
    String RED_PACKET_GID = "red_packet_gid";//领取红包的gid
    String ORDER_STATUS = "order_status";//状态
    String CHARTERED_TYPE = "chartered_type";//包车类型
    String CONTACT_TYPE = "contact_type";//行程类型


    /*用车相关*/
    String DEMAND_TMP_GID = "demand_tmp_gid";         /*需求临时订单gid*/
    /**
     * Trip demand keys; several list their accepted values in trailing comments, for example
     * invoice_type 1 or 2.
     */
    String MANAGE_GID = "manage_gid";
    String BEGIN_ADDRESS = "begin_address";           /*出发地*/
    String MIDWAY_ADDRESS = "midway_address";         /*途径地*/
    String END_ADDRESS = "end_address";               /*目的地*/
    String BEGIN_LOCATION = "begin_location";         /*出发地坐标*/
    String MAN_COUNT = "man_count";                   /*人次*/
    String REQUEST_START_CITY = "request_start_city"; /*请求的出发城市ID*/
    String REQUEST_END_TIME = "request_end_time"; /*请求的出发日期》=request_end_time的需求*/
    String IS_NEED_INVOICE = "is_need_invoice";       /*是否需要发票: Y:需要；N:不需要，默认N*/
    String INVOICE_NAME = "invoice_name";             /*发票抬头*/
    String INVOICE_TYPE = "invoice_type";             /*发票类型: 1普通发票,2专用发票*/
    String INVOICE_CONSIGNEE = "invoice_consignee";   /*收货人*/
    String INVOICE_ADDRESS = "invoice_address";       /*收货地址*/
    String INVOICE_PHONE = "invoice_phone";           /*收货手机号*/
    String USE_CAR_CATEGORY = "use_car_category";     /*用车类型*/
    String REMARK = "remark";                         /*用车备注:中途停靠等要求*/
    String PROMOTION_MOTORCAR_GID = "promotion_motorcar_gid"; /*促销车队车辆GID*/

    String DEMAND_GID = "demand_gid";
    String TMP_DEMAND_GID = "tmp_demand_gid";

    String PAY_FOR_TYPE = "pay_for_type"; //服务性质(对公,对私)
    String USERS_GID = "users_gid";       //创建用户GID
    String USERS_TYPE = "users_type";     //用户身份
    /**
     * The constant name has a CAR prefix but its value is users_gid_arr, so it produces exactly
     * the key text users_gid_arr.
     */
    String CAR_USERS_GID_ARR = "users_gid_arr";      //用车人GID
    String TO = "to";                     //接受报价的车队ID（多个数据逗号分开，若空处代表全部）
    String DEMAND_PAY_GID = "demand_pay_gid"; //签约订单编号----支付
    String ONLINE_PAY_CATEGORY = "online_pay_category"; //支付类型（1只做线上；2全款线上支付）

    //        cancel_type	取消类型
//        cancel_reason  取消原因
//        cancel_remark  取消备注
    String CANCEL_TYPE = "cancel_type";
    String CANCEL_REASON = "cancel_reason";
    String CANCEL_REMARK = "cancel_remark";
    String CANCEL_PICS = "cancel_pics";

    //        推广车队ID
//        promotion_car_gid
    String PROMOTION_CAR_GID = "promotion_car_gid";

    //分页
    String PAGE = "page";
    /*每页个数*/
    String LIST_ROWS = "list_rows";
    /**
     * PAGE and LIST_ROWS describe paging; SORT and DATE sit beside them as plain keys with no
     * stated format.
     */
    String SORT = "sort";
    String DATE = "date";

    //取消行程时，修改，申请取消
    String NUMBER_TYPE = "number_type";
    String USE_STATUS = "use_status";
    String USE_TRIP = "use_trip";
    String NOTICE_STATUS = "notice_status";
    String DEMAND_TYPE = "demand_type";

    //订单类型
    String REQUSET_CATEGORY = "requset_category";

    //页面模块名称
    String FUNCTION_CATEGORY = "function_category";

    /**
     * ID keys for orders, messages and quotations; each value equals the lowercased constant name.
     */
    String ORDER_GID = "order_gid";
    //消息id
    String PUSH_DETAIL_GID = "push_detail_gid";
    String QUOTATION_OTHER_GID = "quotation_other_gid";
    String QUOTATION_CUSTODY_GID = "quotation_custody_gid";
    String QUOTATION_ADJUESTMENT_GID = "quotation_adjuestment_gid";

    String QUOTATION_GID = "quotation_gid";
    /**
     * These two values name banner positions rather than fields, and they are compared as exact
     * strings, including any whitespace.
     */
    String HOME_BANNER_HEADER = "mobile_home_banner ";//头部轮播图
    String HOME_BANNER_FOOTER = "mobile_home_bottom_banner"; //底部轮播图

    String USE_REMARK = "use_remark";
    /*定位相关字段*/
    String EXPRESS_TAX_NO = "express_tax_no";//物流快递号
    String ROUTE_STRATEGY_ID = "route_strategy_id";//线路id
    String POSITION_SOURCE = "position_source";//位置来源，1=高德，2=后台数据库，默认高德
    String POSITION_CITY_ID = "position_city_id";//行车位置城市ID
    String IDENTITY_USERS_GID = "identity_users_gid";//被分享用户gid
    String URI_USERS_GID = "uri_users_gid";//分享用户gid
    String SHARE_USERS_GID = "share_users_gid";//被分享用户gid

    /**
     * Content and profile keys with no notes; each value equals the lowercased constant name.
     */
    String CARD_GID = "card_gid";
    String CONTENT = "content";
    String IMAGES = "images";
    String IS_BIND_DEMAND = "is_bind_demand";
    String OUT_TYPE = "out_type";
    String PHOTOS_URL = "photos_url";
    String SYN_STATUS = "syn_status";
    String TRUE_NAME = "true_name";
    String USE_TYPE = "use_type";
    String WXSAOMA = "wxsaoma";

}
