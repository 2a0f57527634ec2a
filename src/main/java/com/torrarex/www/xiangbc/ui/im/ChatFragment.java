/*
 * Runs one conversation screen: the ChatInfo passed in the arguments drives a ChatLayout, and each
 * resume either initializes it when the IM user is logged in, or posts IMToLoginEvent and waits
 * for IMLoginSuccessEvent to call init again. The first init for a conversation id sets up the
 * input bar, stores the service contact and configuration, requests the greeting and invitation
 * messages, hooks outgoing messages, and starts a Handler loop that every 5 seconds checks the
 * offline timeout, the identity switch and the login state. These steps share state through
 * IMManager, mainly the auto-keyword flag and the last-request timestamps. EventBus registration
 * lasts from onCreate to onDestroy.
 */
package com.torrarex.www.xiangbc.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.IMCallPhoneEvent;
import com.torrarex.www.xiangbc.eventbus.model.IMLoginSuccessEvent;
import com.torrarex.www.xiangbc.eventbus.model.IMSendMsgEvent;
import com.torrarex.www.xiangbc.eventbus.model.IMToLoginEvent;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.ChangeAutoOrHumanBean;
import com.torrarex.www.xiangbc.model.entity.ImAutoReplyEntity;
import com.torrarex.www.xiangbc.model.entity.KeFuAboutInfo;
import com.torrarex.www.xiangbc.model.entity.KeFuConfigEntity;
import com.torrarex.www.xiangbc.ui.help.OnlineHelpActivity;
import com.torrarex.www.xiangbc.ui.im.custom.chat.AppChatLayoutHelper;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.model.ImCallPhoneModel;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天
 */

public class ChatFragment extends BaseFragment {
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_conn_me)
    LinearLayout llConnMe;
    @BindView(R.id.ll_add_wx)
    LinearLayout llAddWx;
    @BindView(R.id.ll_fun)
    LinearLayout llFun;
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    private ChatInfo chatInfo;
    /**
     * Holds the id of the conversation last set up; starting empty makes the first init run the
     * full setup, and later resumes for the same id only refresh the chat info instead of
     * repeating setup and its requests.
     */
    private String chatID = "";
    /**
     * Non-null while the polling loop is scheduled: initTimeAstack starts the loop only when it is
     * null, and destroyChatLayout removes the loop and nulls it.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!NetWorkUtils.IsNetWorkEnable(getContext())) {
            showToast(getString(R.string.network_error_click_retry));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, but its chatID check keeps repeated resumes from repeating
        // setup.
        if(TUIKit.isIsTxImUserLogin()) {
            init();
        }else {
            autoImLogin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止语音播放
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyChatLayout();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from ChatActivity.finish and again from onDestroy; after the first call mHandler is
     * null, so the handler branch runs only once.
     */
    public void destroyChatLayout() {
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (mHandler != null) {
            // Because action reposts itself on mHandler, removing its pending run ends the loop.
            mHandler.removeCallbacks(action);
            mHandler = null;
        }
    }

    private void init() {
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        // Without a ChatInfo nothing is set up and the loop is not started.
        if (chatInfo == null) return;
        // Repeats the login request for callers such as onIMLoginSuccessEvent that do not check
        // the login state first.
        if(!TUIKit.isIsTxImUserLogin()){
            EventBus.getDefault().post(new IMToLoginEvent());
        }
        if (!chatID.equals(chatInfo.getId())){
            chatID = chatInfo.getId();
            initView();
            // Customization is applied only after initView has run initDefault.
            new AppChatLayoutHelper(getContext()).customizeChatLayout(chatLayout);
        }else{
            // Same conversation: only the chat info is set again, with no new requests and no new
            // loop.
            chatLayout.setChatInfo(chatInfo);
        }
    }

    /**
     * Also rerun by onUpDateUserInfoEvent, which repeats the contact, greeting and invitation
     * requests and reinstalls the send listener; the loop is not doubled because initTimeAstack
     * checks mHandler.
     */
    private void initView() {
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);

        chatLayout.getInputLayout().disableVideoRecordAction(true);
        chatLayout.getInputLayout().disableSendFileAction(true);
        chatLayout.getInputLayout().disableAudioCallAction(true);
        chatLayout.getInputLayout().disableVideoCallAction(true);
        chatLayout.getInputLayout().disableGroupLiveAction(true);
        // tvMoreMsgKeyword in the input bar opens OnlineHelpActivity.
        chatLayout.getInputLayout().tvMoreMsgKeyword.setOnClickListener(view -> {
            startActivity(OnlineHelpActivity.newIntent(getContext()));
        });

        // The calls below keep this order: getHelloMsg sets the auto-keyword flag to 1 before
        // sendMsg installs the listener that reads it, and initTimeAstack starts the loop last,
        // once chatInfo is set.
        onLongItemClick();
        // 客服地址
        getKeFu();
        // 打招呼消息
        getHelloMsg();
        //页面初始进入发送消息消息
        invitationKeFu();
        // 发送消息
        sendMsg();
        //倒计时线程
        initTimeAstack();
    }

    private void onLongItemClick() {
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Only the user's own avatar reacts; clicks on other avatars do nothing.
                if (messageInfo.isSelf()) {
                    DialogUtils.showEditUserInfoDialog(getFragmentManager());
                }
            }
        });
    }

    @Subscribe
    public void onUpDateUserInfoEvent(UpDateUserInfoEvent event){
        if(event!=null){
            initView();
            new AppChatLayoutHelper(getContext()).customizeChatLayout(chatLayout);
            // Posted on a new Handler rather than mHandler, so destroyChatLayout does not cancel
            // it; after one second the adapter rebinds every message with the updated user info.
            new Handler().postDelayed(() -> {
                    chatLayout.getmAdapter().notifyDataSetChanged();
            }, 1000);
        }
    }

    @Subscribe
    public void onIMLoginSuccessEvent(IMLoginSuccessEvent event) {
        if (event != null) {
            // Retries the init that onResume skipped while logged out.
            init();
        }
    }

    @Subscribe
    public void onIMSendMsgEvent(IMSendMsgEvent event) {
        if (event != null) {
            if (event.demandEntity != null) {
                IMManager.imSendMsgToCustomerServices(getContext(), event.demandEntity).observe(this,
                        info -> {
                            if (info != null)
                                chatLayout.sendMessage(info, false);
                        });
            }
        }
    }


    /**
     * Rescheduling comes after the three checks; each check only starts asynchronous work, so a
     * slow response does not delay the next poll, and a check may fire again before an earlier
     * response arrives.
     */
    private Runnable action = new Runnable() {
        public void run() {
            getKeFuIsOutlineMsg();
            changeKefuIdentity();
            autoImLogin();
            mHandler.postDelayed(this, 5 * 1000);//这里设置的是轮询时间，5秒
        }
    };

    /**
     * 创建倒计时线程
     */
    private void initTimeAstack() {
        // The first run is posted without delay; the null check keeps repeated setups from
        // starting a second loop.
        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.post(action);
        }
    }

    /**
     * 获取客服地址及客服配置
     */
    private void getKeFu() {
        // The two requests are independent; the polling checks read a config back via
        // IMManager.getKeFuConfig and use built-in defaults while none is stored.
        XbcClient.getKeFu(UserManager.getUserGid(), "", new EntityObserver<KeFuAboutInfo>() {
            @Override
            protected void onGot(KeFuAboutInfo kefu, String msg, int code) {
                IMManager.saveKefuInfo(kefu);
            }
        });
        XbcClient.getKefuSet(new EntityObserver<KeFuConfigEntity>() {
            @Override
            protected void onGot(KeFuConfigEntity entity, String msg, int code) {
                IMManager.saveKeFuConfig(entity);
            }
        });
    }


    /**
     * 进入客服对话页面请求打招呼消息（类型1），
     * 与上次打招呼时间不同时才请求，并保存返回的自动回复状态
     */
    private void getHelloMsg() {
        // Auto reply counts as on (1) until a greeting response's is_auto replaces it, so the send
        // listener forwards text from the start.
        IMManager.saveIsAutoKeyword(1);
        String nowTime = IMManager.getNowTime(TimeUtils.getCurrentTimeStamp());
        String imHelloTime = IMManager.getImHelloTime();
        // A null stored hello time means no greeting request is sent here; otherwise the request
        // goes out only when getNowTime for the current timestamp differs from the stored value,
        // which a successful response then replaces, so entering twice with the same value asks
        // only once.
        if (imHelloTime != null && !nowTime.equals(imHelloTime)) {
            XbcClient.getaAutoSendmsg(chatInfo.getId(), UserManager.getUserGid(),
                    "", String.valueOf(1), new EntityObserver<ImAutoReplyEntity>() {
                        @Override
                        protected void onGot(ImAutoReplyEntity entity, String msg, int code) {
                            IMManager.saveImHelloTime(nowTime);
                            IMManager.saveIsAutoKeyword(entity.is_auto);
                        }
                    });
        }
    }

    /**
     * 首次进入对话页面发送消息邀请客服。
     */
    private void invitationKeFu() {
        // The response is ignored, and the request goes out on every setup, including reruns from
        // onUpDateUserInfoEvent.
        XbcClient.getaAutoSendmsg(chatInfo.getId(), UserManager.getUserGid(),
                "", String.valueOf(0), new EntityObserver<ImAutoReplyEntity>() {
                    @Override
                    protected void onGot(ImAutoReplyEntity entity, String msg, int code) {
                    }
                });
    }

    /**
     * 客服是否离线，
     * 客服设置客服不在线超时时间轮询  默认30分钟
     * 判断时间差，时间差大于超时时间发送客服离线消息
     */
    private void getKeFuIsOutlineMsg() {
        long imServiceOutlineTime = IMManager.getImServiceOutlineTime();
        long currentTimeStamp = TimeUtils.getCurrentTimeStamp();
        KeFuConfigEntity keFuConfig = IMManager.getKeFuConfig();
        // Worked example with the default 1800: stored time 1000 and now 2900 give 1900 >= 1800,
        // so the request is sent; now 2500 gives 1500 and nothing happens.
        long time_out_line = keFuConfig != null ? keFuConfig.time_out_line : 1800L;
        if (currentTimeStamp - imServiceOutlineTime >= time_out_line) {
            XbcClient.changeKefuIdentity(chatInfo.getId(), String.valueOf(3), "",
                    "", new EntityObserver<ChangeAutoOrHumanBean>() {
                        @Override
                        protected void onGot(ChangeAutoOrHumanBean entity, String msg, int code) {
                            // The time is saved only on success, so after a failure the next
                            // 5-second poll sends the request again.
                            IMManager.saveImServiceOutlineTime(TimeUtils.getCurrentTimeStamp());
                        }
                    });
        }
    }


    /**
     * 监听发送的消息：自动回复开启时，把自己发送的文本消息提交给自动回复，并保存返回的自动回复状态
     */
    private void sendMsg() {
        chatLayout.getChatManager().setSendMsgListener(new IMManager.SendMsgListener() {
            @Override
            public void sendMsg(MessageInfo info) {
                // Only messages sent by the current user, and only while the flag is 1, are passed
                // on.
                if (IMManager.getIsAutoKeyword() == 1 && info.getTimMessage().getSender().equals(UserManager.getUserGid())) {
                    // Messages without a text element are ignored.
                    if (info.getTimMessage().getTextElem() != null) {
                        String message_content = info.getTimMessage().getTextElem().getText();
                        XbcClient.getaAutoSendmsg(chatInfo.getId(), UserManager.getUserGid(),
                                message_content,
                                String.valueOf(2), new EntityObserver<ImAutoReplyEntity>() {
                                    @Override
                                    protected void onGot(ImAutoReplyEntity entity, String msg, int code) {
                                        // A returned value other than 1 stops later forwarding.
                                        IMManager.saveIsAutoKeyword(entity.is_auto);
                                    }
                                });
                    }
                }
            }
        });
    }


    /**
     * 判断客服转换为人工客服
     * 获取最近一条会话消息，获取不到消息不处理，
     * 距上次转换的时间大于设置的时间时转换为人工
     */
    private void changeKefuIdentity() {
        // Treats chatInfo's id as a group and fetches just the newest message; an empty list or an
        // error leaves everything unchanged until the next poll.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages != null) {
                    if (v2TIMMessages.size() >= 1) {
                        long imChangeKefuIdentityTime = IMManager.getImChangeKefuIdentityTime();
                        long currentTimeStamp = System.currentTimeMillis() / 1000;
                        KeFuConfigEntity keFuConfig = IMManager.getKeFuConfig();
                        // Worked example with the default 300: last switch at 1000 and now 1250
                        // give 250, so nothing happens; at 1300 the difference reaches 300 and the
                        // request is sent. Now comes from System.currentTimeMillis()/1000, while
                        // the saved time comes from TimeUtils.getCurrentTimeStamp.
                        long time_out_s = keFuConfig != null ? keFuConfig.time_out_s : 5 * 60; //默认5分钟
                        if ((currentTimeStamp - imChangeKefuIdentityTime) >= time_out_s) {
                            XbcClient.changeKefuIdentity(chatInfo.getId(), String.valueOf(2), "",
                                    "", new EntityObserver<ChangeAutoOrHumanBean>() {
                                        @Override
                                        protected void onGot(ChangeAutoOrHumanBean entity, String msg, int code) {
                                            IMManager.saveImChangeKefuIdentityTime(TimeUtils.getCurrentTimeStamp());
                                            // Saved only on success, so a failed switch is retried
                                            // by the next poll; the response also updates the
                                            // auto-keyword flag.
                                            IMManager.saveIsAutoKeyword(entity.is_auto);
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @OnClick({R.id.ll_call_phone, R.id.ll_conn_me, R.id.ll_add_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call_phone:
                jumpToCallPhone();
                break;
            case R.id.ll_conn_me:
                sendMyPhoneMsg();
                break;
            case R.id.ll_add_wx:
                copyWXAccount();
                break;
        }
    }


    /**
     * 发送联系我消息，类型2（我的手机号码）
     */
    private void sendMyPhoneMsg() {
        ImCusBaseModel<ImCallPhoneModel> model = new ImCusBaseModel<>();
        ImCallPhoneModel imCallPhoneModel = new ImCallPhoneModel(getResources().getString(R.string.im_send_phone_warning), UserManager.getUserPhone());
        model.setType(2);
        model.setData(imCallPhoneModel);
        // The model is serialized with GsonUtil into a custom message, and msgType is set
        // afterwards, replacing whatever buildCustomMessage assigned.
        MessageInfo call_phone_info = MessageInfoUtil.buildCustomMessage(GsonUtil.toJson(model));
        call_phone_info.setMsgType(128);
        chatLayout.sendMessage(call_phone_info, false);
    }

    private void copyWXAccount() {
        KeFuAboutInfo userKefuInfo = IMManager.getUserKefuInfo();
        // A missing contact or an empty weixin_id shows a toast instead of copying.
        if (userKefuInfo != null && !TextUtils.isEmpty(userKefuInfo.weixin_id)) {
            PhoneUtil.copyTextToClipboard(getContext(), userKefuInfo.weixin_id);
        } else {
            showToast("未找到客服微信");
        }
    }

    private void jumpToCallPhone() {
        KeFuAboutInfo userKefuInfo = IMManager.getUserKefuInfo();
        if (userKefuInfo != null && !TextUtils.isEmpty(userKefuInfo.phone)) {
            onCallPhone(userKefuInfo.phone);
        } else {
            showToast("未找到热线电话");
        }
    }

    @Subscribe
    public void onEvent(IMCallPhoneEvent event) {
        if (event != null) {
            // Unlike jumpToCallPhone, the event's phone is passed on without an emptiness check.
            onCallPhone(event.phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled; the selected user's name card and id
        // are inserted into the input text.
        if (requestCode == 1 && resultCode == 3) {
            String userId = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().updateInputText(userName, userId);
        }
    }


    private void autoImLogin() {
        // Called from onResume and from every poll, so while logged out a login request is posted
        // every 5 seconds.
        if (!TUIKit.isIsTxImUserLogin()) {
            EventBus.getDefault().post(new IMToLoginEvent());
        }
    }

}
