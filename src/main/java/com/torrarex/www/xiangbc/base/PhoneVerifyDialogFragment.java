/*
 * Runs a Geetest captcha before asking the server to send a phone verification code, and reports
 * the outcome through abstract and optional hooks. verifyPhone configures the SDK and starts its
 * custom flow. When the captcha button is pressed, doVerifyFirstStep fetches the first-step JSON
 * from XbcClient.verifyInfo and hands it to the SDK. The SDK's dialog result is parsed into a
 * VerifyResultEntity and sent with the phone number through doVerifySecondStep, whose server reply
 * chooses between the success and failure dialogs and hooks. The SDK helper exists from onCreate
 * until onDestroy releases it, so verifyPhone belongs between them.
 */
package com.torrarex.www.xiangbc.base;

import android.content.res.Configuration;
import android.os.Bundle;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.CaptchaEntity;
import com.torrarex.www.xiangbc.model.entity.VerifyResultEntity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;

import org.json.JSONObject;

public abstract class PhoneVerifyDialogFragment extends BaseDialogFragment {
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Replaced on each verifyPhone call; doVerifyFirstStep writes the first-step JSON into
     * whichever config is current.
     */
    private GT3ConfigBean gt3ConfigBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gt3GeetestUtils = new GT3GeetestUtils(getContext());
    }

    /**
     * Each call builds a fresh config whose listener captures this phone number, so the second
     * step sends the number passed here; both timeouts are set to 10000.
     */
    protected void verifyPhone(String phone) {
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // 设置语言
        gt3ConfigBean.setLang(null);
        // 设置api接口超时时长
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);// 设置web请求超时

        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {
            /**
             * 验证码加载完成
             */
            @Override
            public void onDialogReady(String duration) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onDialogReady-->" + duration);
            }

            /**
             * 验证结果
             */
            @Override
            public void onReceiveCaptchaCode(int code) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            /**
             * 验证结果，解析成功后进行二次验证
             */
            @Override
            public void onDialogResult(String result) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onDialogResult-->" + result);
                // A null parse result shows the SDK failure dialog and stops; otherwise the server
                // request for the code is made.
                final VerifyResultEntity entity = GsonUtil.parseJson(result, VerifyResultEntity.class);
                if (entity != null) {
                    doVerifySecondStep(entity, phone);
                } else {
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String result) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 验证关闭
             */
            @Override
            public void onClosed(int code) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onClosed-->" + code);
                // Closing the captcha dialog only reaches the onPhoneVerifyInterrupted hook, with
                // the SDK's close code passed through.
                onPhoneVerifyInterrupted(code);
            }

            /**
             * 成功回调
             */
            @Override
            public void onSuccess(String result) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean error) {
                // SDK failures are only logged here and call no hook.
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onFailed-->" + error.toString());

            }

            /**
             * 自定义api1
             *
             */
            @Override
            public void onButtonClick() {
                // 通过api1的方式，把api1的请求结果传入进来
                doVerifyFirstStep();
            }
        });
        // The SDK receives the finished config, listener included, before startCustomFlow opens
        // the dialog.
        gt3GeetestUtils.init(gt3ConfigBean);
        // 开启验证
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * On a parse error the stack trace is printed and null is passed to setApi1Json; getGeetest
     * then continues the SDK flow with whatever JSON was set.
     */
    private void doVerifyFirstStep() {
        XbcClient.verifyInfo(responseBody -> {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseBody.string());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gt3ConfigBean.setApi1Json(jsonObject);
            gt3GeetestUtils.getGeetest();
        });
    }

    private void doVerifySecondStep(VerifyResultEntity entity, String phone) {
        XbcClient.sendCaptcha(entity,
                phone,
                new EntityObserver<CaptchaEntity>() {
                    @Override
                    protected void onGot(CaptchaEntity result, String info, int code) {
                        // Only code 101 from the server counts as success. Any other code shows
                        // the failure dialog, toasts the server's info text and calls
                        // onPhoneVerifyFailed. When AppConfigs.IS_DEMO is set, the received code
                        // value is also toasted.
                        if (code == 101) {
                            gt3GeetestUtils.showSuccessDialog();
                            if (AppConfigs.IS_DEMO) {
                                PhoneVerifyDialogFragment.this.showToast(result.code);
                            }
                            onPhoneVerifySucceed(result);
                        } else {
                            gt3GeetestUtils.showFailedDialog();
                            PhoneVerifyDialogFragment.this.showToast(info);
                            onPhoneVerifyFailed(info);
                        }
                    }

                    @Override
                    protected void onFailed(String info) {
                        // After the parent observer's own handling, the failure dialog and hook
                        // run; this override shows no toast.
                        super.onFailed(info);
                        gt3GeetestUtils.showFailedDialog();
                        onPhoneVerifyFailed(info);
                    }

                    @Override
                    protected void onFinished() {
                        // onPhoneVerifyEnd runs after the parent's onFinished handling.
                        super.onFinished();
                        onPhoneVerifyEnd();
                    }
                });
    }

    /**
     * The SDK helper is released after the parent's teardown and never recreated, so no
     * verification can start on this instance afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        gt3GeetestUtils.destory();
    }

    /**
     * Fragments receive this only when the host activity handles configuration changes itself; the
     * captcha dialog then adjusts its layout to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 动态切换横竖屏
        gt3GeetestUtils.changeDialogLayout();
    }

    /**
     * Called after a code-101 reply and the success dialog; result holds the server's captcha
     * data.
     */
    protected abstract void onPhoneVerifySucceed(CaptchaEntity result);

    protected abstract void onPhoneVerifyEnd();

    /**
     * Empty default; info is the server's message or the request failure text.
     */
    protected void onPhoneVerifyFailed(String info) {

    }

    /**
     * Empty default; receives the SDK's close code when the captcha dialog closes.
     */
    protected void onPhoneVerifyInterrupted(int code) {

    }

}
