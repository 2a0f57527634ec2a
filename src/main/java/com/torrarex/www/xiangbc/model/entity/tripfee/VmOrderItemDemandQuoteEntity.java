package com.torrarex.www.xiangbc.model.entity.tripfee;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 类描述：需求下的报价
 */

public class VmOrderItemDemandQuoteEntity implements Serializable,MultiItemEntity {


    /**
     * View type ids for the multi-item list adapter, separate from quote_car_type: e.g.
     * quote_car_type 3 gives ITEM_TYPE_VEHICLE_XBC, which is 2.
     */
    public static final int ITEM_TYPE_VEHICLE_INNER = 0;    // 内部车辆
    public static final int ITEM_TYPE_VEHICLE_OUTER = 1;    // 外部车辆
    public static final int ITEM_TYPE_VEHICLE_XBC = 2;      // 小巴车

    public static final int ITEM_TYPE_PRE_TEAM = 3;         // 预设车队

    /**
     * gid : 报价ID
     * quote_car_type : 报价类型 1 值 车队单车 ：2 代表 散客外采 ：3 代表 平台车
     * motorcade_money : 车队报价
     * quotation_min_price : 商务看见的10%服务费
     * drivers_pay_money : 司机报价 -- 司机报价(人用车用报价使用，包车单车需求则使用)
     * drivers_salary : 司机工资
     * notice_driver_status : 已通知: 1取消 2通知
     * notice_contact_status : 已通知: 1取消 2通知
     * notice_motor_status : 已通知: 1取消 2通知
     * detail_status : 审核状态 ：小车报价 散客外采 status用法 ：1待提交(开始写报价) 2待审核(车队自己修改的或其他地方确认了) 4待再审核 6 审核未通过
     * cars_info : 车辆信息
     * drivers_info : 司机信息
     * drivers_flow_info : 司机打款信息
     * flow_status : 报价状态 ：1 初始状态 0 不安排 2 安排，但未提交审核 3 待再审核 4 待打款 5 部分打款 6 全部打款
     * xbc_status : 小巴车订单状态 ：1待抢单 2 待分配 3取消 4 待再分配 5 待申请再抢 6 待接单 7进行中
     */

    public String gid;
    public int quote_car_type;//1.内部车辆 2.外部车辆 3.小巴车
    public int quote_dypls_status;//是否需要补充单拼量
    public String quote_dypls_phone;//补充单拼量的手机号
    public String motorcade_money;//车队报价
    public String quotation_min_price;
    public String drivers_pay_money;
    public String drivers_salary;
    public int notice_driver_status;
    public int notice_contact_status;
    public int notice_motor_status;
    public int detail_status;

    public int hidden_notice_drivers_bt;//0显示通知司机，1非显示通知司机

    /**
     * flow_status is a string, although the codes listed above are numbers.
     */
    public String flow_status;//打款信息 支付状态

    public VmCarsInfoEntity cars_info;//车辆信息
    public VmDriversInfoEntity drivers_info;//司机信息
    public VmDriversFlowInfoEntity drivers_flow_info; //打款详情
    /**
     * Stored as a string here, while the demand entity keeps xbc_status as an int.
     */
    public String xbc_status; //小巴车状态
    public VmOrderItemDemandQuoteXbcEntity xbc_info; //小巴车详情
    public VmOtherFlowListEntity other_flow_list;//其他打款

    public VmOrderItemDemandQuoteEntity() {
    }


    /**
     * quote_car_type 1 or any unknown value maps to the inner layout; type 2 splits on
     * cars_info.cars_gid, so cars_info must be non-null for type 2.
     */
    @Override
    public int getItemType() {
        if (quote_car_type == 1) {
            return ITEM_TYPE_VEHICLE_INNER;
        }
        if (quote_car_type == 2) {
            // 外部车有车辆id时为外部车辆，否则为预设车队
            if (!TextUtils.isEmpty(cars_info.cars_gid)) {
                return ITEM_TYPE_VEHICLE_OUTER;
            } else {
                return ITEM_TYPE_PRE_TEAM;
            }

        }
        if (quote_car_type == 3) {
            return ITEM_TYPE_VEHICLE_XBC;
        }
        return ITEM_TYPE_VEHICLE_INNER;
    }

    @Override
    public String toString() {
        return "VmOrderItemDemandQuoteEntity{" +
                "gid='" + gid + '\'' +
                ", quote_car_type=" + quote_car_type +
                ", motorcade_money='" + motorcade_money + '\'' +
                ", quotation_min_price='" + quotation_min_price + '\'' +
                ", drivers_pay_money='" + drivers_pay_money + '\'' +
                ", drivers_salary='" + drivers_salary + '\'' +
                ", notice_driver_status=" + notice_driver_status +
                ", notice_contact_status=" + notice_contact_status +
                ", notice_motor_status=" + notice_motor_status +
                ", detail_status=" + detail_status +
                ", cars_info=" + cars_info +
                ", drivers_info=" + drivers_info +
                ", drivers_flow_info=" + drivers_flow_info +
                ", other_flow_list=" + other_flow_list +
                ", flow_status='" + flow_status + '\'' +
                ", xbc_status='" + xbc_status + '\'' +
                ", xbc_info=" + xbc_info +
                ", hidden_notice_drivers_bt=" + hidden_notice_drivers_bt +
                ", quote_dypls_status=" + quote_dypls_status +
                ", quote_dypls_phone='" + quote_dypls_phone + '\'' +
                '}';
    }
}
