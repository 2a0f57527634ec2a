/*
 * Parses numeric text into double, int or long values, formats money and counts for display, and
 * adds or subtracts numbers given as strings. Parsing first checks the text against a regular
 * expression (isDouble or isInteger) and falls back to zero when it is empty or rejected, so
 * callers never see a parse exception from getDouble or getInt. Arithmetic results pass through
 * getDecimalDouble, which rounds half up to two places with BigDecimal. The count helpers cap
 * large values with a "+" suffix instead of showing them in full.
 */
package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数值类的工具方法: 数值转换 数值运算 数字格式化 数值判断等
 */
public class NumUtils {
    private static final String TAG = NumUtils.class.getSimpleName();
    /**
     * 身份证位数
     */
    public static final int ID_CARD_NUM_LENGTH = 18;

    /**
     * 默认值
     */
    public static final Double DEFAULT_VALUE_DOUBLE = 0.0;
    /**
     * Private zero fallback used by getInt; the double and long defaults are public.
     */
    private static final Integer DEFAULT_VALUE_INTEGER = 0;
    public static final Long DEFAULT_VALUE_LONG = 0L;

    /**
     * 获取金额的显示格式
     *
     * @param amount
     * @return
     */
    public static String getMoneyFormat(String amount) {
        // Empty or non-numeric text is parsed as 0.0 and so formats as "0.00".
        double num = getDouble(amount);
        return getMoneyFormat(num);
    }

    /**
     * 保持数值精确到小数点两位 可用来显示金额
     *
     * @param amount
     * @return
     */
    public static String getMoneyFormat(double amount) {
        // The pattern always gives exactly two decimals and at least one integer digit, without
        // grouping separators, e.g. 1234.5 gives "1234.50" and 0.5 gives "0.50"; DecimalFormat
        // rounds half-even by default.
        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
        return decimalFormat.format(amount);
    }

    public static String getIntFormat(double count) {
        // No decimals are kept, and the default half-even rounding gives 2.5 → "2" but 3.5 → "4".
        DecimalFormat decimalFormat = new DecimalFormat("###0");
        return decimalFormat.format(count);
    }

    /**
     * 获取带单位"元"的金额显示格式
     *
     * @return
     */
    public static String getMoneyFormatWithUnit(String amount) {
        // The text is appended as-is, with no parsing, rounding or check, e.g. "12.5" gives
        // "12.5元".
        return amount + "元";
    }

    /**
     * 获取带单位"元"的金额显示格式
     *
     * @return
     */
    public static String getMoneyFormatWithUnit(double amount) {
        // A fixed locale keeps the dot as the decimal separator; the formatter rounds half up,
        // e.g. 3.456 gives "3.46元".
        return String.format(Locale.CHINESE, "%.2f元", amount);
    }

    /**
     * 获取带"￥"符号的金额显示格式
     *
     * @return
     */
    public static String getMoneyFormatWithUnitEn(double amount) {
        // Same two-decimal rounding as the "元" variant, with the symbol in front, e.g. 7 gives
        // "￥7.00".
        return String.format(Locale.CHINESE, "￥%.2f", amount);
    }

    /**
     * 两数相减 两数为String 返回浮点数并精确到两位
     */
    public static double sub(String str1, String str2) {
        double v1 = getDouble(str1);
        double v2 = getDouble(str2);
        // Rounding hides binary error, e.g. "0.3" minus "0.1" is 0.19999999999999998 as a double
        // and comes back as 0.2; an unparseable operand counts as 0.
        return getDecimalDouble(v1 - v2);
    }

    /**
     * 两数相加 两数为String 返回浮点数并精确到两位
     */
    public static double add(String str1, String str2) {
        double v1 = getDouble(str1);
        double v2 = getDouble(str2);
        // For example "0.1" plus "0.2" is 0.30000000000000004 before rounding and 0.3 after.
        return getDecimalDouble(v1 + v2);
    }

    /**
     * 数值为String 返回乘以100后的百分比整型
     *
     * @param numberStr
     * @return
     */
    static String getPercentIntDisplay(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) {
            return "0";
        }
        // The fraction is truncated toward zero, e.g. "0.256" → "25" and "-0.015" → "-1".
        double number = getDouble(numberStr);
        return String.valueOf(BigDecimal.valueOf(number).movePointRight(2).intValue());
    }

    /**
     * 返回需要显示的记录计数 范围0~999 超过999后一律显示999+
     *
     * @param cnt
     */
    public static String getCountDisplay(int cnt) {
        // Negative counts show "0" and counts above 999 show "999+", e.g. -5 gives "0", 1000 gives
        // "999+", 999 gives "999".
        if (cnt < 0 || cnt > 999) {
            if (cnt > 999) {
                return "999+";
            }
            return "0";
        }
        return String.valueOf(cnt);
    }

    /**
     * 返回"万进制"的显示数据
     *
     * @return
     */
    public static String getCountDisplayStr(long count) {
        if (count < 0) {
            return "0";
        }
        if (count >= 0 && count < 10000) {
            return String.valueOf(count);
        }
        if (count >= 10000 && count < 990000) {
            // Divides by ten thousand and keeps one decimal, e.g. 12345 gives 1.2345, rounded to
            // 1.2, so "1.2w"; 10000 gives "1.0w" because a Double is concatenated.
            return getDecimalOne(count * 1.0 / 10000) + "w";
        }

        return "99w+";
    }

    /**
     * 转换数值精确到小数点2位
     *
     * @param str
     * @return
     */
    private static double getDecimalDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            Dog.e(TAG, "getDecimalDouble: str 为空");
            return DEFAULT_VALUE_DOUBLE;
        }
        double value = getDouble(str);
        return getDecimalDouble(value);
    }

    /**
     * 转换数值精确到小数点2位
     *
     * @param value
     * @return
     */
    private static double getDecimalDouble(Double value) {
        // Rounds half up at the second decimal; add and sub rely on this for their results.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 转换数值精确到小数点1位
     *
     * @param value
     * @return
     */
    private static Double getDecimalOne(Double value) {
        // Used by getCountDisplayStr for its one-decimal "w" values.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将String转换为浮点数 为空或格式不正确时返回默认值
     *
     * @param str
     * @return
     */
    public static double getDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            Dog.e(TAG, "getDouble: str 为空");
            return DEFAULT_VALUE_DOUBLE;
        }
        // Text rejected by the pattern gives 0.0 after logging.
        if (!isDouble(str)) {
            Dog.e(TAG, "getDouble: str 值非浮点数或整型");
            return DEFAULT_VALUE_DOUBLE;
        }
        // The pattern admits forms Double.valueOf also accepts, such as "+3", "5." and ".5", so
        // this call does not throw on text that got this far.
        return Double.valueOf(str);
    }

    public static int getInt(String str) {
        // Decimal text such as "1.0" fails isInteger and so yields 0, the same as empty text.
        if (TextUtils.isEmpty(str) || !isInteger(str)) {
            return DEFAULT_VALUE_INTEGER;
        }
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            // Digits beyond the int range.
            return DEFAULT_VALUE_INTEGER;
        }
    }

    public static long getLong(String str) {
        if (TextUtils.isEmpty(str) || !isInteger(str)) {
            return DEFAULT_VALUE_LONG;
        }
        // Only a sign and digits reach this parse, as isInteger has already checked.
        return Long.valueOf(str);
    }

    /**
     * 判断是否是整型
     */
    static boolean isInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Matches an optional sign followed by one or more digits, e.g. "-42" and "+7" pass, while
        // "4.2" and a lone "+" do not.
        Pattern p = Pattern.compile("^[-+]?[\\d]+$");
        return p.matcher(value).matches();
    }

    /**
     * 是否是浮点数 可带正负号
     */
    private static boolean isDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Accepts an optional sign followed by digits with at most one dot, e.g. "-12.5" or ".5".
        Pattern p = Pattern.compile("^[-+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return p.matcher(value).matches();
    }

    /**
     * 将数字的每一位添加到列表中
     *
     * @param num
     */
    public static List<Integer> getBitsList(int num) {
        // Digits are collected least significant first and reversed at the end, e.g. 305 collects
        // 5, 0, 3 and returns [3, 0, 5]; zero or any negative number returns [0].
        List<Integer> list = new ArrayList<>();
        if (num > 0) {
            while (num > 0) {
                Integer numMod = num % 10;
                // Subtracting the remainder first makes the division exact, e.g. (305 - 5) / 10 =
                // 30.
                num = (num - numMod) / 10;

                list.add(numMod);
            }
        } else {
            list.add(0);
        }
        Collections.reverse(list);
        return list;
    }
}
