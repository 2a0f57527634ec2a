/*
 * Retrofit declarations for promotion endpoints, each a form-encoded POST to a path relative to
 * the client's base URL. The calls return an RxJava Observable of BasicBean, or of BasicListBean
 * for the price list, which are the envelope types the parse observers accept. The paths are
 * interface constants, so they can be used as annotation values.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.bean.BasicListBean;
import com.torrarex.www.xiangbc.model.entity.ActionCarCalendarEntity;
import com.torrarex.www.xiangbc.model.entity.ActionCarInfoEntity;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.entity.JYHSubmitDemandEntity;
import com.torrarex.www.xiangbc.model.entity.JYHVehicleModelEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JYHService {
    /**
     *   活动车型的业务接口 --- 首页的模块
     */

    String GET_JYH_HOME_BANNER = "Promotion/getHomeBanner";

    /**
     * Endpoint for getJYHActionCarInfo, which sends the city id under the form key location.
     */
    String GET_JYH_CAR_MODEL_INFO ="Promotion/getActionCarInfo";

    /**
     * Calendar endpoint. Its method is named getJYHCarModelInfo and also sends the city id as
     * location.
     */
    String GET_ACTION_CAR_CALENDAR = "Promotion/getActionCarCalendar";

    String SUBMIT_DEMAND = "Promotion/submitDemand";

    String PROMOTION_GET_CARS_PRICE_LIST = "Promotion/getCarsPriceList";

    // ----------------------------  活动 API ----------------------------
    @FormUrlEncoded
    @POST(PROMOTION_GET_CARS_PRICE_LIST)
    Observable<BasicListBean<JYHVehicleModelEntity>> getCarsPriceList(@FieldMap Map<String, String> params);

    //  首页Banner
    @FormUrlEncoded
    @POST(GET_JYH_HOME_BANNER)
    Observable<BasicBean<JYHHomeBannerEntity>> getJYHHomeBanner(@Field("city_id") String cityId);

    // 活动车型详情
    @FormUrlEncoded
    @POST(GET_JYH_CAR_MODEL_INFO)
    Observable<BasicBean<ActionCarInfoEntity>> getJYHActionCarInfo(@Field("promotion_car_gid") String gid,
                                                                   @Field("location") String cityId,
                                                                   @Field("date") String date);

    // 获取活动车型的日历
    @FormUrlEncoded
    @POST(GET_ACTION_CAR_CALENDAR)
    Observable<BasicBean<ActionCarCalendarEntity>> getJYHCarModelInfo(@Field("promotion_car_gid") String promotionGid,
                                                                      @Field("location") String cityId);

    // 提交需求
    @FormUrlEncoded
    @POST(SUBMIT_DEMAND)
    Observable<BasicBean<JYHSubmitDemandEntity>> getJYHSubmitDemand(@FieldMap Map<String, String> params);
}
