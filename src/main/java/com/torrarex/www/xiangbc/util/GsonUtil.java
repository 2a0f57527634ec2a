package com.torrarex.www.xiangbc.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One shared Gson for the app's local JSON (saved settings, IM custom messages, request fields).
 */
public final class GsonUtil {
    private static final String TAG = GsonUtil.class.getSimpleName();

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return the parsed object, or null when the text is empty or not valid JSON for the class
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Dog.e(TAG, "parseJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses to a generic type, e.g. {@code new TypeToken<List<CityBean>>(){}.getType()}.
     *
     * @return the parsed object, or null when the text is empty or not valid JSON for the type
     */
    public static <T> T parseJSONArray(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Dog.e(TAG, "parseJSONArray: " + e.getMessage());
            return null;
        }
    }

    /** A JSON array of strings, e.g. ["a","b"]. */
    public static String toArrayJsonFromString(List<String> list) {
        return GSON.toJson(list);
    }

    /** A JSON array of numbers, e.g. [1,2]. */
    public static String toArrayJsonFromInt(List<Integer> list) {
        return GSON.toJson(list);
    }
}
