/*
 * Holds a usersig string, and toString prints it in full inside quotes.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ImSigEntity {

    public String usersig;

    @Override
    public String toString() {
        return "ImSigEntity{" +
                "usersig='" + usersig + '\'' +
                '}';
    }
}
