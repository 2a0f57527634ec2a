/*
 * Event that wraps a DemandDetailEntity in a public field, so subscribers read the demand straight
 * from it.
 */
package com.torrarex.www.xiangbc.eventbus.model;

import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;

/**
 * 发送消息推送
 */
public class IMSendMsgEvent {

    public DemandDetailEntity demandEntity;

    public IMSendMsgEvent(DemandDetailEntity demandEntity) {
        this.demandEntity = demandEntity;
    }

}
