/*
 * Collects one trip evaluation: tags, text, photo URLs, four driver and car scores, an attitude
 * score, a use status and a service evaluation string. toMap turns it into string request
 * parameters. The lists are serialized through GsonUtil and sent only when non-empty, and the
 * content is sent only when non-empty. The six int fields are always sent, as "0" if never set. A
 * null service_evaluation is sent as "".
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 司机评价请求参数
 */
public class AssessParams implements IParams {
    /**
     * Sent under the singular key "tag".
     */
    private List<String> tags; // 标签（标签列表）
    private String content; // 评论内容
    private List<String> photos_url; // 图片列表

    private int driver_punctuality_score; // 司机准点评分
    private int driver_service_score; // 司机服务评分
    private int car_health_score; // 车内卫生评分
    private int car_condition_score; // 车况评分

    /**
     * These passenger fields have no setters and are not sent by toMap.
     */
    private int passenger_politeness;
    private int passenger_travel_happy;
    private int passenger_likeup;
    private int passenger_ontime;

    private int use_status;
    private String service_evaluation;
    private int attitude_score;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotos_url(List<String> photos_url) {
        this.photos_url = photos_url;
    }

    public void setDriver_punctuality_score(int driver_punctuality_score) {
        this.driver_punctuality_score = driver_punctuality_score;
    }

    public void setDriver_service_score(int driver_service_score) {
        this.driver_service_score = driver_service_score;
    }

    public void setCar_health_score(int car_health_score) {
        this.car_health_score = car_health_score;
    }

    public void setCar_condition_score(int car_condition_score) {
        this.car_condition_score = car_condition_score;
    }

    public int getUse_status() {
        return use_status;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }

    public String getService_evaluation() {
        return service_evaluation;
    }

    public void setService_evaluation(String service_evaluation) {
        this.service_evaluation = service_evaluation;
    }

    public int getAttitude_score() {
        return attitude_score;
    }

    public void setAttitude_score(int attitude_score) {
        this.attitude_score = attitude_score;
    }

    public AssessParams() {

    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>();

        // Both a null list and an empty list leave the key out; the photos list below follows the
        // same rule.
        if(tags != null && tags.size() != 0) {
            params.put("tag", GsonUtil.toJson(tags));
        }
        if(!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (photos_url !=null && photos_url.size() != 0){
            params.put("photos_url", GsonUtil.toJson(photos_url));
        }
        // Sent even when never set, in which case each goes out as the int default "0".
        params.put("driver_punctuality_score", "" + driver_punctuality_score);
        params.put("driver_service_score", "" + driver_service_score);
        params.put("car_health_score", "" + car_health_score);
        params.put("car_condition_score", "" + car_condition_score);
        params.put("attitude_score", "" + attitude_score);
        params.put("use_status", "" + use_status);
        // A null value becomes "", but an empty string is sent as is, so this key is always
        // present.
        params.put("service_evaluation", service_evaluation == null ? "" : service_evaluation);


        return params;
    }
}
