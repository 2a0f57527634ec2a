// Stand-in for the app's customised TUIKit copy: the rows of the message list (a "load earlier" header, then bubbles).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/** Adapter position 0 is the header; message i sits at position i + 1. */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;

    private final MessageLayout layout;
    private final List<MessageInfo> data = new ArrayList<>();
    private Runnable onLoadMore;

    public MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public List<MessageInfo> getData() {
        return data;
    }

    public void setOnLoadMoreListener(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void setData(List<MessageInfo> infos) {
        data.clear();
        data.addAll(infos);
        notifyDataSetChanged();
        layout.scrollToPosition(getItemCount() - 1);
    }

    public void addOlder(List<MessageInfo> infos) {
        data.addAll(0, infos);
        notifyItemRangeInserted(1, infos.size());
    }

    public void add(MessageInfo info) {
        data.add(info);
        notifyItemInserted(data.size());
        layout.scrollToPosition(getItemCount() - 1);
    }

    public void refresh(MessageInfo info) {
        int i = data.indexOf(info);
        if (i >= 0) notifyItemChanged(i + 1);
    }

    public void remove(MessageInfo info) {
        int i = data.indexOf(info);
        if (i < 0) return;
        data.remove(i);
        notifyItemRemoved(i + 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MESSAGE) return new MessageHolder(parent.getContext());
        TextView header = new TextView(parent.getContext());
        header.setText("查看更早的消息");
        header.setTextColor(Color.parseColor("#1E88E5"));
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8));
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Earlier messages load only when this header is tapped, whereas TUIKit's message list
        // loads them on its own as the user scrolls to the top.
        header.setOnClickListener(v -> {
            if (onLoadMore != null) onLoadMore.run();
        });
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) ((MessageHolder) holder).bind(data.get(position - 1));
    }

    private static GradientDrawable shape(int color, int shape, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        d.setColor(color);
        if (radiusDp > 0) d.setCornerRadius(ScreenUtil.dip2px(radiusDp));
        return d;
    }

    private class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout row;
        private final ImageView avatar;
        private final LinearLayout column;
        private final TextView name;
        private final FrameLayout frame;
        private final TextView status;
        private MessageInfo info;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.dip2px(8);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            avatar = new ImageView(context);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(36), ScreenUtil.dip2px(36)));
            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            column.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            name = new TextView(context);
            name.setTextSize(11);
            name.setTextColor(Color.parseColor("#888888"));
            frame = new FrameLayout(context);
            frame.setPadding(pad, pad, pad, pad);
            column.addView(name);
            column.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            status = new TextView(context);
            status.setTextSize(11);
            status.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setOnLongClickListener(v -> {
                MessageLayout.OnItemClickListener l = layout.getOnItemClickListener();
                if (l != null) l.onMessageLongClick(v, getAdapterPosition(), info);
                return l != null;
            });
            avatar.setOnClickListener(v -> {
                MessageLayout.OnItemClickListener l = layout.getOnItemClickListener();
                if (l != null) l.onUserIconClick(v, getAdapterPosition(), info);
            });
        }

        void bind(MessageInfo info) {
            this.info = info;
            boolean self = info.isSelf();
            row.removeAllViews();
            if (self) {
                row.addView(status);
                row.addView(column);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(column);
                row.addView(status);
            }
            row.setGravity(Gravity.CENTER_VERTICAL);
            column.setGravity(self ? Gravity.END : Gravity.START);
            // Every avatar is a plain coloured circle, one colour for self and one for others;
            // TUIKit loads each sender's face image instead.
            avatar.setImageDrawable(shape(Color.parseColor(self ? "#1E88E5" : "#FB8C00"), GradientDrawable.OVAL, 0));
            name.setText(info.getTimMessage().getSender());
            name.setVisibility(self ? View.GONE : View.VISIBLE);
            frame.removeAllViews();
            frame.setBackground(shape(Color.parseColor(self ? "#CDE7FF" : "#FFFFFF"), GradientDrawable.RECTANGLE, 6));
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && layout.getOnCustomMessageDrawListener() != null) {
                layout.getOnCustomMessageDrawListener().onDraw(this, info);
            } else {
                TextView text = new TextView(row.getContext());
                text.setTextColor(Color.parseColor("#222222"));
                text.setTextSize(15);
                text.setText(info.getTimMessage().getTextElem() != null ? info.getTimMessage().getTextElem().getText() : "[自定义消息]");
                frame.addView(text);
            }
            int st = info.getStatus();
            status.setVisibility(st == MessageInfo.MSG_STATUS_SEND_SUCCESS ? View.GONE : View.VISIBLE);
            status.setText(st == MessageInfo.MSG_STATUS_SEND_FAIL ? "发送失败" : "发送中");
            status.setTextColor(Color.parseColor(st == MessageInfo.MSG_STATUS_SEND_FAIL ? "#E53935" : "#888888"));
        }

        @Override
        public void addMessageContentView(View view) {
            frame.addView(view);
        }

        @Override
        public FrameLayout getMsgContentFrame() {
            return frame;
        }

        @Override
        public MessageInfo getMessageInfo() {
            return info;
        }
    }
}
