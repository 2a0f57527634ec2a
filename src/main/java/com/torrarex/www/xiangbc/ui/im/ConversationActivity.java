package com.torrarex.www.xiangbc.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrarex.www.xiangbc.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Opens the conversation with the user's customer-service group: it builds the group's chat info
 * and hands over to ChatActivity, then closes. It has no screen of its own.
 */
public class ConversationActivity extends Activity {

    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";

    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(getIntent().getStringExtra(EXTRA_GROUP_ID));
        chatInfo.setChatName(getString(R.string.online_customer_service));
        startActivity(ChatActivity.newIntent(this, chatInfo));
        finish();
    }
}
