/*
 * Serializable money entry tied to a demand. The amount is split into all, driver, gendan and
 * company parts, each kept as a string. It also holds the check status and check attachments, the
 * accounts involved, and a source code.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class DemandConfessMoneyEntity implements Serializable {
    public String gid;
    public String ver;
    public String title;
    public String money;
    public int money_type;
    public String description;
    public String img_attachment;
    public String gendan_money;
    public String driver_money;
    public String all_money;
    public int sort;
    /**
     * add_time and check_time are long, while update_time is an int.
     */
    public long add_time;
    public long check_time;
    public int update_time;
    public String users_gid;
    public int create_user;
    public int update_user;
    public String status;
    public String demand_gid;
    public String gendan_account_gid;
    public String motor_users_gid;
    public String company_money;
    public String company_account_gid;
    public String check_img_attachment;
    public String check_manage_gid;
    public String manage_gid;
    /**
     * receivables_type_str below is kept as a separate string next to this integer code.
     */
    public int receivables_type;
    public int check_status;
    public int is_sms;
    public int confirm_type;//收款类型：
    // enum('1',有相同的金额'2')
    public String receivables_type_str;
    public int source;//1 司机，2 跟单

}
