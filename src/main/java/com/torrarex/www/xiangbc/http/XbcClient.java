/*
 * Wraps the app's server endpoints in static calls that each build the request arguments, call one
 * service interface fetched from ServiceManager, and subscribe the caller's observer to the
 * resulting RxJava stream. Most methods read the signed-in user's gid from UserManager at the
 * moment of the call and add it to the request, so the login state at call time decides which user
 * a request is for. Every request is subscribed on the io scheduler; results are delivered on the
 * Android main thread, except for a few fire-and-forget calls that also observe on io. The class
 * keeps no request state, and nothing here disposes a subscription, so the observer owns its
 * lifetime.
 */
package com.torrarex.www.xiangbc.http;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.http.parse.IncludeCountListEntity;
import com.torrarex.www.xiangbc.http.parse.ListEntityObserver;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.bean.HotCountiesBean;
import com.torrarex.www.xiangbc.model.bean.ProvincesCitiesCountiesBean;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.entity.ActionCarCalendarEntity;
import com.torrarex.www.xiangbc.model.entity.ActionCarInfoEntity;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.AssessDetailEntity;
import com.torrarex.www.xiangbc.model.entity.AssessResultEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteChildEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteItemEntity;
import com.torrarex.www.xiangbc.model.entity.BannerItemEntity;
import com.torrarex.www.xiangbc.model.entity.BannersMultiListEntity;
import com.torrarex.www.xiangbc.model.entity.BeforeCancelInfoEntity;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.model.entity.ChangeAutoOrHumanBean;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandPublishResultEntity;
import com.torrarex.www.xiangbc.model.entity.DemandsCountEntity;
import com.torrarex.www.xiangbc.model.entity.DisPatcherPhoneBean;
import com.torrarex.www.xiangbc.model.entity.DiscussSubmitResultEntity;
import com.torrarex.www.xiangbc.model.entity.FQAHelpEntity;
import com.torrarex.www.xiangbc.model.entity.HomeBannerItemEntity;
import com.torrarex.www.xiangbc.model.entity.ImAutoReplyEntity;
import com.torrarex.www.xiangbc.model.entity.ImSigEntity;
import com.torrarex.www.xiangbc.model.entity.ImUserTheServiceGroupEntity;
import com.torrarex.www.xiangbc.model.entity.ImageItemEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InvoiceDetailEntity;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.entity.JYHSubmitDemandEntity;
import com.torrarex.www.xiangbc.model.entity.JYHVehicleModelEntity;
import com.torrarex.www.xiangbc.model.entity.KeFuAboutInfo;
import com.torrarex.www.xiangbc.model.entity.KeFuConfigEntity;
import com.torrarex.www.xiangbc.model.entity.MsgItemEntity;
import com.torrarex.www.xiangbc.model.entity.NetHailingQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.OrderCancelDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderGenerateEntity;
import com.torrarex.www.xiangbc.model.entity.OrderTracerDetailEntity;
import com.torrarex.www.xiangbc.model.entity.PayDemandInfoEntity;
import com.torrarex.www.xiangbc.model.entity.PrepaySignEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketStatusEntity;
import com.torrarex.www.xiangbc.model.entity.SchedulerManagerItemEntity;
import com.torrarex.www.xiangbc.model.entity.TimeStampEntity;
import com.torrarex.www.xiangbc.model.entity.ToseeFeeChangeDetail;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionDetailEntity;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionListEntity;
import com.torrarex.www.xiangbc.model.entity.TravelDiscussListEntity;
import com.torrarex.www.xiangbc.model.entity.UpdateEntity;
import com.torrarex.www.xiangbc.model.entity.UserDetailEntity;
import com.torrarex.www.xiangbc.model.entity.UserEntity;
import com.torrarex.www.xiangbc.model.entity.UserInfoEntity;
import com.torrarex.www.xiangbc.model.entity.ValuesByKeyEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleCarsStatusEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleDriverItemEntity;
import com.torrarex.www.xiangbc.model.entity.VerifyResultEntity;
import com.torrarex.www.xiangbc.model.params.AccountParams;
import com.torrarex.www.xiangbc.model.params.AppTrackParams;
import com.torrarex.www.xiangbc.model.params.AssessParams;
import com.torrarex.www.xiangbc.model.params.CancelParams;
import com.torrarex.www.xiangbc.model.params.ContactInvoiceParams;
import com.torrarex.www.xiangbc.model.params.DemandParams;
import com.torrarex.www.xiangbc.model.params.DemandSyncParams;
import com.torrarex.www.xiangbc.model.params.DemandTmpPublishParams;
import com.torrarex.www.xiangbc.model.params.FeedbackParams;
import com.torrarex.www.xiangbc.model.params.InvoiceParams;
import com.torrarex.www.xiangbc.model.params.JYHSubmitOrderParams;
import com.torrarex.www.xiangbc.model.params.MotorcadeEngageParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.params.PrepayParams;
import com.torrarex.www.xiangbc.model.params.PromotionPrepayParams;
import com.torrarex.www.xiangbc.model.type.AppEndType;
import com.torrarex.www.xiangbc.model.type.BannerType;
import com.torrarex.www.xiangbc.model.type.NoticeStatusType;
import com.torrarex.www.xiangbc.model.type.PlatformType;
import com.torrarex.www.xiangbc.model.type.PositionSourceType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.model.type.SourceType;
import com.torrarex.www.xiangbc.model.type.TripFeeChangeHandleType;
import com.torrarex.www.xiangbc.model.type.UserType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.MD5Util;
import com.torrarex.www.xiangbc.util.ReflectionUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * All members are static and the only field is the log tag, so no call depends on an earlier one
 * except through UserManager. Observers passed to appTrack, serverTime, wechatPaidNotify,
 * msgMarkRead, quoteLockAdd, quoteLockRemove, quoteLockAddAuto and quoteLockRemoveAuto are called
 * on an io thread, not the main thread, and must not touch views directly.
 */
public class XbcClient {

    /**
     * Log tag for the Dog calls in imagesUpload and verifyInfo.
     */
    private static final String TAG = XbcClient.class.getSimpleName();

    /**
     * The gid is read fresh on every call and never cached, so a login or logout takes effect on
     * the next request. Most callers put the value into the map with no check;
     * motorcadeEngageSubmit and adminUserPhoneGetKeFu test it for emptiness first.
     */
    private static String getUsersGid() {
        return UserManager.getUserGid();
    }


    /**
     * @param observer 检测更新
     */
    public static void updateQuery(EntityObserver<UpdateEntity> observer) {
        // Sends the platform and app-end descriptors from the two enums, so the request always
        // describes the Android passenger app; the result is delivered on the main thread.
        ServiceManager.getSystemService().updateQuery(PlatformType.ANDROID.getDes(), AppEndType.PASSENGER.getDes()).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void appTrack(@Nonnull AppTrackParams appTrackParams, EntityObserver<Object> observer) {
        // Both subscription and delivery stay on io, so this observer must not update the UI. The
        // params object is flattened by its own toMap, and no user gid is added here.
        ServiceManager.getSystemService().appTrack(appTrackParams.toMap()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe
                (observer);
    }


    /**
     * @param observer 获取服务器端时间
     */
    public static void serverTime(EntityObserver<TimeStampEntity> observer) {
        // Delivery is on an io thread, not main; an observer that shows the time must switch
        // threads itself.
        ServiceManager.getSystemService().serverTimeQuery().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * @param paramsKey
     *         paramsKey字段
     * @param observer
     *         根据paramsKey字段 获取相关的数值结果
     */
    public static void getValuesByKey(String paramsKey, EntityObserver<ValuesByKeyEntity> observer) {
        // The key is passed through unchanged, with no empty check, so an empty or null key goes
        // to the service as given.
        ServiceManager.getSystemService().getValuesByKey(paramsKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void provincesCitiesCountiesAllList(boolean isZhubo, Observer<ProvincesCitiesCountiesBean> observer) {
        // The isZhubo flag is encoded as 1 for true and 0 for false; getCityHotList encodes the
        // same flag as 2 and 1, so each encoding must stay matched to its own endpoint.
        ServiceManager.getSystemService().provincesCitiesCountiesAllList(isZhubo ? 1 : 0).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * @param observer 获取热门城市列表
     */
    public static void getCityHotList(boolean isZhubo, Observer<HotCountiesBean> observer) {
        // Here true becomes 2 and false becomes 1, unlike provincesCitiesCountiesAllList, which
        // sends 1 and 0 for the same flag.
        ServiceManager.getSystemService().getCityHotList(isZhubo ? 2 : 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(observer);
    }


    public static void imagesUpload(List<String> mList, EntitiesObserver<ImageItemEntity> observer) {
        // An empty list returns at once without subscribing, so the observer gets no callback at
        // all and a caller waiting on it must handle this case itself. A null list throws on
        // size() before anything is sent.
        if (mList.size() == 0) {
            return;
        }
        // The array is sized to the list so each index i below fills exactly one slot and no slot
        // is left null.
        MultipartBody.Part[] parts = new MultipartBody.Part[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            Dog.e(TAG, "imagesUpload: " + i + "  " + mList.get(i));
            File mFile = new File(mList.get(i));
            // The file is neither read nor checked here; the body only references it, so a missing
            // path fails when the request body is written, not at this line.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), mFile);
            // The form field name carries the list index and the filename comes from the path's
            // last segment; for example path /a/b/x.jpg at index 0 gives field file[0] with
            // filename x.jpg, and a second path would become file[1].
            parts[i] = MultipartBody.Part.createFormData("file[" + i + "]", mFile.getName(), requestBody);
        }
        // Logs the string forms of the part objects, not the file contents.
        Dog.e(TAG, "imagesUpload: " + Arrays.toString(parts));
        ServiceManager.getSystemService().imagesUpload(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void bannersList(String in_type, EntitiesObserver<BannerItemEntity> observer) {
        // A null or empty type is replaced by an empty string, so the endpoint always receives a
        // non-null value.
        ServiceManager.getSystemService().bannersList(TextUtils.isEmpty(in_type) ? "" : in_type).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void getBannersList(BannerType bannerType, EntitiesObserver<BannerItemEntity> observer) {
        // Same endpoint as bannersList, but the type comes from the BannerType descriptor; a null
        // bannerType throws before any request is made.
        ServiceManager.getSystemService().bannersList(bannerType.getDes()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(observer);
    }


    public static void bannersMultiList(EntityObserver<BannersMultiListEntity> observer) {
        // The position key is a fixed literal, so callers cannot request another banner position
        // through this method.
        ServiceManager.getSystemService().bannersMultiList("mobile_home_banner ").subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void vehicleModelImagesList(EntitiesObserver<ImageItemEntity> observer) {
        // A fixed 3 is passed to the image list endpoint; callers cannot choose another value.
        ServiceManager.getSystemService().vehicleModelImagesList(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void schedulerManagersList(EntitiesObserver<SchedulerManagerItemEntity> observer) {
        // No arguments are sent, not even the user gid; only the endpoint decides what the list
        // contains.
        ServiceManager.getSystemService().schedulerManagersList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void userCheck(String username, EntityObserver<UserEntity> observer) {
        // The username is sent as given, without the trim that userLogin and userFastLogin apply.
        ServiceManager.getUserService().userCheck(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    public static void verifyInfo(Consumer<ResponseBody> observer) {
        // Unlike the other calls, this takes a plain Consumer of the raw response body instead of
        // a parsing observer. The current timestamp is sent as a string built by concatenation.
        ServiceManager.getUserService().verifyInfo("" + TimeUtils.getCurrentTimeStamp()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged and never reach the caller, so a failed request
                        // leaves the caller with no callback. Supplying this error consumer still
                        // matters: without it RxJava would route the failure to its global handler
                        // as OnErrorNotImplementedException, which by default crashes the app.
                        Dog.e(TAG, "verifyInfo: " + throwable);
                    }
                });
    }

    public static void sendCaptcha(VerifyResultEntity entity, String phone, EntityObserver<CaptchaEntity> observer) {
        // The verification result's fields become string pairs by reflection, and the extra keys
        // are put afterwards, so they replace any reflected field with the same name.
        HashMap<String, String> map = ReflectionUtil.getStringMap(entity);
        // The phone is added only when non-empty; an empty phone leaves whatever to value the
        // reflected entity supplied, if any.
        if (!TextUtils.isEmpty(phone)) {
            map.put("to", phone);
        }
        // A fixed value is sent with every captcha request under the torz key, replacing any torz
        // field from the entity.
        map.put("torz", "YOUR_CAPTCHA_TOKEN");
        ServiceManager.getUserService().sendCaptchaAfterVerify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void userLogin(String username, String password, EntityObserver<UserEntity> observer) {
        // Both the username and the MD5 digest of the password are trimmed, so leading or trailing
        // spaces in the username are ignored; a null username throws before any request.
        ServiceManager.getUserService().userLogin(username.trim(), MD5Util.getMD5(password).trim()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void userFastLogin(String username, String smsCode, EntityObserver<UserEntity> observer) {
        // Login by SMS code: both fields are trimmed, so a code pasted with surrounding spaces is
        // still sent clean; a null argument throws before the request.
        ServiceManager.getUserService().userFastLogin(username.trim(), smsCode.trim()).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void userRegister(String username, String smsCode, EntityObserver<UserEntity> observer) {
        // Registration sends a fresh random UUID as the password, so each call gets a different
        // password that the user never sees.
        HashMap<String, String> map = new HashMap<>(10);
        map.put("username", username);
        map.put("smscode", smsCode);
        map.put("password", UUID.randomUUID().toString());
        // The type is 2 in demo builds and 1 otherwise, read from AppConfigs at call time.
        map.put("type", AppConfigs.IS_DEMO ? "2" : "1");
        // The same fixed city id is sent for every registration, whatever the user's location.
        map.put("position_city_id", "1267");
        // SourceType's int is turned into a string by concatenating it with an empty string.
        map.put("source", SourceType.ANDROID.getType() + "");
        map.put("users_type", "0");
        ServiceManager.getUserService().userRegister(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void userDetail(EntityObserver<UserDetailEntity> observer) {
        // Overload for the signed-in user; it delegates with the current gid.
        userDetail(getUsersGid(), observer);
    }


    public static void userDetail(String users_gid, EntityObserver<UserDetailEntity> observer) {
        // Accepts any user gid, so it can load a user other than the signed-in one.
        ServiceManager.getUserService().userDetail(users_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void resetUserInfo(String usersGid, String nickName, String icUrl, EntityObserver<UserInfoEntity> observer) {
        // Only non-empty values are sent, so a null or empty nickname or avatar url is left out of
        // the request; with all three empty the request still goes out, carrying an empty map.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(usersGid)) {
            map.put("gid", usersGid);
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nick_name", nickName);
        }
        if (!TextUtils.isEmpty(icUrl)) {
            map.put("head_url", icUrl);
        }
        ServiceManager.getUserService().resetUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void updateIMServiceGroupUserInfo(String kefuUserGid, String nickName, String icUrl, String phone,
                                                    EntityObserver<UserInfoEntity> observer) {
        // Same optional-field rule as resetUserInfo, but with different keys and casing
        // (users_gid, Nick, FaceUrl, phone) and a different endpoint; the keys are sent verbatim,
        // so their exact casing matters.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(kefuUserGid)) {
            map.put("users_gid", kefuUserGid);
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("Nick", nickName);
        }
        if (!TextUtils.isEmpty(icUrl)) {
            map.put("FaceUrl", icUrl);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        ServiceManager.getUserService().updateUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void refundAccounts(int page, int pageSize, EntitiesObserver<AccountItemEntity> observer) {
        // Pages through the signed-in user's refund accounts; page and pageSize are passed as
        // given, with no range check.
        ServiceManager.getUserService().refundAccountsList(getUsersGid(), page, pageSize).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void redPacketPullDown(EntitiesObserver<RedPacketItemEntity> observer) {
        // Only the current user's gid is sent.
        ServiceManager.getUserService().redPacketPullDown(getUsersGid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void getRedPacketPullDownStatus(EntityObserver<RedPacketStatusEntity> observer) {
        ServiceManager.getUserService().redPacketPullDownStatus(getUsersGid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(observer);
    }


    public static void motorcadeEngageSubmit(MotorcadeEngageParams mMotorcadeEngageParams, boolean out, EntityObserver<Object> observer) {
        // The params are flattened with the out flag, then the user gid is added only when it
        // exists, so a request made with no signed-in user carries no users_gid key.
        HashMap<String, String> map = mMotorcadeEngageParams.toMap(out);
        if (!TextUtils.isEmpty(getUsersGid())) {
            map.put("users_gid", getUsersGid());
        }
        // out_type is added only when out is true, and then it is always 2; when out is false the
        // key holds whatever toMap(false) produced, if anything.
        if (out) {
            map.put("out_type", out ? "2" : "1");
        }
        ServiceManager.getMotorcadeService().motorcadeEngageSubmit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe
                (observer);
    }


    public static void demandAdd(DemandParams demandParams, EntityObserver<DemandAddResultEntity> observer) {
        // The current user gid is put after toMap, so it replaces any users_gid the params might
        // carry.
        HashMap<String, String> map = demandParams.toMap();
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().demandAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void newDemandAdd(NewDemandParams demandParams, EntityObserver<DemandAddResultEntity> observer) {
        // Same as demandAdd, except the params are flattened by reflection instead of a
        // hand-written toMap and the request goes to the newer add endpoint.
        HashMap<String, String> map = ReflectionUtil.getStringMap(demandParams);
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().newDemandAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                        (observer);
    }


    public static void demandTmpAdd(DemandParams demandParams, EntityObserver<DemandAddResultEntity> observer) {
        // A temporary demand: no user gid is added, unlike demandAdd.
        HashMap<String, String> map = demandParams.toMap();
        ServiceManager.getOrderService().demandTmpAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void demandQuery(String demandGid, boolean isTMP, EntityObserver<DemandDetailEntity> observer) {
        // The endpoint is chosen by isTMP: true looks the gid up as a temporary demand with no
        // user gid, false as a normal demand for the current user.
        if (isTMP) {
            demandTmpDetail(demandGid, observer);
        } else {
            demandDetail(demandGid, observer);
        }
    }


    public static void demandDetail(String demand_gid, EntityObserver<DemandDetailEntity> observer) {
        // The current user gid is sent first, then the demand gid.
        ServiceManager.getOrderService().demandDetail(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(observer);
    }

    /**
     * Private, because callers reach it through demandQuery with isTMP set to true.
     */
    private static void demandTmpDetail(String demand_tmp_gid, EntityObserver<DemandDetailEntity> observer) {
        ServiceManager.getOrderService().demandTmpDetail(demand_tmp_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(observer);
    }


    public static void demandModify(String demandGid, DemandParams demandParams, boolean isTMP, EntityObserver<Object> observer) {
        // The same demandGid goes under demand_tmp_gid or demand_gid depending on isTMP, and the
        // same flag picks the endpoint below; both checks must stay in step or a gid reaches an
        // endpoint under the wrong key. edit_status is 1 on both paths.
        HashMap<String, String> map = demandParams.toMap();
        map.put("users_gid", getUsersGid());
        if (isTMP) {
            map.put("demand_tmp_gid", demandGid);
        } else {
            map.put("demand_gid", demandGid);
        }
        map.put("edit_status", "1");
        if (isTMP) {
            ServiceManager.getOrderService().demandTmpModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe
                            (observer);
        } else {
            ServiceManager.getOrderService().demandModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                    (observer);
        }

    }


    public static void demandPublishNew(String demand_gid, String users_gid_arr, EntityObserver<DemandPublishResultEntity> observer) {
        // users_gid_arr is always present: a null or empty value is sent as an empty string,
        // unlike demandPublishNew2, which leaves empty keys out.
        HashMap<String, String> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demand_gid);
        if (!TextUtils.isEmpty(users_gid_arr)) {
            map.put("users_gid_arr", users_gid_arr);
        } else {
            map.put("users_gid_arr", "");
        }
        ServiceManager.getOrderService().demandPublishNew(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void demandPublishNew2(String demandGid, String identityUserGid, String carsGidArr,
                                         EntityObserver<AutoQuoteChildEntity> observer) {
        // Optional keys are dropped when empty, so publishing with no identity user and no car
        // list sends only the user and demand gids.
        HashMap<String, String> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demandGid);
        if (!TextUtils.isEmpty(identityUserGid)) {
            map.put("identity_users_gid", identityUserGid);
        }
        if (!TextUtils.isEmpty(carsGidArr)) {
            map.put("cars_gid_arr", carsGidArr);
        }
        ServiceManager.getOrderService().demandPublishNew2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void demandTmpPublish(DemandTmpPublishParams demandParams, EntityObserver<DemandPublishResultEntity> observer) {
        // The params build the whole map; no user gid is added here.
        HashMap<String, String> map = demandParams.toMap();
        ServiceManager.getOrderService().demandTmpPublish(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void demandsCount(EntityObserver<DemandsCountEntity> observer) {
        // Counts demands for the current user only.
        ServiceManager.getOrderService().demandsCount(getUsersGid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void demandsList(RequestCategoryType requestCategoryType, int page, int pageSize, EntitiesObserver<DemandItemEntity>
            observer) {
        // The category is sent as its enum's int, followed by a fixed 0 and then the paging
        // arguments; a null category throws before the request.
        ServiceManager.getOrderService().demandsList(getUsersGid(), requestCategoryType.getType(), 0, page, pageSize).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void demandSendToTracer(String demandGid, EntityObserver<Object> observer) {
        // Uses the DEFAULT notice status and position source from their enums.
        demandSendToTracer(demandGid, NoticeStatusType.DEFAULT.getType(), PositionSourceType.DEFAULT.getType(), observer);
    }

    public static void demandSendToTracer(String demandGid, int noticeStatus, int positionSource, EntityObserver<Object> observer) {
        // The map holds Objects, so the ints are sent as numbers rather than as preformatted
        // strings; syn_status is always 0 and source is always the Android type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demandGid);
        map.put("syn_status", 0);
        map.put("notice_status", noticeStatus);
        map.put("position_source", positionSource);
        map.put("source", SourceType.ANDROID.getType());
        ServiceManager.getOrderService().demandSendToTracer(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void demandDayVehicleCarsStatus(int isComeAndGoTrip, String demandOrRouteGid, EntityObserver<VehicleCarsStatusEntity>
            observer) {
        // Any isComeAndGoTrip above 1 becomes 2 and anything else becomes 1; for example 2 or 3
        // give 2, while 0 or 1 give 1. The argument order is user gid, demand or route gid, then
        // the trip code.
        ServiceManager.getOrderService().demandDayVehicleCarsStatus(getUsersGid(), demandOrRouteGid, isComeAndGoTrip > 1 ? 2 : 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void demandHomeDayVehicleCarsStatus(boolean isRoundTrip, String startDateTime, String roundTripEndDateTime,
                                                      String cityStartId,
                                                      String cityEndId, EntityObserver<VehicleCarsStatusEntity> observer) {
        // A round trip is sent as 2 and a one-way trip as 1, placed before the user gid; the date
        // and city strings go unchanged, so formatting them is the caller's job.
        ServiceManager.getOrderService().demandHomeDayVehicleCarsStatus(isRoundTrip ? 2 : 1, getUsersGid(), startDateTime,
                roundTripEndDateTime, cityStartId, cityEndId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void demandToRealPrice(String demandGid, EntityObserver<Boolean> observer) {
        // The response is parsed into a Boolean by the EntityObserver.
        ServiceManager.getOrderService().demandToRealPrice(getUsersGid(), demandGid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void changeToNetHailingDemand(String demand_gid, EntityObserver<Object> observer) {
        // Sends only the current user gid and the demand gid.
        ServiceManager.getOrderService().changeToNetHailingDemand(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void orderCancel(CancelParams cancelParams, EntityObserver<Object> observer) {
        // The user gid is put after toMap, so it overrides any users_gid from the cancel params.
        HashMap<String, String> map = cancelParams.toMap();
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().orderCancel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void usersCardsSubmit(AccountParams accountParams, EntityObserver<Object> observer) {
        // Same pattern as the other submit calls: the params map plus the current user gid, added
        // last.
        HashMap<String, String> map = accountParams.toMap();
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().usersCardsSubmit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void orderCancelDetail(String demandGid, EntityObserver<OrderCancelDetailEntity> observer) {
        // Sends the current user gid first, then the demand gid.
        ServiceManager.getOrderService().orderCancelDetail(getUsersGid(), demandGid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void quotesList(String demand_gid, int page, int pageSize, EntitiesObserver<QuoteItemEntity> observer) {
        // A fixed 0 is sent between the demand gid and the paging arguments.
        ServiceManager.getOrderService().quotesList(getUsersGid(), demand_gid, 0, page, pageSize).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void orderGenerate(String demand_gid, String quotation_gid, EntityObserver<OrderGenerateEntity> observer) {
        // Sends the user, demand and quotation gids in that order; orderGenerateAuto uses a
        // different order for its own endpoint.
        ServiceManager.getOrderService().orderGenerate(getUsersGid(), demand_gid, quotation_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void orderDetail(String demand_gid, EntityObserver<OrderDetailEntity> observer) {
        // Loads order detail for the current user and the given demand.
        ServiceManager.getOrderService().orderDetail(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void passengerBeforeCancelInfo(String demand_gid, EntityObserver<BeforeCancelInfoEntity> observer) {
        // Same argument pair as orderDetail, user gid then demand gid, on a different endpoint.
        ServiceManager.getOrderService().passengerBeforeCancelInfo(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void payDemandInfo(String demand_gid, EntityObserver<PayDemandInfoEntity> observer) {
        // Only the demand gid is sent; no user gid is added here.
        ServiceManager.getOrderService().payDemandInfo(demand_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void prepaySign(PrepayParams prepayParams, EntityObserver<PrepaySignEntity> observer) {
        // The user gid is put after toMap, overriding any users_gid in the prepay params.
        HashMap<String, String> map = prepayParams.toMap();
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().prepaySign(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void prepayPromotionSign(PromotionPrepayParams promotionPrepayParams, EntityObserver<PrepaySignEntity> observer) {
        // Same as prepaySign but with promotion params and its own endpoint; the result type is
        // the same, so the same observer type fits both.
        HashMap<String, String> map = promotionPrepayParams.toMap();
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().prepayPromotionSign(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void wechatPaidNotify(String demand_gid, EntityObserver<Object> observer) {
        // Delivery is on io, so the observer must not update views directly.
        ServiceManager.getOrderService().wechatPaidNotify(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(observer);
    }


    public static void assessAdd(String order_gid, AssessParams assessParams, EntityObserver<AssessResultEntity> observer) {
        // Both order_gid and users_gid are put after toMap, so they win over any same-named keys
        // in the assessment params.
        HashMap<String, String> map = assessParams.toMap();
        map.put("order_gid", order_gid);
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().assessAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void assessDetail(String demand_gid, EntityObserver<AssessDetailEntity> observer) {
        // Sends the current user gid, then the demand gid.
        ServiceManager.getOrderService().assessDetail(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void redPacketsList(int page, int pageSize, EntitiesObserver<RedPacketItemEntity> observer) {
        // Lists all of the user's red packets; page and size are sent as strings, and the user gid
        // goes under gid, not users_gid.
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        ServiceManager.getOrderService().redPacketsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void redPacketsList(String demandGid, int page, int pageSize, EntitiesObserver<RedPacketItemEntity> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        // demand_gid is added only when non-empty, so an empty or null demandGid sends the same
        // map as the overload above.
        if (!TextUtils.isEmpty(demandGid)) {
            map.put("demand_gid", demandGid);
        }
        ServiceManager.getOrderService().redPacketsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void RedStatus(String gid, EntityObserver<RedPacketStatusEntity> observer) {
        // Sends the current user gid, then the red packet gid passed in.
        ServiceManager.getOrderService().redPacketsStatus(getUsersGid(), gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(observer);
    }


    public static void demandDel(String demand_gid, EntityObserver<Object> observer) {
        // Sends the current user gid and the demand gid to delete.
        ServiceManager.getOrderService().demandDel(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(observer);
    }


    public static void consultCustomerServicesList(String demand_gid, EntitiesObserver<CustomerServiceItemEntity> observer) {
        // A null or empty demand gid is replaced by an empty string, so the request always carries
        // the field.
        ServiceManager.getOrderService().consultCustomerServicesList(getUsersGid(), TextUtils.isEmpty(demand_gid) ? "" : demand_gid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void orderCustomerServicesList(String demand_gid, EntitiesObserver<CustomerServiceItemEntity> observer) {
        // No such replacement is done here; the demand gid goes as given.
        ServiceManager.getOrderService().orderCustomerServicesList(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void adminUserPhoneGetKeFu(String demand_gid, int page, int pageSize, EntitiesObserver<CustomerServiceItemEntity> observer) {
        HashMap<String, String> map = new HashMap<>();
        // users_gid and demand_gid are each left out when empty, so a caller with no signed-in
        // user and no demand sends only the paging fields.
        if (!TextUtils.isEmpty(UserManager.getUserGid())) {
            map.put("users_gid", UserManager.getUserGid());
        }
        if (!TextUtils.isEmpty(demand_gid)) {
            map.put("demand_gid", demand_gid);
        }
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        ServiceManager.getOrderService().adminUserPhoneGetKeFu(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void msgsList(int page, int pageSize, EntitiesObserver<MsgItemEntity> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        // usertype carries the passenger type's int as a string.
        map.put("usertype", "" + UserType.PSGER.getType());
        ServiceManager.getOrderService().msgsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void msgMarkRead(String demand_gid, EntityObserver<Object> observer) {
        // Both subscription and delivery are on io, so the observer runs off the main thread.
        ServiceManager.getOrderService().msgMarkRead(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe
                        (observer);
    }


    public static void msgsUnReadCount(EntityObserver<Integer> observer) {
        // A fixed 1 is sent after the user gid.
        ServiceManager.getOrderService().msgsUnReadCount(getUsersGid(), 1).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void contactInvoicesList(boolean isContact, int page, int pageSize, EntitiesObserver<ContactInvoiceItemEntity>
            observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        // type is 0 for contacts and 1 for invoices; for example isContact true sends type=0.
        map.put("type", isContact ? "0" : "1");
        ServiceManager.getOrderService().contactInvoicesList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    public static void emailList(int page, int pageSize, EntitiesObserver<ContactInvoiceItemEntity> observer) {
        HashMap<String, String> map = new HashMap<>();
        // As in the other contact and invoice calls, the user gid goes under gid.
        map.put("gid", getUsersGid());
        map.put("page", "" + page);
        map.put("list_rows", "" + pageSize);
        ServiceManager.getOrderService().emailList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    public static void emailAdd(String email, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        // The email is sent as given, with no format check.
        map.put("email", email);
        ServiceManager.getOrderService().emailAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    public static void emailEdit(String email_gid, String email, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        // The email's gid goes under the plural-prefixed key emails_gid.
        map.put("emails_gid", email_gid);
        map.put("email", email);
        ServiceManager.getOrderService().emailEdit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    public static void emailDel(String email_gids, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        // The email gids go as one string under emails_gids; joining several gids into that string
        // is the caller's job.
        map.put("emails_gids", email_gids);
        ServiceManager.getOrderService().emailDel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void contactInvoicesDel(String contacts_gids, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        // The contact gids go as one string under contacts_gids.
        map.put("contacts_gids", contacts_gids);
        ServiceManager.getOrderService().contactInvoicesDel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void invoiceAdd(String demand_gid, InvoiceParams invoiceParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = invoiceParams.toMap();
        // The user and demand gids are put after toMap, so they override same-named keys from the
        // invoice params.
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demand_gid);
        ServiceManager.getOrderService().invoiceAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void invoiceAdd(String demand_gid, String contact_gid, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demand_gid);
        // This overload sends the contact gid under the invoice_name key, together with the user
        // and demand gids, to the same invoiceAdd endpoint.
        map.put("invoice_name", contact_gid);
        ServiceManager.getOrderService().invoiceAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void invoiceAdd(ContactInvoiceParams contactInvoiceParams, EntityObserver<Object> observer) {
        // Despite sharing the name invoiceAdd, this overload goes to the contact-invoice add
        // endpoint, exactly as contactAdd does; the user gid travels as gid.
        HashMap<String, String> map = contactInvoiceParams.toMap();
        map.put("gid", getUsersGid());
        ServiceManager.getOrderService().contactInvoiceAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void contactAdd(ContactInvoiceParams contactParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = contactParams.toMap();
        // Same map and endpoint as the ContactInvoiceParams overload of invoiceAdd.
        map.put("gid", getUsersGid());
        ServiceManager.getOrderService().contactInvoiceAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void contactDel(String contacts_gids, EntityObserver<Object> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", getUsersGid());
        // Same map shape as contactInvoicesDel, but sent to a different endpoint.
        map.put("contacts_gids", contacts_gids);
        ServiceManager.getOrderService().contactDel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void invoiceModify(String gid, InvoiceParams invoiceParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = invoiceParams.toMap();
        map.put("users_gid", getUsersGid());
        // Here gid holds the invoice's gid and the user goes under users_gid, unlike the
        // contact-invoice calls where gid holds the user.
        map.put("gid", gid);
        ServiceManager.getOrderService().invoiceModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void invoiceModify(String gid, ContactInvoiceParams invoiceParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = invoiceParams.toMap();
        // In this overload gid holds the current user and the passed gid goes under contacts_gid;
        // the body matches contactModify line for line.
        map.put("gid", getUsersGid());
        map.put("contacts_gid", gid);
        ServiceManager.getOrderService().contactInvoiceModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void contactModify(String gid, ContactInvoiceParams invoiceParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = invoiceParams.toMap();
        map.put("gid", getUsersGid());
        map.put("contacts_gid", gid);
        ServiceManager.getOrderService().contactInvoiceModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    public static void invoiceDetail(String demand_gid, EntityObserver<InvoiceDetailEntity> observer) {
        // Sends the current user gid, then the demand gid.
        ServiceManager.getOrderService().invoiceDetail(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void gatherAccountsList(int page, int pageSize, EntitiesObserver<AccountItemEntity> observer) {
        // Pages through the current user's gather accounts; page and pageSize go as given.
        ServiceManager.getOrderService().gatherAccountsList(getUsersGid(), page, pageSize).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void gatherAccountAdd(AccountParams accountParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = accountParams.toMap();
        // The user gid is put after toMap, overriding any users_gid from the account params.
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().gatherAccountAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    public static void gatherAccountModify(AccountParams accountParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = accountParams.toMap();
        // Same map shape as gatherAccountAdd, differing only in the endpoint.
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().gatherAccountModify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    public static void quotedVehicleDriversList(String quotationGid, EntitiesObserver<VehicleDriverItemEntity> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("users_gid", getUsersGid());
        // Always asks for page 1 with 20 rows, so this call never fetches drivers beyond the first
        // 20 for a quotation.
        map.put("page", "1");
        map.put("list_rows", "20");
        map.put("quotation_gid", quotationGid);
        ServiceManager.getOrderService().quotedVehicleDriversList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe
                (observer);
    }


    public static void tripFeeChangeHandle(String quotation_adjuestment_gid, TripFeeChangeHandleType type, EntityObserver<Object> observer) {
        // The handling choice is sent as the enum's int; a null type throws before the request.
        ServiceManager.getOrderService().tripFeeChangeHandle(getUsersGid(), quotation_adjuestment_gid, type.getType()).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void refundAccountAdd(String demandGid, AccountParams accountParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = accountParams.toMap();
        // The user and demand gids are added after toMap, so they override same-named keys from
        // the account params.
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demandGid);
        ServiceManager.getOrderService().refundAccountAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }


    public static void feedbackAdd(FeedbackParams feedbackParams, EntityObserver<Object> observer) {
        HashMap<String, String> map = feedbackParams.toMap();
        // The user gid is added after toMap, overriding any users_gid in the feedback params.
        map.put("users_gid", getUsersGid());
        ServiceManager.getOrderService().feedbackAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void demandSync(boolean isRoundTrip, DemandSyncParams demandSyncParams, EntityObserver<Integer> observer) {
        HashMap<String, String> map = demandSyncParams.toMap();
        // out_type is set to 2 only for a round trip; a one-way sync sends whatever out_type toMap
        // produced, if any, and no user gid is added here.
        if (isRoundTrip) {
            map.put("out_type", "2");
        }
        ServiceManager.getOrderService().demandSync(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void orderTracerDetail(String demandGid, EntityObserver<OrderTracerDetailEntity> observer) {
        // Sends the current user gid, then the demand gid.
        ServiceManager.getOrderService().orderTracerDetail(getUsersGid(), demandGid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void quoteLockAdd(String quotationGid, EntityObserver<Object> observer) {
        // Locks a quotation with the quotation gid first and the user gid second; quoteLockRemove
        // takes them in the opposite order, so each call must follow its own service signature.
        // Delivery is on io.
        ServiceManager.getOrderService().quoteLockAdd(quotationGid, getUsersGid()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe
                        (observer);
    }


    public static void quoteLockRemove(String quotationGid, EntityObserver<Object> observer) {
        // User gid first, then the quotation gid; delivery is on io.
        ServiceManager.getOrderService().quoteLockRemove(getUsersGid(), quotationGid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io
                ()).subscribe(observer);
    }


    public static void identifyRole(String subject, String company, String profession, String duty, EntityObserver<Object> observer) {
        // The four identity fields are sent with the current user gid exactly as given, including
        // empty ones.
        ServiceManager.getUserService().identifyUser(getUsersGid(), subject, company, profession, duty).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public static void userOneKeyLogin(String loginToken, EntityObserver<UserEntity> observer) {
        // One-tap login: sends the token with a fixed app key, the platform string android, and
        // the Android source type as a string.
        ServiceManager.getUserService().userOneKeyLogin(loginToken, "YOUR_UMENG_APPKEY", "android", "" +
                        SourceType.ANDROID.getType())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getQuoteCarList(String quotationGid, String demandGid, int page, int pageSize,
                                       ListEntityObserver<AutoQuoteItemEntity,
                                               IncludeCountListEntity<AutoQuoteItemEntity>> observer) {
        // Uses a ListEntityObserver typed over IncludeCountListEntity rather than
        // EntitiesObserver, so the response is parsed through that wrapper type.
        ServiceManager.getOrderService().getAutoQuoteCarList(getUsersGid(), quotationGid,
                demandGid, page, pageSize).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getQuoteCarEntity(String quotationGid, EntityObserver<AutoQuoteEntity> observer) {
        // Sends the current user gid and the quotation gid.
        ServiceManager.getOrderService().getAutoEntity(getUsersGid(), quotationGid)
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void dealDemandQuote(String quotationGid, EntityObserver<Object> observer) {
        // Sends the current user gid and the quotation gid, with no other fields.
        ServiceManager.getOrderService().dealDemandQuote(getUsersGid(), quotationGid)
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getNetHailingEntity(String demandGid, EntityObserver<NetHailingQuoteEntity> observer) {
        // Sends the current user gid and the demand gid.
        ServiceManager.getOrderService().getNetHailingEntity(getUsersGid(), demandGid)
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void newDemandModify(NewDemandParams demandParams, String gid, EntityObserver<DemandAddResultEntity> observer) {
        // Same reflection flattening as newDemandAdd, and demand_gid is set after it, so the given
        // gid overrides any demand gid field in the params.
        HashMap<String, String> map = ReflectionUtil.getStringMap(demandParams);
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", gid);
        ServiceManager.getOrderService().newDemandModfy(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                        (observer);
    }


    /**
     * 自动下单锁定
     *
     * @param quotationGid
     * @param observer
     */
    public static void quoteLockAddAuto(String quotationGid, EntityObserver<Object> observer) {
        // Delivery is on io, like quoteLockAdd, with the quotation gid first and the user gid
        // second.
        ServiceManager.getOrderService().quoteLockAddAuto(quotationGid, getUsersGid()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe
                        (observer);
    }


    /**
     * 自动下单解锁
     *
     * @param quotationGid
     * @param observer
     */
    public static void quoteLockRemoveAuto(String quotationGid, EntityObserver<Object> observer) {
        // Unlike quoteLockRemove, the quotation gid goes first here; delivery is on io.
        ServiceManager.getOrderService().quoteLockRemoveAuto(quotationGid, getUsersGid()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io
                ()).subscribe(observer);
    }

    /**
     * 自动下单生成订单
     *
     * @param quotationGid
     * @param demandGid
     * @param observer
     */
    public static void orderGenerateAuto(String quotationGid, String demandGid, EntityObserver<OrderGenerateEntity> observer) {
        // The user gid goes first, then the quotation and demand gids, which differs from both the
        // parameter order and orderGenerate's order.
        ServiceManager.getOrderService().orderGenerateAuto(getUsersGid(), quotationGid, demandGid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取行程广告位信息
     *
     * @param isRoundTrip
     * @param observer
     */
    public static void queryBannerList(boolean isRoundTrip, EntitiesObserver<HomeBannerItemEntity> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // The map holds Objects, so out_type travels as a number: 2 for a round trip, 1 otherwise.
        map.put("out_type", isRoundTrip ? 2 : 1);
        ServiceManager.getSystemService().queryBannerList2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    /**
     * 获取腾讯IMsig
     *
     * @param userKey
     * @param userId
     * @param userSig
     * @param observer
     */
    public static void getUserSig(String userKey, String userId, String userSig, EntityObserver<ImSigEntity> observer) {
        // The three strings are passed unchanged; nothing is taken from UserManager.
        ServiceManager.getTXService().getUserSig(userKey, userId, userSig).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(observer);
    }

    /**
     * 创建个人客服群组
     *
     * @param gid
     * @param user_id
     * @param user_sig
     * @param name
     * @param observer
     */
    public static void createCustomServiceGroup(String gid, String user_id, String user_sig, String name, EntityObserver<ImUserTheServiceGroupEntity> observer) {
        // All four arguments are forwarded unchanged, in parameter order.
        ServiceManager.getTXService().createCustomServiceGroup(gid, user_id, user_sig, name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void getaAutoSendmsg(String gid, String demand_gid, String groupId, String received_id, EntityObserver<ImAutoReplyEntity> observer) {
        // Forwards received_id, groupId and demand_gid, in that order, to the auto-reply endpoint.
        ServiceManager.getTXService().getaAutoSendmsg(received_id, groupId, demand_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void changeKefuIdentity(String userKey, String userId, String userSig, String user_id, EntityObserver<ChangeAutoOrHumanBean> observer) {
        // The four strings are forwarded unchanged, in parameter order.
        ServiceManager.getTXService().changeKefuIdentity(userKey, userId, userSig, user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void getKeFu(String user_key, String demand_gid, EntityObserver<KeFuAboutInfo> observer) {
        // Forwards the user key and demand gid unchanged.
        ServiceManager.getTXService().getKeFu(user_key, demand_gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void getGenDan(String user_key, String user_id, EntityObserver<KeFuAboutInfo> observer) {
        // Forwards the user key and user id unchanged.
        ServiceManager.getTXService().getGendan(user_key, user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void getKefuSet(EntityObserver<KeFuConfigEntity> observer) {
        ServiceManager.getTXService().getKefuSet("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 获取常见问题
     *
     * @param gid
     * @param familyName
     * @param pageIndex
     * @param pageSize
     * @param observer
     */
    public static void getOnlineHelpFAQ(String gid, String familyName, int pageIndex, int pageSize, EntityObserver<FQAHelpEntity> observer) {
        // The paging values go as ints, unchanged, with no range check.
        ServiceManager.getTXService().getOnlineHelpFAQList(gid, familyName, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    /**
     * 获取景点列表
     *
     * @param tripType    true 时 out_type 为 2，否则为 1
     * @param city_id
     * @param route_strategy_id
     * @param users_gid   作为 phone 字段提交
     * @param page
     * @param list_rows
     * @param observer
     */
    public static void getRouteStrategyList(boolean tripType, String city_id, String route_strategy_id, String users_gid, int page, int
            list_rows, EntityObserver<TravelAttractionListEntity> observer) {

        // Three branches build nearly the same map. With a route strategy id, city_id is always
        // included, even when empty; without one, city_id is included only when non-empty. For
        // example, empty route_strategy_id and empty city_id send only phone, page, list_rows and
        // out_type, while route_strategy_id "5" with empty city_id also sends route_strategy_id
        // and an empty city_id.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(route_strategy_id)) {
            map.put("city_id", city_id);
            map.put("route_strategy_id", route_strategy_id);
            // The users_gid argument is sent under the phone key.
            map.put("phone", users_gid);
            map.put("page", page);
            map.put("list_rows", list_rows);
            // page and list_rows go as ints, and out_type as 2 for true and 1 for false.
            map.put("out_type", tripType ? 2 : 1);
            ServiceManager.getRouteStrategyService().getRouteStrategyList(map).subscribeOn(Schedulers.io()).observeOn
                    (AndroidSchedulers.mainThread())
                    .subscribe
                            (observer);
        } else {
            if (TextUtils.isEmpty(city_id)) {
                map.put("phone", users_gid);
                map.put("page", page);
                map.put("list_rows", list_rows);
                map.put("out_type", tripType ? 2 : 1);
                ServiceManager.getRouteStrategyService().getRouteStrategyList(map).subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers
                                .mainThread())
                        .subscribe
                                (observer);
            } else {
                map.put("city_id", city_id);
                map.put("phone", users_gid);
                map.put("page", page);
                map.put("list_rows", list_rows);
                map.put("out_type", tripType ? 2 : 1);
                ServiceManager.getRouteStrategyService().getRouteStrategyList(map).subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers
                                .mainThread())
                        .subscribe
                                (observer);
            }

        }
    }

    /**
     * 获取景点详细信息
     *
     * @param users_gid
     * @param route_strategy_id
     * @param userAvatar
     * @param observer
     */
    public static void getRouteStrategyDetail(String users_gid, String route_strategy_id, String userAvatar, EntityObserver<TravelAttractionDetailEntity> observer) {
        // The three strings go unchanged; nothing is taken from UserManager.
        ServiceManager.getRouteStrategyService().getRouteStrategyDetail(users_gid, route_strategy_id, userAvatar).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                        (observer);
    }


    /**
     * 景点讨论区列表
     *
     * @param route_strategy_id
     * @param users_gid
     * @param page
     * @param list_rows
     * @param observer
     */
    public static void getDiscussList(String route_strategy_id, String users_gid, int page, int list_rows, EntityObserver<TravelDiscussListEntity> observer) {
        // The paging values are passed unchanged, with no range check.
        ServiceManager.getRouteStrategyService().getDiscussList(route_strategy_id, users_gid, page, list_rows).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 讨论添加
     *
     * @param users_gid
     * @param discuss_content
     * @param discuss_image
     * @param parent_id
     * @param observer
     */
    public static void submitDiscuss(String users_gid, String discuss_content, String discuss_image, String parent_id, EntityObserver<DiscussSubmitResultEntity> observer) {
        // All four strings go unchanged, with no empty checks.
        ServiceManager.getRouteStrategyService().submitDiscuss(users_gid, discuss_content, discuss_image, parent_id).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 收藏点赞
     *
     * @param users_gid
     * @param route_strategy_id
     * @param user_username    未提交
     * @param observer
     */
    public static void strategyLike(String users_gid, String route_strategy_id, String user_username, EntityObserver<Integer> observer) {
        // Only the user gid and the route strategy id are sent.
        ServiceManager.getRouteStrategyService().strategyLike(users_gid, route_strategy_id).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    /**
     * 景点讨论点赞
     *
     * @param users_gid
     * @param route_strategy_discuss_id
     * @param like_type
     * @param observer
     */
    public static void like(String users_gid, String route_strategy_discuss_id, String like_type, EntityObserver<Integer> observer) {
        // The like type is sent as a string, exactly as given.
        ServiceManager.getRouteStrategyService().like(users_gid, route_strategy_discuss_id, like_type).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    /**
     * 获取车型价格列表
     *
     * @param province_id
     * @param city_id
     * @param address
     * @param end_address
     * @param page
     * @param list_rows
     * @param observer
     */
    public static void getJYHCarsPriceList(String province_id, String city_id, String address, String end_address, int page, int list_rows,
                                           EntitiesObserver<JYHVehicleModelEntity> observer) {
        // Only non-empty location fields are sent, and names are remapped: address goes under
        // location and end_address under address, so the server's address key holds the end
        // address. Page and rows are sent as strings.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(province_id)) {
            map.put("province_id", province_id);
        }
        if (!TextUtils.isEmpty(city_id)) {
            map.put("city_id", city_id);
        }
        if (!TextUtils.isEmpty(address)) {
            map.put("location", address);
        }
        if (!TextUtils.isEmpty(end_address)) {
            map.put("address", end_address);
        }
        map.put("page", page + "");
        map.put("list_rows", list_rows + "");
        ServiceManager.getJYHService().getCarsPriceList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    /**
     * 获取轮播图
     *
     * @param is
     * @param observer
     */
    public static void getJYHHomeBanner(String is, EntityObserver<JYHHomeBannerEntity> observer) {
        // The argument is passed through unchanged.
        ServiceManager.getJYHService().getJYHHomeBanner(is).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 获取车型日历
     *
     * @param car_cars_gid
     * @param change_date
     * @param observer
     */
    public static void getJYHCarModelInfo(String car_cars_gid, String change_date, EntityObserver<ActionCarCalendarEntity> observer) {
        // Both strings are forwarded unchanged; formatting the date is the caller's job.
        ServiceManager.getJYHService().getJYHCarModelInfo(car_cars_gid, change_date).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 获取日期车型状态
     *
     * @param car_cars_gid
     * @param quotation_gid
     * @param goods_date
     * @param observer
     */
    public static void getJYHActionCarInfo(String car_cars_gid, String quotation_gid, String goods_date, EntityObserver<ActionCarInfoEntity>
            observer) {
        // A null or empty quotation gid becomes an empty string, so the argument is never null.
        quotation_gid = TextUtils.isEmpty(quotation_gid) ? "" : quotation_gid;
        ServiceManager.getJYHService().getJYHActionCarInfo(car_cars_gid, quotation_gid, goods_date).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 提交订单
     */
    public static void getJYHSubmitDemand(JYHSubmitOrderParams mParams, EntityObserver<JYHSubmitDemandEntity> observer) {
        // The params build the whole map; no user gid is added.
        HashMap<String, String> map = mParams.toMap();
        ServiceManager.getJYHService().getJYHSubmitDemand(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    /**
     * 获取调整单详情
     */
    public static void vmXbcTripQuotationDetail(String quotation_adjuestment_gid, EntityObserver<ToseeFeeChangeDetail> observer) {
        HashMap<String, String> map = new HashMap<>();
        // Both gids go as strings in one map, the user gid taken from UserManager.
        map.put("users_gid", getUsersGid());
        map.put("quotation_adjuestment_gid", quotation_adjuestment_gid);
        ServiceManager.getOrderService().tripFeeChangeDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取保险信息
     */
    public static void freeInsuranceInfo(String demand_gid, EntityObserver<InsuranceInfoEntity> observer) {
        // Sends the current user gid, then the demand gid.
        ServiceManager.getOrderService().freeInsuranceInfo(getUsersGid(), demand_gid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 发送保险信息邮件
     */
    public static void freeInsuranceEmail(String demand_gid, String email, EntityObserver<Object> observer) {
        // The email is sent as given, with no format check.
        ServiceManager.getOrderService().freeInsuranceEmail(getUsersGid(), demand_gid, email).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 提交保险信息
     */
    public static void freeInsuranceSubmit(String demand_gid, String insuranceGid, String name, String phone, String insuranceIdentityCard,
                                           EntityObserver<Object> observer) {
        Map<String, String> map = new HashMap<>();
        // The current user is sent twice, as users_gid and as share_users_gid.
        map.put("users_gid", getUsersGid());
        map.put("demand_gid", demand_gid);
        map.put("share_users_gid", getUsersGid());
        // gid is added only when an insurance gid is given, so an empty one sends no gid key;
        // name, phone and identity_card below are sent as given, with no empty check.
        if (!TextUtils.isEmpty(insuranceGid)) {
            map.put("gid", insuranceGid);
        }
        map.put("name", name);
        map.put("phone", phone);
        map.put("identity_card", insuranceIdentityCard);
        ServiceManager.getOrderService().freeInsuranceSubmit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    public static void freeInsuranceDel(String insuranceGid, EntityObserver<Object> observer) {
        // Sends the current user gid and the insurance gid.
        ServiceManager.getOrderService().freeInsuranceDel(getUsersGid(), insuranceGid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 获取调度电话列表
     */
    public static void disPatcherPhoneGetList(boolean isRoundTrip, String cityId, EntityObserver<List<DisPatcherPhoneBean>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // city_id is always sent, even when empty; out_type 2 is added only for round trips, so
        // one-way requests carry no out_type.
        map.put("city_id", cityId);
        if (isRoundTrip) {
            map.put("out_type", 2);
        }
        ServiceManager.getOrderService().disPatcherPhoneGetList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (observer);
    }

    /**
     * 获取系统配置
     */
    public static void getAppConfig(EntityObserver<AppConfigEntity> observer) {
        // A fixed app identifier string is sent with every config request.
        ServiceManager.getSystemService().getAppConfig("xbc").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }

    public static void addServiceRemark(String serviceUserGid, EntityObserver<Object> observer) {
        // Reads the user gid from UserManager directly, the same value getUsersGid returns, and
        // sends a fixed remark text together with the service user's gid.
        ServiceManager.getOrderService().addServiceRemark(UserManager.getUserGid(), serviceUserGid, "\u5ba2\u6237\u9009\u62e9\u4eba\u5de5\u62a5\u4ef7").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (observer);
    }


    public static void logH5(String msg) {
    }
}
