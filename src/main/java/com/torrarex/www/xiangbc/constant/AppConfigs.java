/*
 * Central app-wide constants: SDK identifiers, paging defaults, quote limits, timing thresholds
 * and vehicle capacity limits. Derived values are computed once at class load; for example, the
 * seat total is 54 seats times 3 vehicles, giving 162.
 */
package com.torrarex.www.xiangbc.constant;

public class AppConfigs {

    /**
     * The only mutable field here; it starts false and any code can change it at runtime.
     */
    public static boolean IS_DEMO;

    public static final String UMENG_KEY = "YOUR_UMENG_KEY";

    public static final int TX_SDK_APP_ID = 0;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    // 默认展示数量
    public static final int LIMITS_DEFAULT = 20;
    // 带条件查询列表时，默认查询最大数量为100
    public static final int LIMITS_MAX = 100;
    // 默认页码
    public static final int OFFSET_DEFAULT = 1;

    // 最大允许车队报价数量
    public static final int QUOTED_MOTORCADES_COUNT_MAX = 5;
    // 报价车队中间档次
    public static final int QUOTED_MOTORCADES_COUNT_MEDIUM = 2;
    // 报价车队偏上档次
    public static final int QUOTED_MOTORCADES_COUNT_SUPERIOR = 4;

    // 短信验证码解密密钥
    public static final String SMS_CODE_ENCRYPT_KEY = "YOUR_SMS_CODE_ENCRYPT_KEY";

    // 短信验证码长度
    public static final int SMS_CODE_LENGTH = 4;

    // 默认的加载框显示时间，应该大于此时间再显示，小于此时间时间不显示
    public static final long LOADING_DIALOG_DELAY_MILL_LONG = 1000L;
    /**
     * A shorter delay in milliseconds, an alternative to the 1000ms value above.
     */
    public static final long LOADING_DIALOG_DELAY_MILLS_SHORT = 500L;

    // 图片最大上传数
    public static final int IMAGES_MAX_COUNT = 8;

    // 默认评价星级
    public static final int DEFAULT_ASSESS_STAR_COUNT = 3;

    // 用户评价可以获得的红包金额
    public static final int RED_PACKET_AMOUNT_FOR_ASSESS = 5;
    // 信誉值计算参考评价总数
    public static final int CREDIT_VALUE_AMOUNT_FOR_ASSESS = 1;

    // 定金赔偿比例
    public static final double DEPOSIT_COMPENSATION_RATE = 3d;


    // 单辆车能载入最大乘客数，副司机也算乘客
    public static final Integer MAX_VEHICLE_SEAT_FOR_PSGER = 54;

    // 可以载入车辆总数
    public static final Integer MAX_VEHICLE_AMOUNT = 3;

    // 载入车辆座位总数
    public static final Integer MAX_VEHICLES_SEATS = MAX_VEHICLE_SEAT_FOR_PSGER * MAX_VEHICLE_AMOUNT;

    // 可以预订的日期范围 ,当前日期开始的30天
    public static final Integer DAYS_MAX_BOOK = 30;

    public static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";
}
