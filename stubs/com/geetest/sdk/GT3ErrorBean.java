// Stand-in for Geetest's error report: why a captcha could not run.
package com.geetest.sdk;

public class GT3ErrorBean {
    public final String errorCode;
    public final String errorDesc;

    GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
