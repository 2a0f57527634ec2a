/*
 * String helpers for the UI: reading TextView text, character checks, regex checks for phone
 * numbers, emails and account-style strings, and building HTML or span-styled text. The color
 * helpers wrap a value in font tags. The hint and quote-status methods join those fragments with
 * plain text and parse the result with Html.fromHtml into a Spanned ready for a TextView. Every
 * regex check goes through doValidate, which turns any exception into false.
 */
package com.torrarex.www.xiangbc.util;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StrUtils {
    private static final String DEFAULT_EMPTY_STR = "";

    private static final String TAG = StrUtils.class.getSimpleName();

    private static final String PATTERN_EMAIL = "^([a-z0-9A-Z]+[-|_|.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    private static final String PATTERN_PHONE = "^(((13[0-9])|(14([0-9]))|(15([0-9]))|(16([0-9]))|(17[0-9])|(18([0-9]))|(19([0-9]))|)\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
    private static final String PATTERN_CHAR = "[/*a-zA-Z0-9_]{6,16}";

    /**
     * Never returns null: a null view or empty text both give the empty string.
     */
    public static String getString(TextView textView) {
        if (textView == null) {
            Dog.i(TAG, "getString: textView 空指针");
            return DEFAULT_EMPTY_STR;
        }
        if (TextUtils.isEmpty(textView.getText())) {
            Dog.i(TAG, "getString: textView 为空");
            return DEFAULT_EMPTY_STR;
        }
        return textView.getText().toString();
    }

    public static Boolean isContainChinese(String str) {
        boolean isChinese = false;
        if (!TextUtils.isEmpty(str)) {
            String chinese = "[\u4e00-\u9fa5]";
            for (int i = 0; i < str.length(); i++) {
                //获取一个字符
                String temp = str.substring(i, i + 1);
                //判断是否为中文字符
                if (temp.matches(chinese)) {
                    isChinese = true;
                }
            }
        }
        return isChinese;
    }

    public static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Numbers starting with 400 or 0592 pass on length alone (at least 10 characters), without
        // checking the remaining characters; every other number must match PATTERN_PHONE.
        if (phone.startsWith("400") && phone.length() >= 10) {
            /**
             * 以 400 开头
             */
            return true;
        }
        if (phone.startsWith("0592") && phone.length() >= 10) {
            /**
             * 以 0592 开头
             */
            return true;
        }
        // PATTERN_PHONE accepts an 11-digit mobile number such as 13812345678, a 3-digit area code
        // plus 8 digits such as 010-12345678, or a 4-digit code plus 7 digits such as
        // 0755-1234567. The prefix group also has an empty alternative, so a bare 8-digit string
        // passes too.
        return doValidate(PATTERN_PHONE, phone);
    }

    /**
     * Accepts 6 to 16 characters made of letters, digits, underscore, slash and asterisk.
     */
    public static boolean isCharStrValid(String str) {
        return doValidate(PATTERN_CHAR, str);
    }

    public static boolean isEmailValid(String str) {
        return doValidate(PATTERN_EMAIL, str);
    }

    /**
     * Compiles the pattern on every call. A null input makes matcher throw, and the exception is
     * caught here, so null gives false rather than an exception.
     */
    private static boolean doValidate(String pattern, String string) {
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(string);
            return m.matches();
        } catch (Exception e) {
            Dog.e(TAG, "doValidate: " + e.getMessage());
            return false;
        }
    }

    /**
     * The first line is bold, followed by an HTML line break and a plain second line;
     * Html.fromHtml turns the tags into styling spans.
     */
    public static Spanned getEmptyOrdersHintHtmlDisplay() {
        StringBuilder hintBuilder = new StringBuilder();
        hintBuilder.append(getBlackBoldStr("天呐，目前还没有订单"));
        hintBuilder.append("<br/>");
        hintBuilder.append("赶紧去首页下单包车！");
        return Html.fromHtml(hintBuilder.toString());
    }

    public static Spanned getEmptyRefundAccountsHintHtmlDisplay() {
        StringBuilder hintBuilder = new StringBuilder();
        hintBuilder.append(getBlackBoldStr("您目前还没有创建过账户"));
        hintBuilder.append("<br/>");
        hintBuilder.append("返回，继续填写账户");
        return Html.fromHtml(hintBuilder.toString());
    }

    public static Spanned getEmptyRedPacketsHintHtmlDisplay() {
        StringBuilder hintBuilder = new StringBuilder();
        hintBuilder.append(getBlackBoldStr("目前没有红包/优惠券哦！"));
        hintBuilder.append("<br/>");
        hintBuilder.append("请随时留意最新活动哦");
        return Html.fromHtml(hintBuilder.toString());
    }

    /**
     * Picks one of three texts by count: 0 or less, 1 to 2, or 3 and more; isIntentional changes
     * only the first two, which then suggest a manual quote instead of waiting. E.g. count 2 with
     * isIntentional false gives "2" and the booking phrase in orange bold, followed by the waiting
     * hint.
     */
    public static Spanned getQuoteCountStatusHtmlDisplay(boolean isIntentional, int count) {
        StringBuilder html = new StringBuilder();

        if (isIntentional) {
            if (count <= 0) {
                html.append("无车队参与报价，您可试试人工报价");
            } else if (count <= 2) {
                html.append("已有").append(getOrangeStr(count + "")).append("家车队报价，您可").append(getOrangeStr("选择预订")).append("或人工报价");
            } else {
                // For three or more quotes both branches build the same text.
                html.append("已有").append(getOrangeStr(count + "")).append("家报价，请").append(getOrangeStr("选择其中一家预订"));
            }
        } else {
            if (count <= 0) {
                html.append("暂无车队报价，您可继续等待");
            } else if (count <= 2) {
                html.append("已有").append(getOrangeStr(count + "")).append("家车队报价，您可").append(getOrangeStr("选择预订")).append("或继续等待");
            } else {
                html.append("已有").append(getOrangeStr(count + "")).append("家报价，请").append(getOrangeStr("选择其中一家预订"));
            }
        }
        return Html.fromHtml(html.toString());
    }

    /**
     * 获得字符串长度，一个汉字按3个字符计算，其他字符按1个字符计算
     */
    public static int getStringLength(String value) {
        // value must be non-null. Each character in the same CJK range as isContainChinese counts
        // 3 and every other character counts 1, so "ab中" gives 1 + 1 + 3 = 5.
        int valueLength = 0;

        String chinese = "[\u4e00-\u9fa5]";

        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为3，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);

            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为3 */
                valueLength += 3;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * Joins the pieces and skips null and empty ones. No pieces gives "", and a single piece is
     * returned as is, even when it is null. If any piece is Spanned, a SpannableStringBuilder
     * keeps all spans and the result is an immutable SpannedString; otherwise a plain String is
     * returned.
     */
    public static CharSequence concat(CharSequence... text) {
        if (text.length == 0) {
            return DEFAULT_EMPTY_STR;
        }
        if (text.length == 1) {
            return text[0];
        }
        boolean spanned = false;
        for (CharSequence piece : text) {
            if (piece instanceof Spanned) {
                spanned = true;
                break;
            }
        }
        if (spanned) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (CharSequence piece : text) {
                if (!TextUtils.isEmpty(piece)) {//有可能piece是null
                    ssb.append(piece);
                }
            }
            return new SpannedString(ssb);
        } else {
            StringBuilder sb = new StringBuilder();
            for (CharSequence piece : text) {
                if (!TextUtils.isEmpty(piece)) {//有可能piece是null
                    sb.append(piece);
                }
            }
            return sb.toString();
        }

    }

    /**
     * The color helpers insert str into the tags unchanged, so any markup in str becomes part of
     * the HTML; the output is meant for Html.fromHtml, and the fixed locale keeps formatting
     * independent of the device locale.
     */
    public static String getOrangeBoldStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#FF780A style=bold>%s</font></b>", str);
    }

    public static String getOrangeStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#FF780A>%s</font></b>", str);
    }

    public static String getBlueStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#3091FF>%s</font></b>", str);
    }

    public static String getBlackBoldStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#131313 style=bold>%s</font></b>", str);
    }

    public static String getBlackStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#000000 >%s</font>", str);
    }

    public static String getYellowStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#FF811C>%s</font></b>", str);
    }

    public static String getYellowMediumStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#FF811C>%s</font>", str);
    }

    public static String getBlueBoldStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#2B93FD style=bold>%s</font></b>", str);
    }

    public static String getRedBoldStr(String str) {
        return String.format(Locale.CHINESE, "<b><font color=#F74264 style=bold>%s</font></b>", str);
    }

    public static String getRedStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#F74264>%s</font>", str);
    }

    /**
     * Unlike getRedNumStr, appends 前 after the value inside the colored tag.
     */
    public static String getRedDateStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#EC3046>%s前</font>", str);
    }

    public static String getRedNumStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#EC3046>%s</font>", str);
    }

    public static String getFF8D30Str(String str) {
        return String.format(Locale.CHINESE, "<font color=#FF8D30>%s</font>", str);
    }


    public static String getBrownStr(String str) {
        return String.format(Locale.CHINESE, "<font color=#D6A760 style=bold>%s</font>", str);
    }


    /**
     * 指定字段字体设置不同的颜色
     *
     * @param text  整个字符串
     * @param start 开始位置
     * @param end   结束位置
     * @param color 设置颜色
     * @return 处理后的字符串
     */
    public static SpannedString getSpannedString(String text, int start, int end, String color) {
        // start and end must lie within the text, with start not after end, or setSpan throws;
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        SpannableString editSp = new SpannableString(text);
        ForegroundColorSpan changeColor = new ForegroundColorSpan(Color.parseColor(color));
        editSp.setSpan(changeColor, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return new SpannedString(editSp);
    }

    /**
     * 指定字段字体设置不同的颜色和字号
     *
     * @param text       整个字符串
     * @param start      开始位置
     * @param end        结束位置
     * @param textSizePx 字号
     * @param color      设置颜色
     * @return 处理后的字符串
     */
    public static SpannedString getSpannedString(String text, int start, int end, int textSizePx, String color) {
        SpannableString editSp = new SpannableString(text);
        editSp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes AbsoluteSizeSpan read textSizePx as density-independent pixels
        // rather than raw pixels.
        editSp.setSpan(new AbsoluteSizeSpan(textSizePx, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(editSp);
    }
}
