/*
 * Lists FAQ entries as collapsible rows. Each row shows its problem title, and its content is
 * visible only while the entry's isSelect flag is set. Clicking a title row works like an
 * accordion. Opening a new row closes the previously opened one, and oldSelect tracks which row
 * that is.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.FQAHelpEntity;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;

/**
 * 在线客服结果显示列表
 */

public class OnlineHelpAdapter extends BaseAdapter<FQAHelpEntity.BodyList, BaseViewHolder> {
    /**
     * Data index, without header rows, of the row last opened by a click, or -1 before any click.
     */
    public int oldSelect = -1;

    public OnlineHelpAdapter(List<FQAHelpEntity.BodyList> data) {
        super(R.layout.item_online_help_result, data);
        itemOnClickListener();
    }

    @Override
    protected void convert(BaseViewHolder helper, FQAHelpEntity.BodyList item) {
        helper.setText(R.id.tv_title, item.problem);
        helper.setText(R.id.tv_content, item.content);
        // The arrow points down when the row is expanded and right when it is collapsed.
        helper.getView(R.id.tv_content).setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_right, item.isSelect ? R.drawable.arrow_down : R.drawable.arrow_right);
        // Registers the title area so its clicks reach the child-click listener set up in
        // itemOnClickListener.
        helper.addOnClickListener(R.id.rl_title_view);
    }

    private void itemOnClickListener() {
        setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_title_view:
                    // A click on the tracked row just toggles it, leaving other rows untouched; a
                    // negative position is ignored.
                    if (position < 0 || oldSelect == position) {
                        if (position >= 0 && oldSelect == position) {
                            getData().get(position).isSelect = !getData().get(position).isSelect;
                            // getHeaderLayoutCount is added because adapter positions count header
                            // rows, while getData indices do not.
                            notifyItemChanged(position + getHeaderLayoutCount());
                        }
                        return;
                    }
                    // The previous row collapses first, and the bounds check skips an oldSelect
                    // past the end of a shorter list. For example, with oldSelect 2 and a click on
                    // 5, row 2 closes, row 5 opens, and oldSelect becomes 5.
                    if (oldSelect >= 0 && oldSelect < getData().size()) {
                        getData().get(oldSelect).isSelect = false;
                        notifyItemChanged(oldSelect + getHeaderLayoutCount());
                    }
                    getData().get(position).isSelect = true;
                    oldSelect = position;
                    notifyItemChanged(position + getHeaderLayoutCount());
                    break;
                default:
                    break;
            }
        });
    }
}
