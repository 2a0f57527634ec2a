/*
 * Models one vehicle demand within an order: trip times, start and end places with their region
 * ids and names, passengers, use type and the quotes under it, plus selection and collapse flags
 * for list display. getBeginAreaParams and getEndAreaParams build an AreaParams from the province,
 * city and area pairs of one end. Each returns null unless all six names and ids of that end are
 * non-empty, so a partly filled address gives no area at all.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：订单中的用车需求
 */
public class VmOrderItemDemandEntity implements Serializable {

    public String begin_time;//出发时间
    public String begin_address; //出发详细地址
    public String end_name;//目的地名称
    public String end_city;
    public String end_city_id;
    public String end_province_id;
    public String end_area_id;
    public String start_city_id;
    public String start_province_id;
    public String start_area_id;

    public String end_province;
    public List<String> midway_address;//沿途地点
    public String pepole_note;
    public String use_trip;//使用范围
    public String end_location;//目的地坐标
    public String gid;//需求单gid
    public String end_address;//详细地址(去掉目的地名称)
    public String use_remark;//用车备注
    public int pepole_num;//预计乘车人数
    public String end_area;//目的地所在行政区域
    public int use_type;//用车类型： 1接送机 2商务会务 3旅游观光 4接站送站 5体育运动 6婚庆联谊 7主题包车 8长期租车 9其它
    public String begin_location;//出发坐标
    public String end_time;//结束时间
    public String cars_describe;//用车要求
    public String begin_name;//出发地名称

    public int xbc_status;//小巴车状态
    /**
     * Accessors for mIsSelected, which is declared below them.
     */
    public boolean getSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    private boolean mIsSelected;



    public String vehicle_demand_gid;//需求的ID 与gid相同
    public String start_province;
    public String start_city;
    public String start_area;
    private String request_order;//小巴车车单号


    public int drivers_pay_check_count;//审核司机信息是否录入打款 状态 数量

    /**
     * Quotes under this demand; the getItemType of each entry picks the list row type for it.
     */
    public List<VmOrderItemDemandQuoteEntity> quotation_list;
    public int motor_flow_count;


    private boolean mIsCollapsed;//item是否折叠



    public VmOrderItemDemandEntity() {
    }


    public String getRequest_order() {
        return request_order;
    }

    public void setRequest_order(String request_order) {
        this.request_order = request_order;
    }

    public boolean isCollapsed() {
        return mIsCollapsed;
    }

    public void setCollapsed(boolean mIsCollapsed) {
        this.mIsCollapsed = mIsCollapsed;
    }

    /**
     * Example: with the start province and its id set but start_area empty, the result is null.
     * With all six set, the Province, City and County objects each pair an id with its name.
     */
    public AreaParams getBeginAreaParams() {
        AreaParams params = null;
        if (!TextUtils.isEmpty(this.start_province) && !TextUtils.isEmpty(this.start_province_id)
                && !TextUtils.isEmpty(this.start_city) && !TextUtils.isEmpty(this.start_city_id)
                && !TextUtils.isEmpty(this.start_area) && !TextUtils.isEmpty(this.start_area_id)) {
            params = new AreaParams(
                    new Province(this.start_province_id, this.start_province),
                    new City(this.start_city_id, this.start_city),
                    new County(this.start_area_id, this.start_area));
        }
        return params;
    }


    /**
     * Same rule as getBeginAreaParams, applied to the end_ fields; the checks run in a different
     * order, but all six must still be non-empty.
     */
    public AreaParams getEndAreaParams() {
        AreaParams params = null;
        if (!TextUtils.isEmpty(this.end_province_id) && !TextUtils.isEmpty(this.end_province)
                && !TextUtils.isEmpty(this.end_city_id) && !TextUtils.isEmpty(this.end_city)
                && !TextUtils.isEmpty(this.end_area_id) && !TextUtils.isEmpty(this.end_area)) {
            params = new AreaParams(
                    new Province(this.end_province_id, this.end_province),
                    new City(this.end_city_id, this.end_city),
                    new County(this.end_area_id, this.end_area));
        }
        return params;
    }


}
