/*
 * Adds a single typed resData payload to the base response fields.
 */
package com.torrarex.www.xiangbc.model.bean;

public class BasicBean<T> extends BaseBean {
    public T resData;
}
