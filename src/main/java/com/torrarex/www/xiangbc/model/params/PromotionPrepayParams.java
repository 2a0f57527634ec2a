/*
 * Collects the fields for paying one fleet charge and flattens them into the String-to-String map
 * returned by toMap. Callers fill the fields through the setters and then call toMap. toMap builds
 * a new HashMap on every call, so setters used afterwards only change maps built later. Several
 * keys get fixed values whatever the fields hold.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.OnlinePayCategoryType;

import java.util.HashMap;

/**
 * 车队定金,结算金,尾款 三者之一支付参数
 */
public class PromotionPrepayParams implements IParams {
    private String order_gid;
    private HashMap<String, String> pay_handle;
    private boolean is_bind_demand;
    private String red_packet_gid;
    /**
     * Starts as UNKNOWN so toMap can call getType directly; setOnline_pay_category must not be
     * given null, because toMap calls getType on it.
     */
    private OnlinePayCategoryType online_pay_category = OnlinePayCategoryType.UNKNOWN;
    private String demand_pay_gid;
    private String wxsaoma;

    public void setDemand_pay_gid(String demand_pay_gid) {
        this.demand_pay_gid = demand_pay_gid;
    }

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
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(order_gid)) {
            param.put("order_gid", order_gid);
        }
        //支付参数非空时才加入
        if (pay_handle != null && pay_handle.size() != 0) {
            // Copied before the fixed keys. A pay_handle entry named is_bind_demand,
            // online_pay_category, demand_pay_gid or wxsaoma is always replaced by the later put,
            // and one named red_packet_gid is replaced when that field is non-empty. One named
            // order_gid replaces the value added above.
            param.putAll(pay_handle);
        }
        //is_bind_demand 固定为1
        param.put("is_bind_demand", "1");
        if (!TextUtils.isEmpty(red_packet_gid)) {
            param.put("red_packet_gid", red_packet_gid);
        }
        param.put("online_pay_category", online_pay_category.getType() + "");
        // Added without the emptiness check the other ids get, so the key is present with a null
        // value when no gid was set.
        param.put("demand_pay_gid", demand_pay_gid);
        //wxsaoma 固定为2
        param.put("wxsaoma", "2");
        return param;
    }

}
