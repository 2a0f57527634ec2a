// Stand-in for Geetest's captcha listener: the steps of the two-step flow, in the order GT3GeetestUtils calls them.
package com.geetest.sdk;

public abstract class GT3Listener {
    /** The app fetches its first-step (API1) data and then calls GT3GeetestUtils.getGeetest(). */
    public abstract void onButtonClick();

    public abstract void onDialogReady(String duration);

    public abstract void onReceiveCaptchaCode(int code);

    /** The captcha's answer (JSON) that the app posts to its second-step verify request. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int code);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean error);
}
