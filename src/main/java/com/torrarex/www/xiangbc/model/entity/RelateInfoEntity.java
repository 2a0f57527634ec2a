/*
 * Serializable set of ids and codes linking a pushed message to what it refers to: a flow, quoted
 * car, adjustment, order, demand, quotation or invoice, plus tracker and contact details.
 * push_type and confirm_type decide which id is meaningful.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class RelateInfoEntity implements Serializable {
    /**
     * push_type : 0
     * decstatus : 0
     * vehicle_quotation_car_gid :
     * adjuest_gid :
     * confirm_type : 0
     * flow_gid :
     * request_order :
     * begin_time : 0
     * plate_number :
     * gendan : []
     * push_other_type : 0
     * request_status : 0
     * order_gid :
     * contact_type : 0
     * vehicle_todo_gid :
     * status : 0
     * invoice_info : []
     */
    /** flow_gid
     * push_type
     * push_type没值时，判断confirm_type：
     * confirm_type有值判断push_type
     * push_type = 1（0微信1手机号）
     * push_type = 2待跟单车辆ID
     * push_type =3订单跟踪条ID
     * push_type =4待结算车辆ID
     * push_type =6调整单id
     * push_type =5预订提醒（单个）
     * push_type =7发票
     * push_type =8核查未完成
     * confirm_type 2 待跟单没值confirm_type = 3 订单追踪
     * 客户点击预订车辆push_other_type =8 提醒
     */
    public int push_type;
    public int decstatus;
    public String vehicle_quotation_car_gid;
    public String adjuest_gid;
    public int confirm_type;
    public String flow_gid;
    public String request_order;
    public long begin_time;
    public String plate_number;
    public String contact_phone;

    /**
     * Single nested tracker object, null when absent.
     */
    public GendanEntity gendan;
    public int push_other_type;
    public int request_status;
    public String order_gid;
    public int contact_type;
    public String vehicle_todo_gid;
    public int status;

    public InvoiceDetailEntity invoice_info;
    public int chartered_type;
    public String demand_gid;
    public String quotation_gid;

    @Override
    public String toString() {
        return "RelateInfoEntity{" +
                "push_type=" + push_type +
                ", decstatus=" + decstatus +
                ", vehicle_quotation_car_gid='" + vehicle_quotation_car_gid + '\'' +
                ", adjuest_gid='" + adjuest_gid + '\'' +
                ", confirm_type=" + confirm_type +
                ", flow_gid='" + flow_gid + '\'' +
                ", request_order='" + request_order + '\'' +
                ", begin_time=" + begin_time +
                ", plate_number='" + plate_number + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", gendan=" + gendan +
                ", push_other_type=" + push_other_type +
                ", request_status=" + request_status +
                ", order_gid='" + order_gid + '\'' +
                ", contact_type=" + contact_type +
                ", vehicle_todo_gid='" + vehicle_todo_gid + '\'' +
                ", status=" + status +
                ", invoice_info=" + invoice_info +
                '}';
    }
}
