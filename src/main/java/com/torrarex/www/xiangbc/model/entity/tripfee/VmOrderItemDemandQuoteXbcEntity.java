package com.torrarex.www.xiangbc.model.entity.tripfee;

import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：小巴车报价详情
 */

public class VmOrderItemDemandQuoteXbcEntity implements Serializable {
    /**
     * diaodu_info : 调度信息
     * receipt_gendan_info : 串接单精英
     * dispatch_gendan_info : 调度精英
     * car_num : 预订几辆车
     * pepole_num : 人数
     * request_status : 抢单状态  1、待抢单；2、待分配；3、取消；4、待再分配；5、待申请再抢;6、待接单;
     * car_model : 要求车型
     * trip_remark : 行程要求
     * quotation_status : 报价状态  1待报价 2待商务审核 3取消 4待再审核
     * cars_info : 车队车
     * motorcade_info : 车队信息
     */

    public int quotation_status;//1待报价 2待商务审核 3取消 4待再审核
    public String quotation_min_price;
    // 取消状态：0正常，其他为取消 code明细
    public XbcPOrderCancelEntity demand_cancel;
    public String quotation_gid;
    public int quotation_nums;



    public CustomerServiceItemEntity dispatch_gendan_info; //调度精英
    /**
     * As a non-static inner class, each DiaoduInfo holds a reference to its enclosing entity, so
     * serializing it writes that entity too.
     */
    public class DiaoduInfo implements Serializable{
        public String name;
        public String phone;
    }
    public DiaoduInfo diaodu_info;

    public XbcReceiptGendanInfo receipt_gendan_info; //串接单精英
    public String vehicle_demand_gid;
    public int car_num;
    public String gid;
    public int pepole_num;
    public String phone_x;
    /**
     * A long timestamp, unlike the string times on the demand entity.
     */
    public long request_end_time;//抢单时间
    public int request_status;

    public int quotation_type;


    public String users_gid;//小巴车服务gid
    public List<String> car_model;
    public String trip_remark;

    public String vehicle_demand_detail_gid;
    public VmXbcMotorcadeInfo motorcade_info;
    public List<VmXbcCarInfoItemEntity> cars_info;//车辆信息
    public QuoteAdjustmentEntity QuotationAdjuestment_new;


    public int all_cars_nums;// 总车辆数量


}
