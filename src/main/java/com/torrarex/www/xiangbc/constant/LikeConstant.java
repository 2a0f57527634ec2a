/*
 * Holds the two like-type codes, 1 and 0, as int constants.
 */
package com.torrarex.www.xiangbc.constant;

public class LikeConstant {
    // 1 风采展示，
    public static final int DISCUSS = 1;
    //点赞类型 0 路线攻略，
    public static final int ROUTE_STRATEGY = 0;
}
