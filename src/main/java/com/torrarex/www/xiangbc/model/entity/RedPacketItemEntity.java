/*
 * Serializable red packet coupon with rules for whether it applies to an order and text for
 * display. isRedPacketEnable checks expiry, the spend threshold upper_money and the packet amount
 * total; getEnableCounts applies it to a list, and two methods format validity and threshold text.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表item
 */
public class RedPacketItemEntity implements Serializable {
    private static final String TAG = RedPacketItemEntity.class.getSimpleName();
    /**
     * Counts items that pass isRedPacketEnable and whose red_status is not 1; a null or empty list
     * gives 0. The list it builds is used only for its size.
     */
    public static int getEnableCounts(List<RedPacketItemEntity> list, double totalOrderMoney,double payAmount) {
        List<RedPacketItemEntity> enableList = new ArrayList<>();
        if (list == null || list.size() == 0)
            return enableList.size();
        for (RedPacketItemEntity item : list) {
            if (item.isRedPacketEnable(totalOrderMoney,payAmount)&&item.red_status!=1)
                enableList.add(item);
        }
        return enableList.size();
    }

    /**
     * 是否符合使用标准
     *
     * @param totalOrderMoney 订单总金额
     * @param payAmount 待支付金额
     */
    public boolean isRedPacketEnable(double totalOrderMoney,double payAmount) {
        if (end_time < TimeUtils.getCurrentTimeStamp()) {
            Dog.e(TAG, "isRedPacketEnable: 红包已过期");
            return false;
        }
        if (totalOrderMoney < NumUtils.getDouble(upper_money)) {
            Dog.e(TAG,"订单总额少于满减额度");
            return false;
        }
        if (payAmount < NumUtils.getDouble(total)) {
            Dog.e(TAG,"优惠红包金额大于待支付金额");
            return false;
        }
        return true;
    }
    /**
     * Checks expiry only; payAmount is not read.
     */
    public boolean isRedPacketEnable2(double payAmount) {
        if (end_time < TimeUtils.getCurrentTimeStamp()) {
            Dog.e(TAG, "isRedPacketEnable: 红包已过期");
            return false;
        }
        return true;
    }
    /**
     * 获取优惠券有效期字符串
     */
    public String getValidityPeriod() {
        return String.format("有效期：%s-%s", TimeUtils.getYearDateFromLong(begin_time), TimeUtils.getYearDateFromLong(end_time));
    }

    /**
     * 获取满减额度描述
     */
    public String getRedPacketUpperMoneyDisplay() {
        if (NumUtils.getDouble(upper_money) == NumUtils.DEFAULT_VALUE_DOUBLE)
            return "无门槛立减";
        return String.format("满%s可用", upper_money);
    }

    /**
     * gid : Red_GID8297216BD8326D49366
     * title : 创建请报价红包
     * total : 800.00
     * source : 4
     * red_status : 0
     * begin_time : 1477230000
     * end_time : 1477749600
     */

    public String gid;
    public String title;
    /** 满减标准 */
    private String upper_money;
    public String total;
    public int source;
    public int red_status;
    public long begin_time;
    public long end_time;
}
