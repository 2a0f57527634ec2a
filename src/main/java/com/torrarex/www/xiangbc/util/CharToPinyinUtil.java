package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese characters to pinyin (lower case, no tones), for the city lists' A-Z letters and sort.
 * Readings come from pinyin4j; characters with several readings take the one they have in place
 * names (厦门 xiamen, 重庆 chongqing, 长沙 changsha, 成都 chengdu), else pinyin4j's first.
 */
public class CharToPinyinUtil {
    private static final String TAG = CharToPinyinUtil.class.getSimpleName();

    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('都', "du");
        PLACE_READINGS.put('广', "guang");
        PLACE_READINGS.put('大', "da");
        PLACE_READINGS.put('藏', "zang");
        PLACE_READINGS.put('蚌', "beng");
        PLACE_READINGS.put('六', "lu");
        PLACE_READINGS.put('番', "pan");
    }

    private static volatile CharToPinyinUtil sInstance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharToPinyinUtil() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharToPinyinUtil getInstance() {
        if (sInstance == null) {
            synchronized (CharToPinyinUtil.class) {
                if (sInstance == null) {
                    sInstance = new CharToPinyinUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return the pinyin of each Chinese character joined together (e.g. 厦门市 → xiamenshi);
     * other characters are kept as they are; "" for empty text
     */
    public String getSelling(String chs) {
        if (TextUtils.isEmpty(chs)) {
            return "";
        }
        StringBuilder selling = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            selling.append(getCharPinyin(chs.charAt(i)));
        }
        return selling.toString();
    }

    private String getCharPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings == null || readings.length == 0) {
                return String.valueOf(c);
            }
            String placeReading = PLACE_READINGS.get(c);
            return placeReading != null ? placeReading : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            Dog.e(TAG, "getSelling: " + e.getMessage());
            return String.valueOf(c);
        }
    }
}
