/*
 * Gathers a user's feedback (function categories, text, image list, phone) and builds the request
 * map from it. Callers fill it through setters and then call toMap. List values are sent as one
 * JSON string per key through GsonUtil. The car-use category and feedback type are fixed inside
 * toMap rather than read from fields.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 类介绍：反馈参数
 */

public class FeedbackParams implements IParams {
    //用车类型
    private List<String> use_car_category;

    //使用功能
    private List<String> function_category;

    //反馈内容
    private String content;
    private List<String> images;//图片

    private String phone;
    private String manage_gid;//用户gid
    private int type;//反馈类型

    public void setFunction_category(List<String> function_category) {
        this.function_category = function_category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        // The value comes from UseType.ROUND_TRIP on every call, whatever else is set.
        map.put("use_car_category",UseType.ROUND_TRIP.getType() + "");//用车类型
        // Null and empty lists are both left out; a list such as ["a","b"] is sent as a single
        // JSON array string.
        if (function_category != null && function_category.size() != 0){//使用功能
            map.put("function_category", GsonUtil.toJson(function_category));
        }

        if (!TextUtils.isEmpty(content)) {//反馈内容
            map.put("content", content);
        }

        // Images go through the same path: one JSON string, and nothing at all when the list is
        // empty.
        if (images != null && images.size() != 0){//上传的图片
            map.put("images", GsonUtil.toJson(images));
        }

        if (!TextUtils.isEmpty(phone)) {//手机号
            map.put("phone", phone);
        }

        // Fixed feedback type "0", sent on every call.
        map.put("type", "0");

        return map;
    }
}
