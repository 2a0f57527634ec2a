/*
 * App configuration values: a maximum-day string, cancel rule texts, and integer switches that
 * control review modes and gendan display.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class AppConfigEntity {
    public String   xbc_maxday;
    public List<String> xbc_cancel_rules;
    public int  type_model; //   整体版本审核的开关
    public int  type_model_a;//  A端版本审核的开关
    public int  show_type_model;//  乘客端版本审核的开关
    public int  show_gendan_status;//    订单提交后是否跟单的控制开关
    public int  order_show_gendan_status;//   订单管理界面跟单按钮是否显示的控制开关
}
