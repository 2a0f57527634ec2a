/*
 * Event that wraps an AliyunMessgeEntity and is marked Serializable; Java serialization of it also
 * needs the wrapped entity to be serializable.
 */
package com.torrarex.www.xiangbc.eventbus.model;

import com.torrarex.www.xiangbc.model.entity.AliyunMessgeEntity;

import java.io.Serializable;

public class PushConfirmReceiptOrderEvent implements Serializable {
    public AliyunMessgeEntity msg;

    public PushConfirmReceiptOrderEvent(AliyunMessgeEntity msg) {
        this.msg = msg;
    }
}
