/*
 * Adds a list-typed resData payload to the base response fields.
 */
package com.torrarex.www.xiangbc.model.bean;

import java.util.List;

public class BasicListBean<T> extends BaseBean {
    public List<T> resData;
}
