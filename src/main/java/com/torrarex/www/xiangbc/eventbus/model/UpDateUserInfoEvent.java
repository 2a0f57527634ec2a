/*
 * Marker event with no fields, so posting it signals by type alone.
 */
package com.torrarex.www.xiangbc.eventbus.model;

public class UpDateUserInfoEvent {

    public UpDateUserInfoEvent() {
    }

}
