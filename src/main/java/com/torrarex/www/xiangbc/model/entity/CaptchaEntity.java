/*
 * Captcha data holder with the code plus a display-time text value.
 */
package com.torrarex.www.xiangbc.model.entity;

public class CaptchaEntity {
    public String to;//显示到前台后面的 多少分钟
    public String code;
}
