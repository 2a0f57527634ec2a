// Stand-in for Geetest's captcha settings: the listener, the first-step (API1) data and display options.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    int pattern;
    boolean canceledOnTouchOutside = true;
    String lang;
    int timeout;
    int webviewTimeout;
    GT3Listener listener;
    JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
