/*
 * Plain public-field holder for one attraction in a list, mostly the same names as
 * TravelAttractionDetailEntity plus img_url.
 */
package com.torrarex.www.xiangbc.model.entity;

public class TravelAttractionEntity {
    /**
     * city_id : 26
     * city_name : 大理白族自治州
     * title : 大理古城
     * id : 2
     */
    public long city_id;
    public String city_name;
    public String title;
    /**
     * id is a String here while city_id and province_id are longs.
     */
    public String id;
    public String content;
    public int imagesx;
    public int imagesy;
    public String intro;
    public String msg_num_ids;
    public long base_dianzan_num;
    public long reduce_num;

    public long img_id;
    /**
     * img_url sits beside img_id, and neither is derived from the other in this class.
     */
    public String img_url;
    public long add_time;
    public long update_time;
    public String create_user;
    public String update_user;
    public long province_id;

    public String status;
    public long dianzan_num;
    public long real_dianzan_num;
    public long days_num;
    public long kilo_num;
    public long is_dianzan;

}
