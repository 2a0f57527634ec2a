/*
 * Event that carries one integer index in a public, mutable field.
 */
package com.torrarex.www.xiangbc.eventbus.model;

public class OrdersFragmentIndexEvent {
    public int index;

    public OrdersFragmentIndexEvent(int index) {
        this.index = index;
    }
}
