/*
 * Shows FAQ category tags as checkboxes and tracks one selected tag by index. At construction it
 * records the first tag already flagged as selected, or flags the first tag when none is. Clicking
 * a different tag clears the previous one, flags the new one, redraws the list, and reports the
 * tag through OnItemTabOnClickListener. Re-clicking the current tag only re-checks it and reports
 * nothing.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.support.v7.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.FQAHelpEntity;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;

/**
 * 在线客服类型(tag)
 */

public class OnlineHelpCategoryAdapter extends BaseAdapter<FQAHelpEntity.TagList, BaseViewHolder> {
    private OnItemTabOnClickListener onItemTabOnClickListener;
    private AppCompatCheckBox oldSelect = null;
    /**
     * Index in getData() of the current tag, or -1 when the list was empty at construction.
     */
    private int oldIndex = -1;  //记录旧的选中Item

    public OnlineHelpCategoryAdapter(List<FQAHelpEntity.TagList> data) {
        super(R.layout.item_online_help_category, data);
        itemOnClickListener(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FQAHelpEntity.TagList tagList) {
        helper.setText(R.id.cb, tagList.name);
        helper.addOnClickListener(R.id.cb);
        // The checked state is redrawn from isSelect on every bind, so the flags decide what is
        // shown, not the checkbox's own toggle.
        helper.setChecked(R.id.cb, tagList.isSelect);
    }

    private void itemOnClickListener(List<FQAHelpEntity.TagList> data) {
        int pos = 0;
        //遍历所有的标签，找到第一个选中的tag标签
        for (FQAHelpEntity.TagList tagList : data) {
            if (tagList.isSelect) {
                oldIndex = pos;
                break;
            }
            pos++;
        }
        //没有选中的标签，默认选中第一个标签
        if (oldIndex == -1 && data.size() > 0) {
            data.get(0).isSelect = true;
            oldIndex = 0;
        }
        setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb:
                    // Re-clicking the current tag forces it back to checked, undoing the
                    // checkbox's own toggle, and returns without calling the listener.
                    if (position < 0 || oldIndex == position) {
                        if (position >= 0 && oldIndex == position) {
                            getData().get(position).isSelect = true;
                            notifyDataSetChanged();
                        }
                        oldIndex = position;
                        return;
                    }
                    // With a known previous index, only that tag is cleared; with none, every tag
                    // is cleared before the new one is flagged.
                    if (oldIndex >= 0) {
                        getData().get(oldIndex).isSelect = false;
                        notifyDataSetChanged();
                    } else {
                        for (FQAHelpEntity.TagList item : getData()) {
                            item.isSelect = false;
                        }
                    }
                    getData().get(position).isSelect = true;
                    notifyDataSetChanged();
                    // Without a registered listener the selection still moves, but no one is told.
                    if (onItemTabOnClickListener != null) {
                        onItemTabOnClickListener.callback(getData().get(position));
                    }
                    oldIndex = position;
                    break;
                default:
                    break;
            }
        });
    }

    public void setOnItemTabOnClickListener(OnItemTabOnClickListener onItemTabOnClickListener) {
        this.onItemTabOnClickListener = onItemTabOnClickListener;
    }

    public interface OnItemTabOnClickListener {
        void callback(FQAHelpEntity.TagList tagList);
    }
}
