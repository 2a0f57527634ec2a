/*
 * Prepayment record: ids, status, serial, pay_money as double, int times, and pay channels and
 * handles as nested string lists.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class PrepayInfoEntity {
    public String gid;
    public String order_gid;
    public String status;

    public List<List<String>> pay_channel;

    public List<List<String>> pay_handle;
    public double pay_money;
    public String pay_serial;
    public int add_time;
    public int update_time;
}
