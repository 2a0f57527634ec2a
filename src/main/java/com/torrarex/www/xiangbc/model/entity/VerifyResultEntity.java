package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

/**
 * Result of the captcha dialog's first step, sent on for the second check; the field names are
 * the posted keys.
 */
public class VerifyResultEntity implements Serializable {
    public String geetest_challenge;
    public String geetest_validate;
    public String geetest_seccode;

    // ReflectionUtil.getStringMap reads the fields through their getters.
    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }
}
