/*
 * Contract pairing an int code with a text description, implemented by Event.EventType.
 */
package com.torrarex.www.xiangbc.model;

public interface IType {
    int getType();

    String getDes();
}
