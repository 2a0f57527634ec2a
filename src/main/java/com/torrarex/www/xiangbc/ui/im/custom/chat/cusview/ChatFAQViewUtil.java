/*
 * Builds the view for a custom chat message that lists FAQ entries. The JSON payload is parsed
 * into a keyword plus a list of entries. A vertical RecyclerView shows entries up to the adapter's
 * limit, and a "more" footer opens the help screen for the keyword. Tapping a row opens
 * SimpleH5Activity or OnlineHelpActivity, chosen by the entry's type.
 */
package com.torrarex.www.xiangbc.ui.im.custom.chat.cusview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.ui.help.OnlineHelpActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.im.custom.chat.adapter.ImFAQAdapter;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.model.ImFAQModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.List;

public class ChatFAQViewUtil {
    public static  void  faqView(Context context, ICustomMessageViewGroup parent, V2TIMCustomElem customElem) {

        ImCusBaseModel<List<ImFAQModel>> customModel = (ImCusBaseModel<List<ImFAQModel>>) GsonUtil.parseJSONArray(new String(customElem.getData()), new TypeToken<ImCusBaseModel<List<ImFAQModel>>>() {
        }.getType());
       List<ImFAQModel> faqModels = customModel.getData();
        // A missing list returns before inflating, so the message gets no content view; an empty
        // list still inflates the bubble, with no rows.
        if (faqModels == null) {
            return;
        }

            View view = LayoutInflater.from(context).inflate(R.layout.app_im_cus_msg_faq_layout, null, false);
            parent.addMessageContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_faq);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ImFAQAdapter faqAdapter;
        // FAQ 大于三条 查看更多
        if (faqModels.size() > ImFAQAdapter.showMaxCount ){
            View footView  = View.inflate(context,R.layout.app_im_add_more_layout,null);

            // With five entries and a limit of three, rows 0 to 2 are shown; subList is a view
            // backed by the parsed list, not a copy.
            faqAdapter = new ImFAQAdapter(faqModels.subList(0,ImFAQAdapter.showMaxCount));

            // The footer goes on before setAdapter so the adapter's footer count is already set
            // when it decides the last row's divider.
            faqAdapter.addFooterView(footView);

            footView.setOnClickListener(view1 -> {
                //跳转到全部faq 哪个问题
                context.startActivity(OnlineHelpActivity.newIntent(context,customModel.getKeyword(),""));
            });

        } else {

            faqAdapter = new ImFAQAdapter(faqModels);

        }

        recyclerView.setAdapter(faqAdapter);

        faqAdapter.notifyDataSetChanged();
        faqAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Ignores positions past the adapter's data list, so only the shown rows react.
            if (position < faqAdapter.getData().size()) {
                ImFAQModel imaFaqModel = faqAdapter.getData().get(position);
                // Type 1 opens SimpleH5Activity with the entry's title and link; any other type
                // opens OnlineHelpActivity with the message keyword and the entry's gid.
                if (faqAdapter.getData().get(position).getType() == 1){
                    context.startActivity(SimpleH5Activity.newIntent(context,imaFaqModel.getTitle(),imaFaqModel.getLink()));
                } else {
                    context.startActivity(OnlineHelpActivity.newIntent(context,customModel.getKeyword(),imaFaqModel.getGid()));
                }
            }
        });


    }
}
