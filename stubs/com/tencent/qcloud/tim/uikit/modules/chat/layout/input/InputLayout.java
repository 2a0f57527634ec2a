// Stand-in for the app's customised TUIKit copy: the chat's input row (FAQ keyword link, text field, send button).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class InputLayout extends LinearLayout {
    /** The app's link to its FAQ (it sets the click). */
    public TextView tvMoreMsgKeyword;
    private final EditText input;
    private final Button send;
    private MessageHandler messageHandler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        int pad = ScreenUtil.dip2px(6);
        setPadding(pad, pad, pad, pad);
        tvMoreMsgKeyword = new TextView(context);
        tvMoreMsgKeyword.setText("常见问题");
        tvMoreMsgKeyword.setTextColor(Color.parseColor("#1E88E5"));
        tvMoreMsgKeyword.setPadding(pad, pad, pad, pad);
        addView(tvMoreMsgKeyword, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setHint("请输入消息");
        input.setMaxLines(4);
        addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText("发送");
        send.setEnabled(false);
        addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                send.setEnabled(s.toString().trim().length() > 0);
            }
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty() || messageHandler == null) return;
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            input.setText("");
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    // This input has text only: no video recording, files, calls or live, so each of these stays off.
    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableAudioCallAction(boolean disable) {
    }

    public void disableVideoCallAction(boolean disable) {
    }

    public void disableGroupLiveAction(boolean disable) {
    }

    /** Puts a mention of the picked group member into the text (the mention travels as text). */
    public void updateInputText(String userName, String userId) {
        // The userId is ignored here, so the sent message is plain text with no @ list; TUIKit's
        // input keeps the picked IDs so the message carries them.
        input.append("@" + userName + " ");
        input.requestFocus();
    }
}
