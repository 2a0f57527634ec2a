/*
 * Builds the view for a custom chat message carrying a phone number and a text. It parses the
 * element's JSON payload into a phone model and inflates the bubble into the message group. Then
 * it fills both text fields and wires two listeners: a tap posts a call event on the default
 * EventBus, and a long press copies the number to the clipboard.
 */
package com.torrarex.www.xiangbc.ui.im.custom.chat.cusview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.eventbus.model.IMCallPhoneEvent;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.model.ImCallPhoneModel;
import com.tencent.qcloud.tim.uikit.model.ImCusBaseModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import org.greenrobot.eventbus.EventBus;

public class ChatCallPhoneViewUtil {
    public static void callPhoneView(Context context, ICustomMessageViewGroup parent, V2TIMCustomElem customElem) {
        // The payload bytes are decoded with the platform default charset, then parsed into a
        // generic wrapper whose data holds the phone model.
        ImCusBaseModel<ImCallPhoneModel> customModel = (ImCusBaseModel<ImCallPhoneModel>) GsonUtil.parseJSONArray(new String(customElem.getData()), new TypeToken<ImCusBaseModel<ImCallPhoneModel>>() {}.getType());

        View view = LayoutInflater.from(context).inflate(R.layout.app_im_cus_msg_call_phone, null, false);
        parent.addMessageContentView(view);

        TextView tvPhone = view.findViewById(R.id.tv_phone);
        // A missing data object or an empty phone shows an empty string instead of null.
        tvPhone.setText(customModel.getData() == null || TextUtils.isEmpty(customModel.getData().phone) ? "" : customModel.getData().phone);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(customModel.getData() != null && !TextUtils.isEmpty(customModel.getData().content) ? customModel.getData().content : "");
        // Without data no listeners are set, so the bubble only displays the empty fields.
        if (customModel.getData() != null) {
            //拨打电话
            view.setOnClickListener(view1 -> EventBus.getDefault().post(new IMCallPhoneEvent(customModel.getData().phone)));
            view.setOnLongClickListener(view1 -> {
                PhoneUtil.copyTextToClipboard(context, customModel.getData().phone);

                // Returning false leaves the long press unconsumed.
                return false;
            });
        }


    }
}
