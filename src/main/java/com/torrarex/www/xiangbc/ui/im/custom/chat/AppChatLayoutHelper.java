/*
 * Makes a chat layout draw the app's own message cards. customizeChatLayout attaches a listener to
 * the layout's message list. For each custom message, the listener decodes the element's bytes as
 * JSON into a base model and reads its numeric type. It then hands the raw element, not the parsed
 * model, to one of three view builders, together with the context kept here. Call
 * customizeChatLayout on every chat layout that should show these cards.
 */
package com.torrarex.www.xiangbc.ui.im.custom.chat;

import android.content.Context;

import com.torrarex.www.xiangbc.ui.im.custom.chat.cusview.ChatCallPhoneViewUtil;
import com.torrarex.www.xiangbc.ui.im.custom.chat.cusview.ChatFAQViewUtil;
import com.torrarex.www.xiangbc.ui.im.custom.chat.cusview.ChatOrderViewUtil;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Teaches a chat layout the app's custom messages: the JSON payload's type picks the view,
 * 1 a FAQ list, 2 a call-me phone card, 3 an order card. Other types draw nothing.
 */
public class AppChatLayoutHelper {

    private static final int TYPE_FAQ = 1;
    private static final int TYPE_CALL_PHONE = 2;
    private static final int TYPE_ORDER = 3;

    /**
     * The one context given to every view builder this helper calls.
     */
    private final Context mContext;

    public AppChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(ChatLayout chatLayout) {
        // Each call makes a new listener, and all of them use the same mContext.
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
    }

    private class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
            // This check runs first because new String on a null payload would throw; a message
            // that fails it gets no view.
            if (customElem == null || customElem.getData() == null) return;
            // new String(byte[]) decodes with the platform default charset. parseJson returns null
            // for malformed JSON, so that case stops at the next line.
            ImCusBaseModel model = GsonUtil.parseJson(new String(customElem.getData()), ImCusBaseModel.class);
            if (model == null) return;
            // For example, a payload {"type":2,...} reaches callPhoneView. A type outside 1 to 3
            // matches no case and adds nothing to the parent.
            switch (model.getType()) {
                case TYPE_FAQ:
                    ChatFAQViewUtil.faqView(mContext, parent, customElem);
                    break;
                case TYPE_CALL_PHONE:
                    ChatCallPhoneViewUtil.callPhoneView(mContext, parent, customElem);
                    break;
                case TYPE_ORDER:
                    ChatOrderViewUtil.orderView(mContext, parent, customElem);
                    break;
            }
        }
    }
}
