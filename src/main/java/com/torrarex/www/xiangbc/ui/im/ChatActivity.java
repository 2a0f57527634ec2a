/*
 * Shows one conversation by putting a ChatFragment, built from the ChatInfo in the intent, into
 * the empty_view container, and builds a fresh one for each new intent. The same ChatInfo gives
 * the toolbar title. While resumed it sets an in-chat flag through IMManager, and it shows a
 * help-guide image until the user taps it, which is remembered.
 */
package com.torrarex.www.xiangbc.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.manager.IMManager;
import com.torrarex.www.xiangbc.ui.help.OnlineHelpActivity;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天
 */

public class ChatActivity extends BaseActivity {
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.iv_help_guide)
    ImageView ivHelpGuide;
    private ChatFragment mChatFragment;
    private ChatInfo chatInfo;


    /**
     * The extra key "chatInfo" must match the key chat() reads back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() keeps the first launch's intent; only chatInfo
        // reflects the newer one.
        super.onNewIntent(intent);
        // A new intent for a running instance goes through the same path as the first launch, so
        // the fragment is rebuilt for the new conversation.
        chat(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initEventAndData() {
        chat(getIntent());
    }

    /**
     * An existing fragment is replaced by a new one built with the new intent's chatInfo, which
     * the toolbar title also reads.
     */
    private void chat(Intent intent) {
        setToolbar();
        chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        if (mChatFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("chatInfo", chatInfo);
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the swap happen even after state has been saved, for
            // example when onNewIntent arrives while the activity is stopped; the transaction is
            // then not kept if that saved state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("chatInfo", chatInfo);
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        }
    }

    private void setToolbar() {
    }

    @Override
    protected String getToolbarTitleStr() {
        // TextUtils.isEmpty covers both null and "", so a chat with an empty name and id "g1" is
        // titled "g1".
        return TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the in-chat flag is true only while this screen is in the
        // foreground.
        IMManager.saveInChatStatus(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
        IMManager.saveInChatStatus(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void finish() {
        // Tears down the fragment's chat layout and polling as soon as finishing begins, rather
        // than waiting for the fragment's onDestroy, which calls the same method again.
        if (mChatFragment != null) mChatFragment.destroyChatLayout();
        super.finish();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The guide stays visible until onClick stores true through saveImHelpGuide.
        ivHelpGuide.setVisibility(IMManager.getImHelpGuide() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_help_guide, R.id.tv_help})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_help_guide:
                ivHelpGuide.setVisibility(View.GONE);
                IMManager.saveImHelpGuide(true);
                break;
            case R.id.tv_help:
                startActivity(OnlineHelpActivity.newIntent(this));
                break;
        }
    }
}
