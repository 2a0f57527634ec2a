/*
 * Looks up and sorts lists of arbitrary objects by one named property. Each object is turned into
 * JSON with fastjson and parsed back into a Map to read that property. getDataEntity is a
 * recursive binary search, so the list must already be ordered by that key the way sortDataEntity
 * orders it. Both rely on compareData, which shares the static English collator for string values.
 */
package com.torrarex.www.xiangbc.util;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlgorithmUtils {
    private static Collator collator = Collator.getInstance(Locale.ENGLISH);
    /**
     * Checks the first, last and middle entries, then recurses into the half that can still hold
     * the value; with six items the middle is index 3, and a middle value below searchData
     * continues in indices 3 to 5. Returns null for a null or empty list or when nothing compares
     * equal; since compareData treats null as equal, a null searchData matches the first entry.
     */
    public static <T> T getDataEntity(List<T> dataList, String key, Object searchData) {
        if (dataList == null || dataList.size() <= 0) {
            return null;
        }
        if (dataList.size() == 1) {
            T entity = dataList.get(0);
            Object obj = getObjectKeyValue(key, entity);
            int compare = compareData(obj, searchData);
            if (compare == 0) {
                return entity;
            }
            return null;
        }
        int size = dataList.size();
        int lastIndex = size - 1;
        T entity1 = dataList.get(0);
        int compare1 = compareData(getObjectKeyValue(key, entity1), searchData);
        if (compare1 == 0) {
            return entity1;
        }
        T entity2 = dataList.get(lastIndex);
        int compare2 = compareData(getObjectKeyValue(key, entity2), searchData);
        if (compare2 == 0) {
            return entity2;
        }
        List<T> tList = new ArrayList<>();
        T entityM = dataList.get(dataList.size() / 2);
        int compare = compareData(getObjectKeyValue(key, entityM), searchData);
        if (compare == 0) {
            return entityM;
        }
        if (compare < 0) {
            // subList is a view over dataList, so nothing is copied while recursing.
            tList = dataList.subList(dataList.size() / 2, dataList.size());
        } else {
            tList = dataList.subList(0, dataList.size() / 2);
        }
        return getDataEntity(tList, key, searchData);
    }

    /**
     * Sorts dataList in place and returns that same list; a null list yields a new empty one
     * instead. Every comparison serializes both objects again.
     */
    public static <T> List<T> sortDataEntity(List<T> dataList, String key) {
        if (dataList == null) {
            return new ArrayList<>();
        }
        Collections.sort(dataList, new Comparator<T>() {
            private Collator collator = Collator.getInstance(Locale.ENGLISH);

            @Override
            public int compare(T lhs, T rhs) {
                String lString = JSONObject.toJSONString(lhs);
                Map lMap = JSONObject.parseObject(lString, Map.class);

                String rString = JSONObject.toJSONString(rhs);
                Map rMap = JSONObject.parseObject(rString, Map.class);

                Object lO = lMap.get(key);
                Object rO = rMap.get(key);
                return compareData(lO, rO);
            }
        });
        return dataList;
    }

    /**
     * Only the type of lO chooses the branch, and rO must be of the same kind. Nulls and any type
     * other than String, Double, Float, BigDecimal, Long or Integer compare as equal.
     */
    private static int compareData(Object lO, Object rO) {
        if (lO == null || rO == null) {
            return 0;
        }
        if (collator == null) {
            collator = Collator.getInstance(Locale.ENGLISH);
        }
        if (lO instanceof String) {
            String lS = (String) lO;
            String rS = (String) rO;
            return collator.getCollationKey(lS).compareTo(collator.getCollationKey(rS));
        } else if (lO instanceof Double || lO instanceof Float || lO instanceof BigDecimal) {
            // Both sides are parsed as double from their string form, so 2.5 against 3 gives v =
            // -0.5 and a result of -1.
            Double lS = Double.parseDouble(String.valueOf(lO));
            Double rS = Double.parseDouble(String.valueOf(rO));
            double v = lS - rS;
            if (v > 0) {
                return 1;
            } else if (v == 0) {
                return 0;
            } else {
                return -1;
            }
        } else if (lO instanceof Long || lO instanceof Integer) {
            Long lS = Long.parseLong(String.valueOf(lO));
            Long rS = Long.parseLong(String.valueOf(rO));
            long v = lS - rS;
            if (v > 0) {
                return 1;
            } else if (v == 0) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }

    /**
     * The key is the JSON property name, and the returned value has whatever type fastjson gives
     * it while parsing.
     */
    private static Object getObjectKeyValue(String key, Object object) {
        String objectStr = JSONObject.toJSONString(object);
        Map lMap = JSONObject.parseObject(objectStr, Map.class);
        return lMap.get(key);
    }
}
