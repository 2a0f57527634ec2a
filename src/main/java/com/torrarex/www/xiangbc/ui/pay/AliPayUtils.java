/*
 * Runs the Alipay SDK's blocking payV2 call on a new thread. It then posts the result to the
 * caller's handler as a FLAG_ALIPAY message, so AliPayHandler can pick the screen.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.Map;

public final class AliPayUtils {
    private static final String TAG = AliPayUtils.class.getSimpleName();
    
    public static void pay(final Activity activity,final PayResultParams payResultParams, final String orderInfo, final Handler mHandler) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask aliPay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> payResult = aliPay.payV2(orderInfo, true);
            Dog.e(TAG, "pay: " + payResult.toString());

            // Merged after the call, so a key in payResultParams overwrites an SDK key of the same
            // name; the handler reads the gids from this map.
            payResult.putAll(payResultParams.toMap());
            Message msg = new Message();
            msg.what = AliPayHandler.FLAG_ALIPAY;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
