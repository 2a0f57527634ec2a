// Stand-in for Geetest's behaviour captcha (its server and JS page): runs the app's two-step flow and answers the challenge of the app's first step.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The flow, each step on the main thread: startCustomFlow calls onButtonClick; the app fetches its
 * API1 data ({"gt", "challenge", ...}) and calls getGeetest; the captcha is passed at once and
 * reports onDialogReady, onReceiveCaptchaCode(1) and onDialogResult with
 * {"geetest_challenge": challenge, "geetest_validate": md5(challenge),
 * "geetest_seccode": md5(validate)} (lower-case hex), which the app posts to its server's second
 * step. showSuccessDialog then reports onSuccess. API1 data without gt or challenge ends the flow
 * with onFailed and onClosed(1).
 */
public class GT3GeetestUtils {
    private final Handler handler;
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        post(() -> config.listener.onButtonClick());
    }

    public void getGeetest() {
        post(() -> {
            GT3Listener listener = config.listener;
            JSONObject api1 = config.api1Json;
            String gt = api1 == null ? "" : api1.optString("gt");
            String challenge = api1 == null ? "" : api1.optString("challenge");
            if (TextUtils.isEmpty(gt) || TextUtils.isEmpty(challenge)) {
                listener.onFailed(new GT3ErrorBean("api1", "first-step data has no gt or challenge: " + api1));
                listener.onClosed(1);
                return;
            }
            listener.onDialogReady("0");
            listener.onReceiveCaptchaCode(1);
            try {
                String validate = md5(challenge);
                listener.onDialogResult(new JSONObject()
                        .put("geetest_challenge", challenge)
                        .put("geetest_validate", validate)
                        .put("geetest_seccode", md5(validate)).toString());
            } catch (JSONException e) {
                listener.onFailed(new GT3ErrorBean("result", e.toString()));
            }
        });
    }

    /** The app's server accepted the answer. */
    public void showSuccessDialog() {
        post(() -> config.listener.onSuccess(""));
    }

    /** The app's server refused the answer; the captcha closes without a further report. */
    public void showFailedDialog() {
    }

    /** Drops the flow: steps not yet run are skipped. */
    public void destory() {
        config = null;
    }

    /** The captcha has no window here to lay out again. */
    public void changeDialogLayout() {
    }

    private void post(Runnable step) {
        final GT3ConfigBean flow = config;
        handler.post(() -> {
            if (flow != null && flow == config && flow.listener != null) step.run();
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
