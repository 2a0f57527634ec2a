/*
 * Declares the Retrofit endpoints for user accounts: password, captcha and token logins,
 * registration and name checks, red-packet queries, user detail, refund-account paging, identity
 * update and profile edits. Every method except verifyInfo is a form-encoded POST parsed into a
 * BasicBean or BasicListBean. verifyInfo is a GET that returns the raw ResponseBody, and all calls
 * go through RxJava Observables.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.bean.BasicListBean;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketStatusEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
  /**
   * Relative paths resolved against the Retrofit base URL. The captcha and verify endpoints below
   * are written inline instead.
   */
  String USER_LOGIN = "Users/login";
  String USER_REGISTER = "Users/register";
  String USER_CHECK = "Users/checkUserName";
  String USER_FAST_LOGIN = "Users/fastLogin";
  String ONE_KEY_LOGIN = "Users/onekeyLogin";
  String RED_PACKET_PULL_DOWN = "RedPacket/getUserRed";
  String RED_PACKET_PULL_DOWN_STATUS = "RedPacket/getUserRedStatus";
  String USER_DETAIL = "Users/userInfo";
  String REFUND_ACCOUNTS_LIST = "users_cards/getlist";
  String IDENTIFY_USERS = "Users_Account/updateUsers";
  String UPDATE_USER_INFO = "Im/modify_group_base_info";
  String UPDATE_USER_RESET_INFO = "Users/resetUserInfo";


  /**
   * The Java names differ from the wire keys: phone is sent as username, and pwd is sent as
   * password.
   */
  @FormUrlEncoded
  @POST(USER_LOGIN)
  Observable<BasicBean<UserEntity>> userLogin(@Field("username") String phone, @Field("password") String pwd);

  @FormUrlEncoded
  @POST(USER_REGISTER)
  Observable<BasicBean<UserEntity>> userRegister(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST(USER_CHECK)
  Observable<BasicBean<UserEntity>> userCheck(@Field("username") String phone);

  @FormUrlEncoded
  @POST(USER_FAST_LOGIN)
  Observable<BasicBean<UserEntity>> userFastLogin(@Field("username") String phone, @Field("code") String captcha);

  /**
   * Every map entry is posted as a form field, so the caller must supply the fields the server
   * needs.
   */
  @FormUrlEncoded
  @POST("sendsms/sendtst")
  Observable<BasicBean<CaptchaEntity>> sendCaptchaAfterVerify(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST(ONE_KEY_LOGIN)
  Observable<BasicBean<UserEntity>> userOneKeyLogin(@Field("token") String token, @Field("appkey") String appkey, @Field("type") String type, @Field("source") String source);

  @FormUrlEncoded
  @POST(RED_PACKET_PULL_DOWN)
  Observable<BasicListBean<RedPacketItemEntity>> redPacketPullDown(@Field("users_gid") String usersGid);

  @FormUrlEncoded
  @POST(RED_PACKET_PULL_DOWN_STATUS)
  Observable<BasicBean<RedPacketStatusEntity>> redPacketPullDownStatus(@Field("users_gid") String usersGid);

  /**
   * t is appended as a query parameter and is omitted when null. Returning ResponseBody skips the
   * converter, so the caller must read and close the raw body.
   */
  @GET("Verify/getInfo")
  Observable<ResponseBody> verifyInfo(@Query("t") String t);

  @FormUrlEncoded
  @POST(USER_DETAIL)
  Observable<BasicBean<UserDetailEntity>> userDetail(@Field("gid") String usersGid);

  /**
   * The ints are sent as decimal strings, so page 2 with rows 10 posts page=2&list_rows=10.
   */
  @FormUrlEncoded
  @POST(REFUND_ACCOUNTS_LIST)
  Observable<BasicListBean<AccountItemEntity>> refundAccountsList(@Field("users_gid") String usersGid, @Field("page") int page, @Field("list_rows") int rows);

  @FormUrlEncoded
  @POST(IDENTIFY_USERS)
  Observable<BasicBean<Object>> identifyUser(@Field("users_gid") String usersGid, @Field("invite_code") String inviteCode, @Field("users_type") String usersType, @Field("other_name") String otherName, @Field("true_name") String trueName);

  /**
   * Fields are written in the map's iteration order, so passing a LinkedHashMap fixes their order
   * in the body.
   */
  @FormUrlEncoded
  @POST(UPDATE_USER_INFO)
  Observable<BasicBean<UserInfoEntity>> updateUserInfo(@FieldMap Map<String, String> linkedHashMap);

  @FormUrlEncoded
  @POST(UPDATE_USER_RESET_INFO)
  Observable<BasicBean<UserInfoEntity>> resetUserInfo(@FieldMap Map<String, String> linkedHashMap);
}
