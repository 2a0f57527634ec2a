/*
 * Builds an order cancellation request from a demand gid, reason, remark, cancel type, optional
 * picture list and optional withdrawal account. Each value is added only when it is set. The
 * account's own toMap is merged into the same flat map, so the account fields go out as top-level
 * keys alongside the cancellation fields.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.OrderCancelType;
import com.torrarex.www.xiangbc.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 取消订单请求参数
 */
public class CancelParams implements IParams {

    private String demand_gid;
    
    private String cancel_reason; // 取消订单原因
    private String cancel_remark; // 取消签约情况备注
    /**
     * Sent as the text of its int getType().
     */
    private OrderCancelType cancel_type; // 取消签约类型

    /**
     * Optional; when present, its fields become top-level keys of the request.
     */
    private AccountParams mAccountParams;

    private List<String> cancel_pics; // 取消签约原因图片列表

    private String bind_phone;
    private String card_type;

    public void setDemand_gid(String demand_gid) {
        this.demand_gid = demand_gid;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    public void setCancel_type(OrderCancelType cancel_type) {
        this.cancel_type = cancel_type;
    }

    public void setAccountParams(AccountParams mAccountParams) {
        this.mAccountParams = mAccountParams;
    }

    public void setCancel_pics(List<String> cancel_pics) {
        this.cancel_pics = cancel_pics;
    }

    public CancelParams() {

    }


    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(demand_gid)) {
            params.put("demand_gid", demand_gid);
        }
        if(!TextUtils.isEmpty(cancel_reason)) {
            params.put("cancel_reason", cancel_reason);
        }
        if(!TextUtils.isEmpty(cancel_remark)) {
            params.put("cancel_remark", cancel_remark);
        }
        if(cancel_type != null) {
            params.put("cancel_type", cancel_type.getType() + "");
        }
        if(mAccountParams != null) {
            // None of the keys AccountParams.toMap can produce (card_gid, number_type,
            // card_number, cardholder, belong_area, open_bank_add, bank_name) match a key set
            // here, so putAll overwrites nothing.
            params.putAll(mAccountParams.toMap());
        }
        if(cancel_pics != null && cancel_pics.size() != 0) {
            // The picture list is serialized through GsonUtil and left out when null or empty.
            params.put("cancel_pics", GsonUtil.toJson(cancel_pics));
        }

        return params;
    }
}
