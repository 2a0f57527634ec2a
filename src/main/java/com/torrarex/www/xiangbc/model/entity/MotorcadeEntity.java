/*
 * Holds one fleet record as plain public fields with no behaviour: account and user ids, licence
 * numbers and image URLs, bank details, region names paired with numeric ids, and rating, sign and
 * check status values. QuoteItemEntity carries a list of these in motorcade_info.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class MotorcadeEntity {

    public int add_time;
    public String serial_number;
    public String cash_quota;
    public int xbc_status;
    public String holder;
    public int is_sign;
    public String name;
    public int fake_volume;
    public int intergral;
    public String city;
    public String users_account_gid;
    public String gendan_manage_gid;
    public String users_gid;
    public int city_id;
    public String all_name;
    public String road_manage_licence_url;
    public String business_licence_number;
    public String assess_level_str;
    public String road_manage_license_number;
    public int volume;
    public int check_status;
    public String address;
    public int update_time;
    public String assess_score;
    public String bank_area;
    public int assess_nums;
    public String business_licence_url;
    public int alias_type;
    public String legal_person_name;
    public int bank_type;
    public String area;
    /**
     * brand_pic, icopic, sign_begin_time, sign_end_time, motorcade_credentials, previous_gid and
     * show_pic are typed Object, so callers must check the runtime type before casting.
     */
    public Object brand_pic;
    public int bank_city_id;
    public Object icopic;
    public int type;
    public int bank_province_id;
    public int bank_area_id;
    public String motorcade_gid;
    public String short_name;
    public String bank_card;
    public String province;
    public int province_id;
    public String bank;
    public int area_id;
    /**
     * Like every reference field here, protocol_url and check_reason stay null when unset, so
     * check before iterating.
     */
    public List<String> protocol_url;
    public List<String> check_reason;
    public Object sign_begin_time;
    public Object sign_end_time;
    public Object motorcade_credentials;
    public Object previous_gid;
    public Object show_pic;
}
