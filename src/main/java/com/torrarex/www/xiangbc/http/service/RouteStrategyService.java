/*
 * Declares the Retrofit endpoints for route strategies and their messages: a list and detail
 * fetch, message submit and paging, and two like calls. Every method is a form-encoded POST whose
 * path and form keys come from the string constants below. Each response is wrapped in BasicBean
 * and delivered through an RxJava Observable.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.entity.DiscussSubmitResultEntity;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionDetailEntity;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionListEntity;
import com.torrarex.www.xiangbc.model.entity.TravelDiscussListEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RouteStrategyService {

  /**
   * Paths are relative, so Retrofit resolves them against the base URL of the instance that builds
   * this service. They must stay constant expressions because annotation values can only be
   * constants.
   */
  String ROUTE_STRATEGY_LIST = "Route_Strategy/getList";
  String ROUTE_STRATEGY_DETAIL = "Route_Strategy/getInfo";

  String ROUTE_STRATEGY_SUBMIT = "Route_Msg/submit";
  String ROUTE_DISCUSS_LIST = "Route_Msg/getList";
  String ROUTE_DISCUSS_LIKE = "Route_Msg/dianzan";
  String ROUTE_STRATEGY_LIKE = "Route_Strategy/dianzan";

  String ROUTE_STRATEGY_Id = "route_strategy_id";
  String CITY_ID = "city_id";
  String ID = "id";
  String CONTENT = "content";
  String PHONE = "phone";
  String PAGE = "page";
  String LIST_ROWS = "list_rows";
  String TYPE = "type";
  String NICK_NAME = "nickname";
  String USERS_GID="users_gid";

  /**
   * The caller chooses the keys and values, so paging and filters are whatever the map holds.
   * Retrofit throws when building the request if the map has a null key or value.
   */
  @FormUrlEncoded
  @POST(ROUTE_STRATEGY_LIST)
  Observable<BasicBean<TravelAttractionListEntity>> getRouteStrategyList(@FieldMap Map<String, Object> params);

  @FormUrlEncoded
  @POST(ROUTE_STRATEGY_DETAIL)
  Observable<BasicBean<TravelAttractionDetailEntity>> getRouteStrategyDetail(@Field(USERS_GID) String users_gid, @Field(ID) String id, @Field(PHONE) String phone);

  /**
   * The route is identified by the plain id key, and a null argument is left out of the form body
   * rather than sent empty.
   */
  @FormUrlEncoded
  @POST(ROUTE_STRATEGY_SUBMIT)
  Observable<BasicBean<DiscussSubmitResultEntity>> submitDiscuss(@Field(ID) String routeId, @Field(PHONE) String phone, @Field(NICK_NAME) String nickName, @Field(CONTENT) String content);

  @FormUrlEncoded
  @POST(ROUTE_DISCUSS_LIST)
  Observable<BasicBean<TravelDiscussListEntity>> getDiscussList(@Field(ID) String id, @Field(PHONE) String phone, @Field(PAGE) int page, @Field(LIST_ROWS) int listRows);

  @FormUrlEncoded
  @POST(ROUTE_DISCUSS_LIKE)
  Observable<BasicBean<Integer>> like(@Field(ID) String id, @Field(PHONE) String phone,@Field(TYPE) String type);

  @FormUrlEncoded
  @POST(ROUTE_STRATEGY_LIKE)
  Observable<BasicBean<Integer>> strategyLike(@Field(ID) String id, @Field(PHONE) String phone);

}
