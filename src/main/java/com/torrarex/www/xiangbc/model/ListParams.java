package com.torrarex.www.xiangbc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list through a Bundle argument; the items must be Serializable too.
 */
public class ListParams<T> implements Serializable {
    private final List<T> list;

    public ListParams(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }
}
