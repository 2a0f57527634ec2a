/*
 * Shows a hint that an order lock succeeded, built from a push message's JSON payload. newIntent
 * packs the AliyunMessgeEntity with FLAG_ACTIVITY_NEW_TASK. initData first runs the superclass
 * version, then reads the inherited aliyunMessgeEntity field. It parses the json field into
 * BaseAliYunMsgEntity<PushLockOrderEntity> and builds an HTML sentence that names the order and
 * the city whose number the staff will call from. getLayoutId supplies the call-phone hint layout.
 */
package com.torrarex.www.xiangbc.push.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.AliyunMessgeEntity;
import com.torrarex.www.xiangbc.model.entity.push.BaseAliYunMsgEntity;
import com.torrarex.www.xiangbc.model.entity.push.PushLockOrderEntity;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.StrUtils;

/**
 * 锁单成功提示
 */

public class PushOrderLockHintDialogActivity extends PushBaseHintDialogActivity {
    private static String TAG = PushOrderLockHintDialogActivity.class.getSimpleName();
    /**
     * Holds the same literal as PushBaseDialogActivity.EXTRA_PARAMS, so the message is stored
     * under the same key name.
     */
    private static String EXTRA_PARAMS = "EXTRA_PARAMS";

    public static Intent newIntent(Context context, AliyunMessgeEntity aliyunMessgeEntity) {
        Intent intent = new Intent(context, PushOrderLockHintDialogActivity.class);
        intent.putExtra(EXTRA_PARAMS, aliyunMessgeEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    public void initData(Intent intent) {
        // Runs the superclass initData first, so this method sees the message that came with the
        // current intent.
        super.initData(intent);
        if (aliyunMessgeEntity != null) {
            // With no JSON payload, tvMsg is left as the superclass set it.
            if (!TextUtils.isEmpty(aliyunMessgeEntity.json)) {
                // The anonymous TypeToken keeps the generic argument, so ext is filled as a
                // PushLockOrderEntity and not as a plain map.
                BaseAliYunMsgEntity<PushLockOrderEntity> baseAliYunMsgEntity = (BaseAliYunMsgEntity<PushLockOrderEntity>) GsonUtil.parseJSONArray(aliyunMessgeEntity
                                .json,
                        new TypeToken<BaseAliYunMsgEntity<PushLockOrderEntity>>() {
                        }.getType());
                if (baseAliYunMsgEntity != null && baseAliYunMsgEntity.ext != null) {
                    String msgStr = "您咨询的订单"
                            + StrUtils.getBlueStr(baseAliYunMsgEntity.ext.request_order)
                            + "跟单员将使用归属地为";

                    // An empty city_name falls back to a fixed default city name, so the sentence
                    // is never left without a city.
                    if (!TextUtils.isEmpty(baseAliYunMsgEntity.ext.city_name)) {
                        msgStr += StrUtils.getOrangeStr(baseAliYunMsgEntity.ext.city_name);
                    } else {
                        msgStr += StrUtils.getOrangeStr("厦门");
                    }
                    msgStr += "的电话联系您，请您保持"
                            + StrUtils.getOrangeStr("电话畅通。");
                    // The whole string goes through Html.fromHtml, so any markup returned by the
                    // StrUtils colour helpers is rendered as styling and not shown as text.
                    tvMsg.setText(Html.fromHtml(msgStr));
                } else {
                    // When parsing yields nothing usable, a fixed sentence without order number or
                    // city is shown.
                    tvMsg.setText(Html.fromHtml("您咨询的订单跟单员将稍后电话联系您，请您保持电话畅通。"));
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Called by the superclass to choose which layout to inflate.
        return R.layout.activity_call_phone_hint;
    }

}
