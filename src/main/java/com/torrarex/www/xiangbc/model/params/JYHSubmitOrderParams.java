/*
 * Carries the fields of a submitted small-bus order as public strings and turns them into a
 * request map. Callers assign the fields directly and then call toMap, which copies every
 * non-empty one under a key of the same name. It adds a source value from SourceType.ANDROID and
 * is Serializable, so a filled instance can be passed between screens before sending.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.SourceType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JYHSubmitOrderParams
 */

public class JYHSubmitOrderParams implements IParams, Serializable {
  /**
   * Every field is a String, even counts and ids, so toMap copies them without any conversion.
   */
  public String demand_gid;
  public String users_gid;
  public String begin_time;
  /**
   * The key keeps this exact spelling, "pepole_num"; renaming the field would not change the key,
   * because toMap writes the key as a literal.
   */
  public String pepole_num;

  public String begin_address;
  public String start_province_id;//选择的出发省份的id
  public String start_city_id;//选择的出发城市的id
  public String start_area_id;//选择的出发区县id
  /**
   * Passed through as one string; toMap does no parsing or checking of its format.
   */
  public String begin_location;
  public String use_type;
  public String use_remark;
  public String contacts_name;
  public String contacts_phone;
  /**
   * Sent only when non-empty, like all other optional fields here.
   */
  public String request_start_city;
  /**
   * toMap writes its own source entry from SourceType.ANDROID, so the value in the map does not
   * follow this field.
   */
  public String source = String.valueOf(SourceType.ANDROID.getType());

  public String promotion_motorcar_gid;

  @Override public HashMap<String, String> toMap() {
    // All string fields follow one rule: null or "" means the key is absent, and anything else,
    // even whitespace, is copied as it is.
    HashMap<String, String> map = new HashMap<>();
    if (!TextUtils.isEmpty(demand_gid)) {
      //小包车需求gid
      map.put("demand_gid", demand_gid);
    }

    if (!TextUtils.isEmpty(users_gid)) {
      //用户gid
      map.put("users_gid", users_gid);
    }

    if (!TextUtils.isEmpty(begin_time)) {
      //用车时间
      map.put("begin_time", begin_time);
    }

    if (!TextUtils.isEmpty(pepole_num)) {
      //乘车人数
      map.put("pepole_num", pepole_num);
    }

    if (!TextUtils.isEmpty(begin_address)) {
      //起点地址
      map.put("begin_address", begin_address);
    }

    if (!TextUtils.isEmpty(begin_location)) {
      //起点经纬度
      map.put("begin_location", begin_location);
    }
    if (!TextUtils.isEmpty(use_type)) {
      //用车类型
      map.put("use_type", use_type);
    }
    if (!TextUtils.isEmpty(contacts_name)) {
      //联系人
      map.put("contacts_name", contacts_name);
    }
    if (!TextUtils.isEmpty(contacts_phone)) {
      //联系人电话
      map.put("contacts_phone", contacts_phone);
    }

    if (!TextUtils.isEmpty(use_remark)) {
      //乘车备注
      map.put("use_remark", use_remark);
    }

    if (!TextUtils.isEmpty(request_start_city)) {
      map.put("request_start_city", request_start_city);
    }

    // The three start region ids are checked one by one, so a partial set, such as a province with
    // no area, sends only the keys that are present.
    if (!TextUtils.isEmpty(start_province_id)) {
      map.put("start_province_id", start_province_id);
    }
    if (!TextUtils.isEmpty(start_city_id)) {
      map.put("start_city_id", start_city_id);
    }
    if (!TextUtils.isEmpty(start_area_id)) {
      map.put("start_area_id", start_area_id);
    }

    //接口渠道来源
    map.put("source", String.valueOf(SourceType.ANDROID.getType()));

    if (!TextUtils.isEmpty(promotion_motorcar_gid)) {
      //推广车型gid
      map.put("promotion_motorcar_gid", promotion_motorcar_gid);
    }
    return map;
  }
}
