/*
 * Carries a payment's identifiers (demand gid, order gid, pay-for type) together with the status
 * fields of a payment result, and turns the identifiers into request parameters. One constructor
 * takes known ids and a PayForType. The other picks six known keys out of a result map. toMap
 * writes only the three identifiers, never resultStatus, result or memo.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.PayForType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PayResultParams implements IParams {


    private String demandGid;
    private String orderGid;
    private String payForType;

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * The pay-for type is stored as the decimal string of its numeric type, the same form the map
     * constructor reads from pay_for_type. payForType must not be null here.
     */
    PayResultParams(String demandGid, String orderGid, PayForType payForType) {
        this.demandGid = demandGid;
        this.orderGid = orderGid;
        this.payForType = String.valueOf(payForType.getType());
    }

    /**
     * A null map leaves every field null. Unknown keys are ignored, and absent keys leave their
     * field null. The keys order_gid, demand_gid and pay_for_type are the ones toMap writes, so
     * those three survive a round trip through toMap.
     */
    PayResultParams(Map<String, String> payResultMap) {
        if (payResultMap == null) return;
        Set<String> keySet = payResultMap.keySet();
        for (String key : keySet) {
            if (TextUtils.equals(key, "resultStatus")) {
                this.resultStatus = payResultMap.get(key);
            } else if (TextUtils.equals(key, "result")) {
                this.result = payResultMap.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                this.memo = payResultMap.get(key);
            } else if (TextUtils.equals(key, "order_gid")) {
                this.orderGid = payResultMap.get(key);
            } else if (TextUtils.equals(key, "demand_gid")) {
                this.demandGid = payResultMap.get(key);
            } else if (TextUtils.equals(key, "pay_for_type")) {
                this.payForType = payResultMap.get(key);
            }
        }
    }

    public String getDemandGid() {
        return demandGid;
    }

    public String getOrderGid() {
        return orderGid;
    }

    public String getPayForType() {
        return payForType;
    }

    String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    String getResult() {
        return result;
    }

    @Override
    public HashMap<String, String> toMap() {
        // Unset identifiers are put as null values, which HashMap accepts.
        HashMap<String, String> map = new HashMap<>();
        map.put("demand_gid", demandGid);
        map.put("order_gid", orderGid);
        map.put("pay_for_type", payForType);
        return map;
    }

    @Override
    public String toString() {
        return "PayResultParams{" +
                "demandGid='" + demandGid + '\'' +
                ", orderGid='" + orderGid + '\'' +
                ", payForType='" + payForType + '\'' +
                ", resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
