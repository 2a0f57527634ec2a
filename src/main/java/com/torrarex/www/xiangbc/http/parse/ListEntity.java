/*
 * Abstract holder for a parsed list, read directly or through getList.
 */
package com.torrarex.www.xiangbc.http.parse;

import java.util.List;

public abstract class ListEntity<E> {
    public List<E> list;

    public List<E> getList() {
        return list;
    }
}
