/*
 * Runs a two-step Geetest captcha check before a verification code is sent to a phone number, and
 * reports the outcome to subclasses through abstract hooks. verifyPhone builds the config and
 * starts the SDK's custom flow. When the user presses the captcha button, doVerifyFirstStep
 * fetches the server's api1 JSON, feeds it into the shared config and asks the SDK to show the
 * challenge. onDialogResult then parses the challenge result, and doVerifySecondStep posts it with
 * the phone to the server. The server's status picks the success or failure dialog and hook.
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

public abstract class PhoneVerifyFragment extends BaseFragment {

    /**
     * Created in onCreate and released in onDestroy, so verifyPhone and the config changes below
     * must only run between those two calls.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Rebuilt on every verifyPhone call. doVerifyFirstStep writes the api1 JSON into it later, so
     * that step needs verifyPhone to have run first.
     */
    private GT3ConfigBean gt3ConfigBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gt3GeetestUtils = new GT3GeetestUtils(getContext());
    }

    /**
     * The phone value is captured by the listener and only used in the second step, after the user
     * has solved the challenge.
     */
    protected void verifyPhone(final String phone) {

        //设置验证模式
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        //设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        //设置加载webview超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        //设置webview请求超时，单位毫秒
        gt3ConfigBean.setWebviewTimeout(10000);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * dialog已经显示
             */
            @Override
            public void onDialogReady(String s) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int error) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onReceiveCaptchaCode-->" + error);
            }

            /**
             * 验证码结果返回
             *
             * @param s json格式（需要解析）
             */
            @Override
            public void onDialogResult(String s) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onDialogResult-->" + s);
                //2 向二次验证接口发送验证结果
                VerifyResultEntity mVerifyResultEntity = GsonUtil.parseJson(s, VerifyResultEntity.class);
                // A result that GsonUtil cannot parse goes straight to the failure dialog. No
                // server call and no subclass hook run on that path.
                if (mVerifyResultEntity != null) {
                    doVerifySecondStep(mVerifyResultEntity, phone);
                } else {
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String s) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onStatistics-->" + s);
            }

            /**
             * 验证码关闭
             */
            @Override
            public void onClosed(int i) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onClosed-->" + i);
                // Closing the dialog without finishing hands the SDK's close code to the subclass.
                onPhoneVerifyInterrupted(i);
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String s) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onSuccess-->" + s);
            }

            /**
             * 验证出错回调
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Dog.e(getClass().getSimpleName(), "GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            // The captcha data is not requested until the user presses the button, so nothing
            // reaches the server before that.
            @Override
            public void onButtonClick() {
                //获取api1数据
                doVerifyFirstStep();
            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * 极验第一步：获取api1数据
     */
    private void doVerifyFirstStep() {
        XbcClient.verifyInfo(body -> {
            // If reading or parsing the body throws, the trace is printed and jsonObject stays
            // null. That null is still stored and getGeetest still runs.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(body.string());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gt3ConfigBean.setApi1Json(jsonObject);
            // Must follow setApi1Json, because the SDK reads the challenge data from the config
            // bean it was initialised with.
            gt3GeetestUtils.getGeetest();
        });
    }

    /**
     * 极验第二步：向二次验证接口发送验证结果
     */
    private void doVerifySecondStep(VerifyResultEntity mVerifyResultEntity, String phone) {
        XbcClient.sendCaptcha(mVerifyResultEntity, phone, new EntityObserver<CaptchaEntity>() {
            @Override
            protected void onGot(CaptchaEntity data, String msg, int status) {
                // Only status 101 counts as success; 100 or any other status takes the default
                // branch. In both branches the SDK dialog result is shown before the subclass hook
                // runs.
                switch (status) {
                    case 101:
                        gt3GeetestUtils.showSuccessDialog();
                        // In demo builds the received code is shown as a toast, so it can be
                        // entered without a real SMS.
                        if (AppConfigs.IS_DEMO) showToast(data.code);
                        onPhoneVerifySucceed(data);
                        break;
                    default:
                        gt3GeetestUtils.showFailedDialog();
                        showToast(msg);
                        onPhoneVerifyFailed(msg);
                }
            }

            @Override
            protected void onFailed(String error)
            {
                super.onFailed(error);
                // On a request failure the SDK dialog is closed as failed and the error text goes
                // to onPhoneVerifyFailed.
                gt3GeetestUtils.showFailedDialog();
                onPhoneVerifyFailed(error);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // Runs from EntityObserver's finish callback, so subclasses can clear loading
                // state in one place whatever the outcome.
                onPhoneVerifyEnd();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        gt3GeetestUtils.destory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //手机横竖屏适配
        gt3GeetestUtils.changeDialogLayout();
    }

    /**
     * Receives the close code from the SDK's onClosed.
     */
    protected abstract void onPhoneVerifyInterrupted(int i);

    protected abstract void onPhoneVerifySucceed(CaptchaEntity data);

    /**
     * Optional hook that does nothing by default. It gets either the server message or the request
     * error text.
     */
    protected void onPhoneVerifyFailed(String error) {}

    protected abstract void onPhoneVerifyEnd();

}
