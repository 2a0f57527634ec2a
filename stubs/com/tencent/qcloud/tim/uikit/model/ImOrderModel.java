// Stand-in for the app's customised TUIKit copy: the order card payload of a custom IM message.
package com.tencent.qcloud.tim.uikit.model;

public class ImOrderModel {
    public String title;
    public String order_sn;
    public String use_type_str;
    public String uri_users_gid;
    public String uri_demand_gid;
    public String uri_quotation_gid;
    public String motorcade_name;
    public long begin_time;
    public long end_time;
    public int demand_type;
    public int request_status;
    public int chartered_type;
}
