// Stand-in for the app's customised TUIKit copy: a view listing the conversations with their unread counts.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class ConversationLayout extends LinearLayout {
    private RecyclerView list;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the list (once) and fills it from ConversationManagerKit. */
    public void initDefault() {
        if (list != null) return;
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ConversationManagerKit.getInstance().loadConversation(adapter);
    }

    private static class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        static class Holder extends RecyclerView.ViewHolder {
            final TextView title = new TextView(itemView.getContext());
            final TextView lastMsg = new TextView(itemView.getContext());
            final TextView unread = new TextView(itemView.getContext());

            Holder(LinearLayout row) {
                super(row);
                int pad = ScreenUtil.dip2px(10);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout texts = new LinearLayout(row.getContext());
                texts.setOrientation(VERTICAL);
                title.setTextColor(Color.parseColor("#222222"));
                title.setTextSize(16);
                lastMsg.setTextColor(Color.parseColor("#888888"));
                lastMsg.setSingleLine(true);
                texts.addView(title);
                texts.addView(lastMsg);
                row.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                GradientDrawable badge = new GradientDrawable();
                badge.setColor(Color.parseColor("#E53935"));
                badge.setCornerRadius(ScreenUtil.dip2px(10));
                unread.setBackground(badge);
                unread.setTextColor(Color.WHITE);
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                row.addView(unread);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new LinearLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            V2TIMConversation c = ConversationManagerKit.getInstance().getConversations().get(position);
            V2TIMMessage last = c.getLastMessage();
            holder.title.setText(c.getShowName());
            holder.lastMsg.setText(last.getTextElem() != null ? last.getTextElem().getText() : "[自定义消息]");
            holder.unread.setText(String.valueOf(c.getUnreadCount()));
            holder.unread.setVisibility(c.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return ConversationManagerKit.getInstance().getConversations().size();
        }
    }
}
