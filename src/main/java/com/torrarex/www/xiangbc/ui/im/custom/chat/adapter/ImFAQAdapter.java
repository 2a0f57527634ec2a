/*
 * Renders FAQ entries as rows of a chat message list, each with a title, a divider and a right
 * arrow icon. The final row's divider depends on the adapter's footer count, so callers must add
 * any footer before rows are bound.
 */
package com.torrarex.www.xiangbc.ui.im.custom.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.model.ImFAQModel;

import java.util.List;

public class ImFAQAdapter extends BaseQuickAdapter<ImFAQModel, BaseViewHolder> {
   /**
    * Callers show at most this many rows in one message and add a footer for the rest.
    */
   public  static  final  int showMaxCount = 3;

    public ImFAQAdapter(List<ImFAQModel> data) {
        super(R.layout.item_im_faq,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImFAQModel item) {
        helper.setText(R.id.tv_title,item.getTitle());

        // 最后一条只有在有底部"查看更多"时才显示分割线
        if (helper.getAdapterPosition() == getData().size() -  1){
            // Example: four entries cut to three plus a footer keep the line on row 2, while two
            // entries without a footer hide it on row 1.
            helper.getView(R.id.view_line).setVisibility(getFooterLayoutCount() > 0  ? View.VISIBLE :View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }

        GlideEngine.loadImage((ImageView) helper.getView(R.id.iv_icon_right),R.drawable.ic_help_arrow_right);

    }
}
