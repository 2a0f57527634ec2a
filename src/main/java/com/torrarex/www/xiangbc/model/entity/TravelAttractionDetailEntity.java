/*
 * Plain public-field holder for one attraction detail: ids, text, image size, status, timestamps
 * and several dianzan counters, with no methods.
 */
package com.torrarex.www.xiangbc.model.entity;

public class TravelAttractionDetailEntity {

    /**
     * Fields here are ints, whereas TravelAttractionEntity uses longs or strings for several of
     * the same names, such as id and create_user.
     */
    public int id;
    public int province_id;
    public int city_id;
    public String city_name;
    public String intro;
    public int img_id;
    public int imagesx;
    public int imagesy;
    public String title;
    public String content;
    public String status;
    public int create_user;
    public int update_user;
    public int add_time;
    public int update_time;
    public int base_dianzan_num;
    public int reduce_num;
    public String msg_num_ids;
    public int dianzan_num;
    public int real_dianzan_num;
    public int days_num;
    public int kilo_num;
    public int is_dianzan;

}
