/*
 * Data holder for one review, with its text, photo URLs, tags, the reviewed vehicles and an
 * attached red packet. It also holds integer scores for driver service, punctuality, car health
 * and car condition.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class AssessDetailEntity {
    public long add_time;
    public String belong_users_gid;
    public List<VehicleDriverItemEntity> car;
    public String content;
    public String passenger_users_gid;
    public String request_order;
    public List<String> photos_url;
    public RedPacketItemEntity red_info;

    public String use_status;
    public int driver_service_score;
    public int driver_punctuality_score;
    public int car_health_score;
    public int car_condition_score;

    public List<String> tag;// 标签，枚举值，
    public String service_evaluation;// 服务态度，用于车队评分
    public String attitude_score;
}
