/*
 * Retrofit declarations for the customer service and instant messaging endpoints, each a
 * form-encoded POST whose form keys are the string constants at the top. Interface fields are
 * implicit compile-time constants, so they can serve as @Field names, and methods share one
 * spelling. Each call returns an RxJava Observable of a BasicBean that wraps the typed payload.
 * Retrofit omits an @Field whose value is null, while int page and row values are sent as their
 * decimal text.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.entity.ChangeAutoOrHumanBean;
import com.torrarex.www.xiangbc.model.entity.FQAHelpEntity;
import com.torrarex.www.xiangbc.model.entity.ImAutoReplyEntity;
import com.torrarex.www.xiangbc.model.entity.ImSigEntity;
import com.torrarex.www.xiangbc.model.entity.ImUserTheServiceGroupEntity;
import com.torrarex.www.xiangbc.model.entity.KeFuAboutInfo;
import com.torrarex.www.xiangbc.model.entity.KeFuConfigEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getKeFu and getGendan post the same users_gid and demand_gid fields and both decode a
 * KeFuAboutInfo. They differ only in endpoint path.
 */
public interface OnlineService {
    /**
     * 客服相关的接口 --- 在线接口
     */

    // --------------------   常用的一些字段信息封装 --------------------
    String USERS_GID = "users_gid";
    /**
     * Unlike most keys, these are capitalized. Retrofit sends each name as given, so the case
     * written here is what the request carries.
     */
    String NICK = "Nick";
    String FACE_URL = "FaceUrl";
    String TO_ACCOUNT = "To_Account";
    String TAG_ID = "tag_id";
    String KEYWORD = "keyword";
    String LIST_ROWS = "list_rows";
    String KEFU_NAME = "kefu_name";
    /**
     * Form key kefu_gid, used by changeKefuIdentity for the customer service id.
     */
    String KEFU_GROUP_GID = "kefu_gid";
    String GROUP_ID = "group_id";
    /**
     * Holds the same key, users_gid, as USERS_GID, so a value sent under either constant arrives
     * under one name.
     */
    String KEFU_GROUP_ID = "users_gid";
    String PAGE = "page";
    String UID = "uid";
    String PHONE = "phone";
    String TYPE = "type";

    // --------------------   在线客服相关的接口信息 --------------------
    String IM_ACCOUNT_IMPORT = "Im/account_import";

    /**
     * Endpoint for getaAutoSendmsg, which sends type, keyword and users_gid and decodes an
     * ImAutoReplyEntity.
     */
    String IM_AUTO_SENDMSG = "Im/system_sendmsg";

    /**
     * Endpoint for createCustomServiceGroup, which sends a phone field along with the users_gid,
     * Nick and FaceUrl fields that account import also sends.
     */
    String IM_CRETE_CUSTOM_SERVICE_GROUP = "Im/create_group";

    // 在线客服详情
    String IM_MINE_AND_KEFU_ABOUT_INFO = "Im/get_kefu";

    // 在线客服帮助中心的列表
    String IM_ONLINE_HELP_FAQ_LIST = "Im/help_center";


    /**
     * Endpoint for changeKefuIdentity, which posts group_id, type, kefu_gid and kefu_name.
     */
    String IM_CHANGE_KEFU_IDENTITY = "Im/change_kefu_identity";

    /**
     * Endpoint for getKefuSet, which sends only users_gid.
     */
    String IM_GET_KEFU_SET = "Im/get_kefu_set";

    /**
     *  跟单人的信息
     */
    String IM_GET_GENDAN_INFO = "Im/get_gendan";



    // 获取Im即时通讯聊天账号的接口
    @FormUrlEncoded
    @POST(IM_ACCOUNT_IMPORT)
    Observable<BasicBean<ImSigEntity>> getUserSig(@Field(USERS_GID) String klqUserGid,
                                                    @Field(NICK) String nickName,
                                                    @Field(FACE_URL) String faceUrl);

    // 查询客服的客服信息
    @FormUrlEncoded
    @POST(IM_GET_KEFU_SET)
    Observable<BasicBean<KeFuConfigEntity>> getKefuSet(@Field(USERS_GID) String usersGid);

    /**
     * The third value is sent under users_gid, although the parameter is named userGroupGid.
     */
    @FormUrlEncoded
    @POST(IM_AUTO_SENDMSG)
    Observable<BasicBean<ImAutoReplyEntity>> getaAutoSendmsg(@Field(TYPE) String type,
                                                             @Field(KEYWORD) String keyword,
                                                             @Field(USERS_GID) String userGroupGid);


    // 创建自定义的客服组
    @FormUrlEncoded
    @POST(IM_CRETE_CUSTOM_SERVICE_GROUP)
    Observable<BasicBean<ImUserTheServiceGroupEntity>> createCustomServiceGroup(@Field(USERS_GID) String myGid,
                                                                                @Field(NICK) String myNickName,
                                                                                @Field(FACE_URL) String myHeaderUrl,
                                                                                @Field(PHONE) String phone);

    // 查询当前客服和用户对应的客服个人信息
    @FormUrlEncoded
    @POST(IM_MINE_AND_KEFU_ABOUT_INFO)
    Observable<BasicBean<KeFuAboutInfo>> getKeFu(@Field(USERS_GID) String myGid,
                                                               @Field("demand_gid") String demandGid);

    // 获取在线客服帮助中心的列表
    @FormUrlEncoded
    @POST(IM_ONLINE_HELP_FAQ_LIST)
    Observable<BasicBean<FQAHelpEntity>> getOnlineHelpFAQList(@Field(TAG_ID) String tagId,
                                                              @Field(KEYWORD) String keyword,
                                                              @Field(PAGE) int  page,
                                                              @Field(LIST_ROWS) int  listRows);

    // 转人工 / 变成机器人
    @FormUrlEncoded
    @POST(IM_CHANGE_KEFU_IDENTITY)
    Observable<BasicBean<ChangeAutoOrHumanBean>> changeKefuIdentity(@Field(GROUP_ID) String groupId,
                                                                    @Field(TYPE) String type,
                                                                    @Field(KEFU_GROUP_GID) String kefuId,
                                                                    @Field(KEFU_NAME) String kefuName);

    // 跟单人的信息
    @FormUrlEncoded
    @POST(IM_GET_GENDAN_INFO)
    Observable<BasicBean<KeFuAboutInfo>> getGendan(@Field(USERS_GID) String uid,
                                                     @Field("demand_gid") String demandGid);

}
