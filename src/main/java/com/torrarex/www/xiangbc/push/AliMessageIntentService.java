/*
 * Receives Aliyun push callbacks and turns custom pass-through messages into in-app actions.
 * onMessage parses the message content as JSON and keeps the raw text on the parsed entity. It
 * then maps ext.push_type to a PushType and, depending on the type, opens a push dialog activity,
 * posts an event on the default EventBus, or does both. The notification callbacks only log what
 * arrived. The two PendingIntent builders wrap a message for click and delete handling, each with
 * its own request code.
 */
package com.torrarex.www.xiangbc.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AliyunMessgeEntity;
import com.torrarex.www.xiangbc.model.type.PushType;
import com.torrarex.www.xiangbc.push.dialog.PushBaseDialogActivity;
import com.torrarex.www.xiangbc.push.dialog.PushBaseHintDialogActivity;
import com.torrarex.www.xiangbc.push.dialog.PushOrderLockHintDialogActivity;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";
    private MediaPlayer mediaPlayer;

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Dog.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Dog.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Any failure in parsing or dispatch, such as malformed JSON or a missing ext object, is
        // caught below and only printed, so one bad message does not stop the service.
        try {
            String s = cPushMessage.getContent();
            //gson 解析
            Gson gson = new Gson();
            AliyunMessgeEntity aliyunMessgeEntity = new AliyunMessgeEntity();
            aliyunMessgeEntity = gson.fromJson(s, AliyunMessgeEntity.class);
            // Gson returns null for an empty body, and the null check then skips dispatch.
            if (aliyunMessgeEntity != null) {
                // The raw JSON is attached so the entity passed on carries the full original
                // payload.
                aliyunMessgeEntity.json = s;
                // Types without a case below reach default and are dropped.
                PushType pushType = PushType.getTypeByCode(aliyunMessgeEntity.ext.push_type);
                switch (pushType) {
                    // Type 1 both shows the dialog and asks order lists to refresh.
                    case PUSH_TYPE_1:
                        // 弹出推送对话框
                        context.startActivity(PushBaseDialogActivity.newIntent(context, aliyunMessgeEntity));
                        //通知刷新订单列表
                        EventBus.getDefault().post(new Event(Event.EventType.REFRESH_ORDER_LIST));
                        break;
                    case PUSH_TYPE_4:
                        //车队有新的报价
                        motorcadeQuoteAdd(aliyunMessgeEntity.json);
                        break;
                    case PUSH_TYPE_5:
                        //订单锁单提醒
                        context.startActivity(PushOrderLockHintDialogActivity.newIntent(context, aliyunMessgeEntity));
                        break;

                    // Types 2 and 1000 share the generic hint dialog.
                    case PUSH_TYPE_2:
                    case PUSH_TYPE_1000:
                        //推送push_type的信息接收提示
                        context.startActivity(PushBaseHintDialogActivity.newIntent(context, aliyunMessgeEntity));
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception errorCode) {
            errorCode.printStackTrace();
        }
    }

    /**
     * Posts a bare MOTORCADE_QUOTE_ADD event on the default EventBus, so subscribers receive no
     * payload from it.
     */
    public void motorcadeQuoteAdd(String json) {
        EventBus.getDefault().post(new Event(Event.EventType.MOTORCADE_QUOTE_ADD));
    }


    /**
     * 消息打开的点击回调
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Dog.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 只有通知 没有动作的回调 标题  内容  参数 json
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Dog.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String msgId) {
        Dog.i(TAG, "onNotificationRemoved ： " + msgId);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Dog.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 播放本地音频
     */
    private void openRawMusic(final int soundResId) {
        mediaPlayer = MediaPlayer.create(this, soundResId);
        mediaPlayer.start();
    }


    /**
     * 构建点击的内容通过通知
     */
    public PendingIntent buildClickContent(Context context, CPushMessage msg) {
        // Request code 1 keeps this PendingIntent apart from the delete one (code 2), and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match with this message.
        Intent intent = new Intent();
        intent.setAction("NOTIFICATION_CLICK");
        intent.putExtra("message key", msg);
        return PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * 构建删除的内容通过通知
     */
    public PendingIntent buildDeleteContent(Context context, CPushMessage msg) {
        // Request code 2 stops this from overwriting the click PendingIntent built with code 1.
        Intent intent = new Intent();
        intent.setAction("NOTIFICATION_DELETE");
        intent.putExtra("message key", msg);
        return PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
