/*
 * Contract for receiving a phone number string through a single onDial call.
 */
package com.torrarex.www.xiangbc.model.callback;

public interface OnDialCallback {
    void onDial(String phone);
}
