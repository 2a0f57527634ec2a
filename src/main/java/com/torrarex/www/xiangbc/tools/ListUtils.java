package com.torrarex.www.xiangbc.tools;

import java.util.Collection;

public final class ListUtils {

    /** @return true for a null or empty list */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
