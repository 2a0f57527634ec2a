/*
 * Builds its tabs in code, with no layout file. Each tab is a FrameLayout with an icon over a
 * title and a count badge floating near the top. createItem appends each tab's icon, title and
 * badge to three parallel lists, so entry i of each list belongs to tab i. setSelected and
 * setMsgCount reach views by that index. The highlighted tab is kept in mSelected, which the click
 * handler reads before changing it.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.util.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's bottom tab bar: home, online customer service and my orders, each with an
 * unread count badge. A tap marks the tab selected first and then tells the listener, which may
 * move the selection back.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * The array's length sets how many tabs the constructor builds, in this order.
     */
    private static final String[] TITLES = {"首页", "在线客服", "我的订单"};
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#888888");

    /**
     * Parallel lists filled by createItem in tab order; an index outside 0 to tab count minus 1
     * makes get throw IndexOutOfBoundsException.
     */
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mCounts = new ArrayList<>();
    /**
     * Starts at 0, matching the setSelected(0) call at the end of the constructor.
     */
    private int mSelected = 0;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < TITLES.length; i++) {
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            addView(createItem(context, i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Also gives the icons their first drawable; before this call they show nothing.
        setSelected(0);
    }

    private View createItem(Context context, int index) {
        // Sizes are in dp times density; at density 3 the 22 dp icon is 66 px and the 6 dp padding
        // 18 px.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout item = new FrameLayout(context);
        item.setPadding(0, (int) (6 * density), 0, (int) (6 * density));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        int iconSize = (int) (22 * density);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(TITLES[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        content.addView(title);
        item.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        TextView count = new TextView(context);
        count.setTextColor(Color.WHITE);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        count.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(8 * density);
        badge.setColor(Color.parseColor("#E53935"));
        count.setBackground(badge);
        count.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        count.setVisibility(GONE);
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // With centre gravity the margin shifts the badge right by one icon width, so its centre
        // lies one icon width right of the tab's centre.
        countParams.leftMargin = iconSize;
        item.addView(count, countParams);

        item.setOnClickListener(v -> {
            // Read before setSelected overwrites it, so the listener gets the previous tab;
            // tapping the selected tab passes the same index twice.
            int current = mSelected;
            setSelected(index);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(current, index);
            }
        });
        mIcons.add(icon);
        mTitles.add(title);
        mCounts.add(count);
        return item;
    }

    public void setSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTitles.size(); i++) {
            int color = i == index ? COLOR_SELECTED : COLOR_NORMAL;
            // Each call builds a new filled oval per tab, coloured for selected or normal, rather
            // than tinting an existing one.
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(color);
            mIcons.get(i).setImageDrawable(icon);
            mTitles.get(i).setTextColor(color);
        }
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setMsgCount(int index, int count) {
        TextView badge = mCounts.get(index);
        badge.setText(NumUtils.getCountDisplay(count));
        // The text is set even for a hidden badge; only the visibility depends on the count.
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int currentItem, int newItem);
    }
}
