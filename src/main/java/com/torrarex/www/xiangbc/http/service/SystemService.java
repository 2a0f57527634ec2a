/*
 * Declares the Retrofit endpoints for app-wide data: region lists, server time, SMS captcha
 * sending, image upload, banners, configuration values, update checks, tracking and an H5 call.
 * Most are form-encoded POSTs with one field, and the map-based ones send whatever keys the caller
 * supplies. The two methods without parameters post an empty body. Responses arrive as BasicBean,
 * BasicListBean or a dedicated bean inside an RxJava Observable.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.bean.BasicListBean;
import com.torrarex.www.xiangbc.model.bean.HotCountiesBean;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.BannerItemEntity;
import com.torrarex.www.xiangbc.model.entity.BannersMultiListEntity;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.model.entity.HomeBannerItemEntity;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.SchedulerManagerItemEntity;
import com.torrarex.www.xiangbc.model.entity.TimeStampEntity;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.model.entity.ValuesByKeyEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SystemService {

  /**
   * Relative paths resolved against the Retrofit base URL. They must remain compile-time constants
   * because the annotations below use them.
   */
  String PROVINCES_CITIES_COUNTIES_ALL_LIST = "groupdatas/GetallCity";
  String PROVINCES_CITIES_COUNTIES_ACTIVE_LIST = "groupdatas/GetFeatureCity";
  String VEHICLE_MODEL_IMAGES_LIST = "Groupdatas/carPhones";
  String SERVER_TIME_QUERY = "Test/SystemTime";
  String CAPTCHA_SEND = "sendsms/send";
  String IMAGES_UPLOAD = "picture/uploads";
  String FEEDBACK_ADD = "Feedback/submit";
  String BANNERS_LIST = "banner/getList";
  String BANNERS_MULTI_LIST = "banner/getMuchList";
  String CONFIGS_LIST = "config/GetAllList";
  String CONFIG_QUERY = "config/getValuesByKey";//根据key查询value之类的
  String UPDATE_QUERY = "Groupdatas/androiupdate";
  String APP_INIT_CONFIG = "Config/appInitConfig";
  String APP_TRACK = "ocpc/appTrack";
  String HOT_CITY = "City/getCityHotList";
  String H5 = "h5";

  /**
   * The int is sent as its decimal string, so country 1 becomes country=1 in the form body. The
   * reply is parsed straight into ProvincesCitiesCountiesBean, with no BasicBean wrapper.
   */
  @FormUrlEncoded
  @POST(PROVINCES_CITIES_COUNTIES_ALL_LIST)
  Observable<ProvincesCitiesCountiesBean> provincesCitiesCountiesAllList(@Field("country") int country);

  @FormUrlEncoded
  @POST(VEHICLE_MODEL_IMAGES_LIST)
  Observable<BasicListBean<ImageItemEntity>> vehicleModelImagesList(@Field("type") int type);

  @POST(SERVER_TIME_QUERY)
  Observable<BasicBean<TimeStampEntity>> serverTimeQuery();

  @FormUrlEncoded
  @POST(CAPTCHA_SEND)
  Observable<BasicBean<CaptchaEntity>> captchaSend(@Field("to") String to);

  /**
   * Each MultipartBody.Part in the array becomes one part exactly as the caller built it. The part
   * names and file bodies must therefore be set before the call.
   */
  @Multipart
  @POST(IMAGES_UPLOAD)
  Observable<BasicListBean<ImageItemEntity>> imagesUpload(@Part MultipartBody.Part[] file);

  @FormUrlEncoded
  @POST(BANNERS_LIST)
  Observable<BasicListBean<BannerItemEntity>> bannersList(@Field("class_name") String className);

  @FormUrlEncoded
  @POST(BANNERS_MULTI_LIST)
  Observable<BasicBean<BannersMultiListEntity>> bannersMultiList(@Field("class_name") String className);

  /**
   * Same response type as queryBannerList but a different path. Both forward the caller's map as
   * form fields.
   */
  @FormUrlEncoded
  @POST("App_Banner/getlist")
  Observable<BasicListBean<HomeBannerItemEntity>> queryBannerList2(@FieldMap Map<String, Object> params);

  @FormUrlEncoded
  @POST("banner/getAppBanner")
  Observable<BasicListBean<HomeBannerItemEntity>> queryBannerList(@FieldMap Map<String, Object> params);

  @FormUrlEncoded
  @POST(CONFIG_QUERY)
  Observable<BasicBean<ValuesByKeyEntity>> getValuesByKey(@Field("key") String key);

  @POST("admin_user_phone/getManage")
  Observable<BasicListBean<SchedulerManagerItemEntity>> schedulerManagersList();

  @FormUrlEncoded
  @POST(UPDATE_QUERY)
  Observable<BasicBean<UpdateEntity>> updateQuery(@Field("ver_type") String verType, @Field("ver_app") String verApp);

  @FormUrlEncoded
  @POST(APP_INIT_CONFIG)
  Observable<BasicBean<AppConfigEntity>> getAppConfig(@Field("type") String type);

  /**
   * A null key or value in this map makes Retrofit throw while building the request.
   */
  @FormUrlEncoded
  @POST(APP_TRACK)
  Observable<BasicBean<Object>> appTrack(@FieldMap Map<String, String> listener);

  @FormUrlEncoded
  @POST(HOT_CITY)
  Observable<HotCountiesBean> getCityHotList(@Field("out_type") int out_type);

  @FormUrlEncoded
  @POST(H5)
  Observable<BasicBean<String>> h5(@Field("web_url") String url);

}
