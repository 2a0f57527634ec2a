/*
 * Starts a WeChat app payment from a JSON string of payment parameters. pay registers a WeChat API
 * object and returns after a log line if WeChat reports too low an API level. Otherwise it either
 * sends a PayReq built from the JSON fields or logs the server's retmsg when the JSON carries a
 * retcode. Parse errors are only logged, so the caller gets no failure signal.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Context;

import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public final class WechatPayUtils {

  private static final String TAG = WechatPayUtils.class.getSimpleName();

  public static void pay(Context context, PayResultParams payResultParams, String payCallbackDataJson) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, null); //初始化微信api
    api.registerApp("YOUR_WECHAT_APP_ID"); //注册appid
    // minimum WeChat SDK version that supports payment
    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
    if (!isPaySupported) {
      Dog.e(TAG, "pay: 未安装微信,或版本过低不支持支付");
      return;
    }

    Dog.e(TAG, "pay: " + payCallbackDataJson);
    try {
      JSONObject jsonObject = new JSONObject(payCallbackDataJson);
      // A retcode key marks an error reply; its absence is taken as a complete prepay payload.
      if (!jsonObject.has("retcode")) {
        PayReq req = new PayReq();
        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.packageValue = jsonObject.getString("package");
        req.sign = jsonObject.getString("sign");
        // The caller's result params are serialized to JSON and attached to the request as
        // extData.
        req.extData = GsonUtil.toJson(payResultParams);

        Dog.e(TAG, "pay: 正常调起支付，" + req.toString());
        api.sendReq(req);
      } else {
        Dog.e(TAG, "pay: 调起支付失败，" + jsonObject.getString("retmsg"));
      }
    } catch (Exception e) {
      Dog.e(TAG, "pay: JSONObject 解析异常，" + e.getMessage());
    }
  }
}
