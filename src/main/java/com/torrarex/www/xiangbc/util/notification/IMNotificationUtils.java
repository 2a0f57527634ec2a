/*
 * Shows unread customer-service IM messages as a status bar notification, and keeps a floating
 * view that a WindowManager shows for 1.5 seconds. showIMFullScreen runs a chain of guards (app in
 * background, showType 0, user already in chat, last message id already handled), then records the
 * message id and posts the notification. Every piece of state is static and shared: one
 * notification helper, toast, window manager, layout params and view holder. setToast reads
 * viewCustomToast.root, so setContentView must run first, and show relies on setToast having set
 * mWdm, mToastView and mParams.
 */
package com.torrarex.www.xiangbc.util.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.util.AppStatusUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.ycbjie.notificationlib.NotificationUtils;

/**
 * 通知消息展示在状态栏
 */
public class IMNotificationUtils {

    /**
     * Created once by init with sound and vibration defaults, and used by both sendNotification
     * and clearIMNotification.
     */
    private static NotificationUtils notificationManager;

    private static Toast toast;

    private static WindowManager mWdm;

    private static WindowManager.LayoutParams mParams;

    private static ViewCustomToast viewCustomToast;

    private static View mToastView;

    /**
     * Inflates the floating view once and keeps references to its child views, so later messages
     * only change their contents.
     */
    public static class ViewCustomToast {
        View root;
        ImageView conversation_icon;
        TextView conversation_title;
        TextView conversation_last_msg;
        View view_line;

        public ViewCustomToast(Context context) {
            root = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null);
            conversation_icon = root.findViewById(R.id.conversation_icon);
            conversation_title = root.findViewById(R.id.conversation_title);
            conversation_last_msg = root.findViewById(R.id.conversation_last_msg);
            view_line = root.findViewById(R.id.view_line);

            // Tapping the view removes it at once and drops the pending hide message, so the
            // handler does not try to remove it a second time.
            root.setOnClickListener(view -> {
                try {
                    mWdm.removeViewImmediate(mToastView);
                    mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static void init() {
        // The null check makes repeat calls keep the first helper instance.
        if (notificationManager == null) {
            notificationManager = new NotificationUtils(App.getInstance());
            notificationManager.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
    }

    /**
     * IM消息FullScreen展示
     */
    public static void showIMFullScreen(Context context, String tips, V2TIMConversation conversation, int showType) {
        // Calling init here means sendNotification has a helper even if the caller never called
        // init.
        init();

        if (AppStatusUtils.isBackground(App.getInstance())) {
            return;
        }
        // 应用内消息通知
        if (showType == 0) {
            // 不再FULL_SCREEN中显示
            return;
        }

        if (IMManager.getInChatStatus()) {
            // 不再FULL_SCREEN中显示
            return;
        }
        // 是否已显示
        if (IMManager.getKeFuLastMsgId().equals(conversation.getLastMessage().getMsgID())) {
            return;
        }

        // The id is saved before sending, so any later call with the same message stops at the
        // check above.
        IMManager.saveKeFuLastMsgId(conversation.getLastMessage().getMsgID());
        sendNotification(conversation);
    }

    /**
     * 发送状态栏通知
     */
    private static void sendNotification(V2TIMConversation conversation) {
        // The body joins the unread count with a string, so a count of 3 gives "3" followed by the
        // im_unread text. The fixed id IM_MSG_UNREAD is the one clearIMNotification cancels.
        notificationManager.sendNotification(
                NotificationConstant.IM_MSG_UNREAD,
                App.getInstance().getResources().getString(R.string.online_customer_service),
                conversation.getUnreadCount() + App.getInstance().getResources().getString(R.string.im_unread),
                R.drawable.icon_launch);
    }

    private static void setToast(Context context) {
        // Built only on the first call, and later calls go straight to show. viewCustomToast must
        // already exist, so setContentView has to run before this.
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(viewCustomToast.root);

            /**
             * 获取窗口管理器，准备显示视图
             */
            mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            /**
             * 获取 Toast 的视图，里面为 ViewCustomToast
             */
            mToastView = toast.getView();
            // Params for the floating window: content-sized, transparent format, pinned to the
            // top, with the IMNotificationAnimStyle enter and exit animation.
            mParams = new WindowManager.LayoutParams();
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.format = PixelFormat.TRANSPARENT;
            mParams.gravity = Gravity.TOP;
            mParams.windowAnimations = R.style.IMNotificationAnimStyle;
        }
        show();
    }

    /**
     * 设置展示Content
     */
    private static void setContentView(Context context, String tips, V2TIMConversation conversation, int showType) {
        // The holder is reused, so only the icon and texts below are refreshed.
        if (viewCustomToast == null) {
            viewCustomToast = new ViewCustomToast(context);
        }
        viewCustomToast.conversation_icon.setImageResource(R.drawable.icon_launch);
        viewCustomToast.conversation_title.setText("[" + conversation.getUnreadCount() + "条] 未读消息");
        // 消息类型: 1-文本、3-图片
        switch (conversation.getLastMessage().getElemType()) {
            case 1:
                viewCustomToast.conversation_last_msg.setText(conversation.getLastMessage().getTextElem().getText());
                break;
            case 3:
                viewCustomToast.conversation_last_msg.setText("[图片]");
                break;
            default:
                viewCustomToast.conversation_last_msg.setText("[" + App.getInstance().getResources().getString(R.string.im_cus_msg) + "]");
                break;
        }
    }

    /**
     * 取消IM展示
     */
    public static void clearIMNotification() {
        // Does nothing if init never ran.
        if (notificationManager != null) {
            notificationManager.getManager().cancel(NotificationConstant.IM_MSG_UNREAD);
        }
    }

    public static void show() {
        try {
            // A pending hide is removed first, so a new show restarts the full 1500 ms timer.
            // Exceptions from addView, such as the view already being attached, are printed and
            // swallowed.
            mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
            mWdm.addView(mToastView, mParams);
            mHandler.sendEmptyMessageDelayed(HIDE_TV_SHOW_SLOGAN, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code that tells the handler to remove the floating view.
     */
    private static final int HIDE_TV_SHOW_SLOGAN = 10;

    /**
     * Bound to the looper of the thread that first loads this class. Returning false lets the
     * Handler's own handleMessage run too.
     */
    private static final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == HIDE_TV_SHOW_SLOGAN) {
                    if (mWdm != null) {
                        mWdm.removeViewImmediate(mToastView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * 销毁View
     */
    private static void destroyView() {
        // Drops the static references only when both are set, so the next setContentView and
        // setToast calls build fresh objects.
        if (mWdm != null && mToastView != null) {
            mWdm = null;
            mToastView = null;
            toast = null;
            viewCustomToast = null;
        }
    }
}
