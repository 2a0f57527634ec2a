/*
 * Plain data holder for a promotion car's calendar, including online status and advance days.
 * Per-day stock stays a raw string in stock_json, and the nested StockJsonObj holds a date, its
 * status, price, and order and stock counts.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ActionCarCalendarEntity {
    public String gid;
    public String identity_users_gid;

    public String promotion_car_gid;
    public String car_address;
    public String car_location;

    public long add_time;
    public long update_time;
    public String create_user;
    public String update_user;

    public String stock_json;

    public int online_status;
    public int advance_days;

    public static class StockJsonObj{
        public String date;
        public long dateTimeLong;
        public int status;
        public String order_price;
        public int order_num;
        public int stock_num;
    }
}
