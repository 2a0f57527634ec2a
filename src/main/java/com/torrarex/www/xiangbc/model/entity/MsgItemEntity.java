/*
 * Wraps a pushed message and decides whether tapping it should navigate: getCode takes the scene
 * code from content, and enableJump accepts only the seven jump codes in SceneCode. getSceneStr
 * passes the scene prefix through, or null.
 */
package com.torrarex.www.xiangbc.model.entity;

public class MsgItemEntity {
    public interface SceneCode {
        /** 跳转到客户车队用户信息 */
        int JUMP_TO_USER_INFO = 101;
        /** 跳转到客户车队信用额度 */
        int JUMP_TO_CREDIT_VALUE = 102;
        /** 跳转到待预订单 */
        int JUMP_TO_ORDERS_UN_BOOK = 104;
        /** 跳转到已预订单 */
        int JUMP_TO_ORDERS_BOOKED = 106;
        /** 跳转到行程中订单 */
        int JUMP_TO_ORDERS_DRIVING = 109;
        /** 跳转到已完成订单 */
        int JUMP_TO_ORDERS_FINISHED = 108;
        /** 跳转到押金退款 */
        int JUMP_TO_DEPOSIT_REFUND = 107;
        /** 不跳转 */
        int NO_JUMP = 113;
    }

    public MsgItemContentEntity content;
    public String client_id;
    public int type;
    public long add_time;
    public String push_detail_gid;
    public int push_status;
    public String push_content_gid;
    public int allcount;

    /**
     * Returns false for NO_JUMP, for the -1 a malformed scene yields, and for any unlisted code;
     * for example scene "x_107" gives 107, the deposit refund code, so true.
     */
    public boolean enableJump() {
        int code = getCode();
        return code == SceneCode.JUMP_TO_USER_INFO || code == SceneCode.JUMP_TO_CREDIT_VALUE ||
                code == SceneCode.JUMP_TO_ORDERS_UN_BOOK || code == SceneCode.JUMP_TO_ORDERS_BOOKED ||
                code == SceneCode.JUMP_TO_ORDERS_DRIVING || code == SceneCode.JUMP_TO_ORDERS_FINISHED ||
                code == SceneCode.JUMP_TO_DEPOSIT_REFUND;
    }

    /**
     * A missing content maps to NO_JUMP rather than -1; enableJump rejects both.
     */
    public int getCode() {
        return content == null ? SceneCode.NO_JUMP : content.getSceneCode();
    }

    public String getSceneStr() {
        return content == null ? null : content.getSceneStr();
    }
}
