/*
 * Keeps customer-service chat state in SharedPreferences through SPHelper, and drives a Tencent IM
 * chat with a customer-service group. Pairs of save and get methods store times, flags, the IM
 * signature, and JSON copies of the service group, its info and its config. The group_id of the
 * saved service group is the chat id that every IM call here uses. jumpToServiceChatActivity logs
 * in if needed and then opens the conversation. imSendMsgToCustomerServices builds an order card
 * message, but hands it out through LiveData only after isSendOrderToService has searched recent
 * group history for a card for the same demand.
 */
package com.torrarex.www.xiangbc.manager;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.ImUserTheServiceGroupEntity;
import com.torrarex.www.xiangbc.model.entity.KeFuAboutInfo;
import com.torrarex.www.xiangbc.model.entity.KeFuConfigEntity;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.ui.im.ConversationActivity;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.model.ImOrderModel;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMManager {

    /**
     * Codes 0 to 2 form their own set; their values overlap the service-type codes below, so the
     * two sets must not be compared with each other.
     */
    public static final int INVITATION_KE_FU = 0;
    public static final int AUTO_HELLO = 1;
    public static final int AUTO_KEWORD= 2;

    // 是否是智能客服 0 人工，1 自动客服，2 人工接入下自动客服回复，3 客服在线状态
    public static final int IS_HUMAN = 0;
    /**
     * The IS_ codes are the values saveIsAutoKeyword stores. getIsAutoKeyword returns 0, which is
     * IS_HUMAN, when nothing was saved, because SPHelper.getInt defaults to 0.
     */
    public static final int IS_AUTO = 1;
    public static final int IS_HUMAN_TO_AUTO = 2;
    public static final int IS_SERVICE_OUTLINE = 3;

    /**
     * Shares the value 1 with IS_AUTO, so a stored 1 matches both constants.
     */
    public static final int IS_AUTO_TO_HUMAN = 1;

    /**
     * 保存打招呼的时间
     */
    public static void saveImHelloTime(final String s){
        SPHelper.getInstance().put(SPKeys.IM_HELLO_TIME, s);
    }

    /**
     * 获取保存的打招呼的时间
     */
    public static String getImHelloTime(){
        // Returns the empty string, not null, when no time was saved, since that is
        // SPHelper.getString's default.
        return SPHelper.getInstance().getString(SPKeys.IM_HELLO_TIME);
    }

    /**
     * 是否已经引导过求助成功说明动画
     * @param isAuto true 展示过
     */
    public static void saveImHelpGuide(final boolean isAuto){
        SPHelper.getInstance().put(SPKeys.IM_HELP_IS_SHOWED, isAuto);
    }

    /**
     * 判断引导
     * @return true：表示展示过；false表示没有展示过
     */
    public static boolean getImHelpGuide(){
        // Stays false until saveImHelpGuide(true) has run, because SPHelper.getBoolean defaults to
        // false.
        return SPHelper.getInstance().getBoolean(SPKeys.IM_HELP_IS_SHOWED);
    }

    /**
     * 保存客服离线的起始点
     * @param time long
     */
    public static void saveImServiceOutlineTime(final long time){
        // Stores whatever long the caller passes; this class doesn't fix its unit.
        SPHelper.getInstance().put(SPKeys.IM_SERVICE_OUTLINE, time);
    }

    /**
     * 获取客服离线的起始点
     * @return  long
     */
    public static long getImServiceOutlineTime(){
        // A result of 0 means no start point was ever saved.
        return SPHelper.getInstance().getLong(SPKeys.IM_SERVICE_OUTLINE);
    }

    /**
     * 保存转入人工的时间
     */
    public static void saveImChangeKefuIdentityTime(final long time){
        SPHelper.getInstance().put(SPKeys.IM_CHANGE_KEFU_IDENTITY, time);
    }

    /**
     * 获取转入人工的时间
     */
    public static long getImChangeKefuIdentityTime(){
        // Returns 0 when no switch time was saved.
        return SPHelper.getInstance().getLong(SPKeys.IM_CHANGE_KEFU_IDENTITY);
    }

    /**
     * 保存分配客服的类型
     * @param type 0 人工，1 自动客服， 2 人工接入下自动客服回复 3 人工接入下客服不在线
     */
    public static void saveIsAutoKeyword(final int type){
        SPHelper.getInstance().put(SPKeys.IM_IS_AUTO_KEYWORD, type);
    }

    /**
     * 获取分配客服是什么类型
     * @return 0 人工，1 自动客服， 2 人工接入下自动客服回复 3 人工接入下客服不在线
     */
    public static int getIsAutoKeyword(){
        return SPHelper.getInstance().getInt(SPKeys.IM_IS_AUTO_KEYWORD);
    }

    /**
     * 保存IM签名
     */
    public static void saveSig(final String sig) {
        // jumpToServiceChatActivity passes this signature, together with the user gid, to
        // TUIKit.login. If no signature was saved, the login receives the empty string.
        SPHelper.getInstance().put(SPKeys.KEY_USERS_IM_SIG, sig);
    }

    /**
     * 获取IM签名
     */
    public static String getSig() {
        return SPHelper.getInstance().getString(SPKeys.KEY_USERS_IM_SIG);
    }

    /**
     * Stores the whole entity as JSON, and getUserKefu parses it back. Its group_id is the chat
     * group used by the IM methods in this class.
     */
    public static void saveUserKefu(ImUserTheServiceGroupEntity entity){
        SPHelper.getInstance().put(SPKeys.KEY_USERS_IM_KEFU, GsonUtil.toJson(entity));
    }

    public static ImUserTheServiceGroupEntity getUserKefu(){
        // jumpToServiceChatActivity treats a null result as "no service group assigned" and does
        // nothing. The other chat methods read group_id directly, so they rely on a group having
        // been saved.
        return GsonUtil.parseJson(SPHelper.getInstance().getString(SPKeys.KEY_USERS_IM_KEFU), ImUserTheServiceGroupEntity.class);
    }

    public static void saveKefuInfo(KeFuAboutInfo entity){
        SPHelper.getInstance().put(SPKeys.KEY_USERS_IM_KEFU_INFO, GsonUtil.toJson(entity));
    }

    public static KeFuAboutInfo getUserKefuInfo(){
        return GsonUtil.parseJson(SPHelper.getInstance().getString(SPKeys.KEY_USERS_IM_KEFU_INFO), KeFuAboutInfo.class);
    }

    /**
     * Same JSON round trip as saveUserKefu, but under its own key.
     */
    public static void saveKeFuConfig(KeFuConfigEntity entity){
        SPHelper.getInstance().put(SPKeys.IM_KEFU_CONFIG, GsonUtil.toJson(entity));
    }

    public static KeFuConfigEntity getKeFuConfig(){
        return GsonUtil.parseJson(SPHelper.getInstance().getString(SPKeys.IM_KEFU_CONFIG), KeFuConfigEntity.class);
    }

    public static void saveInChatStatus(final boolean isInChatStaus){
        // Records whether the chat screen is open. It reads false until a value is first saved.
        SPHelper.getInstance().put(SPKeys.IM_IS_IN_CHAT_ACTIVITY, isInChatStaus);
    }

    public static boolean getInChatStatus(){
        return SPHelper.getInstance().getBoolean(SPKeys.IM_IS_IN_CHAT_ACTIVITY);
    }

    public static void saveKeFuLastMsgId(final String msgId){
        // getKeFuLastMsgId returns the empty string until an id has been saved here.
        SPHelper.getInstance().put(SPKeys.IM_KEFU_LAST_MSG_ID, msgId);
    }

    public static String getKeFuLastMsgId(){
       return SPHelper.getInstance().getString(SPKeys.IM_KEFU_LAST_MSG_ID);
    }

    /**
     * Called only after a login started by jumpToServiceChatActivity succeeds and the chat has
     * been opened.
     */
    public interface OnIMLoginSuccessListener{
        void callback();
    }

    public static void jumpToServiceChatActivity(Context context, OnIMLoginSuccessListener listener){
        // 先判断是否接入客服
        if(!NetWorkUtils.IsNetWorkEnable(context)){
            ToastUtils.showShort(context.getString(R.string.network_error_click_retry));
            return;
        }
        // With no saved service group, the method returns silently.
        if(getUserKefu() != null){
            // When IM isn't logged in, it logs in first and opens the chat only on success. On
            // error, only the SDK's message is toasted.
            if(!TUIKit.isIsTxImUserLogin()){
                TUIKit.login(UserManager.getUserGid(), IMManager.getSig(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The group is read from preferences again here, after login has finished.
                        context.startActivity(ConversationActivity.newIntent(context,
                                getUserKefu().group_id));
                        // The listener is called only on this login path. The already-logged-in
                        // branch below opens the chat without calling it.
                        if(listener != null){
                            listener.callback();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                });
            }else{
                context.startActivity(ConversationActivity.newIntent(context,
                        getUserKefu().group_id));
            }
        }
    }

    /**
     * Joins the year, month and day numbers from TimeUtils with dots, as year.month.day, without
     * zero padding.
     */
    public static String getNowTime(final long now){
        String result = "";
        String year = String.valueOf(TimeUtils.getYear(now));
        String month = String.valueOf(TimeUtils.getMonth(now));
        String day = String.valueOf(TimeUtils.getDay(now));
        // The method call binds tighter than +, so ".".concat(month) runs first. The result is the
        // same as joining year, month and day with dots.
        result = year+".".concat(month) + "." + day;
        return result;
    }

    /**
     * 初始化
     */
    private static GroupChatManagerKit getImKeFuGroupChatManagerKit(Context context) {
        // Reuses the shared GroupChatManagerKit instance and clears its group handler. It then
        // points the kit at the service group, replacing whatever chat the kit held before.
        GroupChatManagerKit groupChatManagerKit = GroupChatManagerKit.getInstance();
        groupChatManagerKit.setGroupHandler(null);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(getUserKefu().group_id);
        chatInfo.setChatName(context.getString(R.string.online_customer_service));
        // GroupInfo copies the id and title from chatInfo, because setCurrentChatInfo is given the
        // GroupInfo rather than the ChatInfo.
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(chatInfo.getId());
        groupInfo.setChatName(chatInfo.getChatName());
        groupChatManagerKit.setCurrentChatInfo(groupInfo);
        return groupChatManagerKit;
    }

    // 判断是否发送过订单
    private static void isSendOrderToService(DemandDetailEntity entity, OnIsSendOrderToServiceListener listener){
        // Asks for the 5 most recent messages of the service group. Null is passed as the last
        // message, so the list starts from the newest. Only these 5 are searched for a matching
        // order card.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(getUserKefu().group_id, 5, null
                , new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // A null list ends the method here without calling the listener, so the
                        // caller gets no answer, exactly as on onError.
                        if(v2TIMMessages == null){
                            return;
                        }
                        List<V2TIMMessage> messageList = new ArrayList<>(v2TIMMessages);
                        // Reverses a copy, leaving the SDK's list untouched. The scan only looks
                        // for any match, so the order doesn't change the answer.
                        Collections.reverse(messageList);
                        boolean isHasSenderOrder = false;
                        List<MessageInfo> messages = MessageInfoUtil.TIMMessages2MessageInfos(messageList, true);
                        for(MessageInfo info : messages){
                            // 128：自定义消息
                            if(info.getMsgType() != 128){
                                continue;
                            }
                            try {
                                // The custom payload bytes are decoded with the platform default
                                // charset and parsed as ImCusBaseModel<ImOrderModel>. Any parse
                                // failure lands in the catch, and that message is skipped.
                                ImCusBaseModel<ImOrderModel> model = (ImCusBaseModel<ImOrderModel>) GsonUtil.parseJSONArray(
                                        new String(info.getTimMessage().getCustomElem().getData()),
                                        new TypeToken<ImCusBaseModel<ImOrderModel>>(){}.getType());
                                // 3：订单消息
                                if(model == null || model.getType() != 3){
                                    continue;
                                }
                                // A card whose uri_demand_gid is null throws here and is skipped
                                // by the catch. The first match ends the loop.
                                if(model.getData().uri_demand_gid.equals(entity.demand_gid)){
                                    isHasSenderOrder = true;
                                    break;
                                }
                            } catch (Exception e) {
                                // json转换异常
                                continue;
                            }
                        }
                        // The listener receives false when none of the fetched messages was a card
                        // for this demand.
                        if(listener != null){
                            listener.callback(isHasSenderOrder);
                        }
                    }

                    // Errors end silently and the listener isn't called, so no card is posted.
                    @Override
                    public void onError(int i, String s) {
                    }
                });
    }

    public interface OnIsSendOrderToServiceListener{
        void callback(boolean isHasSend);
    }

    /**
     * Told of each message the chat sends (set on the chat's ChatManagerKit).
     */
    public interface SendMsgListener extends ChatManagerKit.SendMsgListener {
        void sendMsg(MessageInfo info);
    }

    /**
     * Builds an order card for the demand and returns a LiveData that receives it only when recent
     * history holds no card for the same demand gid. If a card was found, the lookup failed, or an
     * exception was thrown here, the LiveData stays empty.
     */
    public static MutableLiveData<MessageInfo> imSendMsgToCustomerServices(Context context, DemandDetailEntity entity){
        final MutableLiveData<MessageInfo> data = new MutableLiveData<>();
        try {
            final UseType type = UseType.getTypeByCode(entity.use_type);
            ImCusBaseModel<ImOrderModel> imCusBaseModel = new ImCusBaseModel<>();
            ImOrderModel imOrderModel = new ImOrderModel();
            // The title is the start city, then the people count, then a fixed Chinese suffix,
            // joined with no separators.
            imOrderModel.title =  entity.start_city + entity.pepole_num + "人需要用车";
            imOrderModel.order_sn = entity.request_order;
            imOrderModel.use_type_str = type.getDes();
            imOrderModel.uri_users_gid = entity.users_gid;
            imOrderModel.uri_demand_gid = entity.demand_gid;
            imOrderModel.uri_quotation_gid = entity.quotation_gid;
            imOrderModel.begin_time = entity.begin_time;
            imOrderModel.demand_type = entity.demand_type;
            imOrderModel.end_time = entity.end_time;
            imOrderModel.request_status = entity.request_status;
            // chartered_type is set to 1 whatever the demand.
            imOrderModel.chartered_type = 1;
            imCusBaseModel.setData(imOrderModel);
            // Type 3 is the value isSendOrderToService looks for. setMsgType(128) below marks the
            // message as custom, which is the other half of that check.
            imCusBaseModel.setType(3);

            final MessageInfo info = MessageInfoUtil.buildCustomMessage(GsonUtil.toJson(imCusBaseModel));
            info.setMsgType(128);

            // The callback can run on an SDK thread. postValue is used because it hands the value
            // to the main thread from any thread.
            isSendOrderToService(entity, isHasSend -> {
                if(!isHasSend){
                    data.postValue(info);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building the card or starting the lookup is only printed,
            // for example when no service group is saved; the empty LiveData is still returned.
            e.printStackTrace();
        }
        return data;
    }

}
