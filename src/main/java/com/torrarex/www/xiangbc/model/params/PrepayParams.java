/*
 * Collects prepayment inputs (an optional order gid, a map of online payment handling values, a
 * red packet gid and a payment category) and merges them into one request map. Callers set the
 * fields and then call toMap. The steps are ordered so that the fixed bind flag, the red packet
 * and the category are written after the payment-handling entries.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.OnlinePayCategoryType;

import java.util.HashMap;

/**
 * 类介绍：预付款参数
 */
public class PrepayParams implements IParams {
    //订单gid（可选）
    private String order_gid;

    //线上支付处理参数
    private HashMap<String, String> pay_handle;

    //是否绑定需求
    private boolean is_bind_demand;

    //使用的红包
    private String red_packet_gid;

    //是否是余额支付
    private OnlinePayCategoryType online_pay_category = OnlinePayCategoryType.UNKNOWN;

    public void setOrder_gid(String order_gid) {
        this.order_gid = order_gid;
    }

    public void setPay_handle(HashMap<String, String> pay_handle) {
        this.pay_handle = pay_handle;
    }

    public void setRed_packet_gid(String red_packet_gid) {
        this.red_packet_gid = red_packet_gid;
    }

    public void setOnline_pay_category(OnlinePayCategoryType online_pay_category) {
        this.online_pay_category = online_pay_category;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(order_gid)) {
            map.put("order_gid", order_gid);
        }

        // Copied after order_gid, so a pay_handle key "order_gid" replaces the order gid written
        // above.
        if (pay_handle != null && pay_handle.size() != 0) {
            map.putAll(pay_handle);
        }

        //是否绑定需求，固定为1
        map.put("is_bind_demand", "1");

        if(!TextUtils.isEmpty(red_packet_gid)){
            map.put("red_packet_gid", red_packet_gid);
        }

        // Always sent, as the category's numeric code; it is written last and so replaces a
        // same-named pay_handle key.
        map.put("online_pay_category", online_pay_category.getType() + "");
        return map;
    }
}
