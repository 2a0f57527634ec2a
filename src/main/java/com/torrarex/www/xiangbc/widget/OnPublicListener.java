package com.torrarex.www.xiangbc.widget;

/**
 * Hands one value back to the caller.
 */
public interface OnPublicListener<T> {
    void callback(T t);
}
