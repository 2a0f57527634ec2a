/*
 * Adapts a list of MenuModel items to item_home_menu rows. Each row shows the item's name with its
 * icon drawn above the text. BaseAdapter calls convert once per bound row, passing the holder and
 * the item.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;

public class MenuAdapter extends BaseAdapter<MenuAdapter.MenuModel, BaseViewHolder> {

    public MenuAdapter(List<MenuModel> data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuModel item) {

        helper.setText(R.id.tv_title, item.name);
        // item.res must be a valid drawable resource id, or the resource lookup throws.
        Drawable drawable = mContext.getResources().getDrawable(item.res);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first. Without this step the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * One menu entry: type is one of the MENU_TYPE constants 1 to 4, res is a drawable id and name
     * is the title. The adapter reads only res and name.
     */
    public static class MenuModel {

        // 车队进驻
        public static final int MENU_TYPE_MOTORCADE_IN = 1;
        // 包车流程
        public static final int MENU_TYPE_CHARTER_PROCESS = 2;
        // 视频介绍
        public static final int MENU_TYPE_VIDEO_INTRODUCTION = 3;
        // 品牌保障
        public static final int MENU_TYPE_BRAND_PROTECTION = 4;

        public MenuModel(int type, int res, String name) {
            this.type = type;
            this.res = res;
            this.name = name;
        }

        public int type;
        public int res;
        public String name;
    }
}
