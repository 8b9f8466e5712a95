package com.mivaro.proprietary.ui.cms.event;

/**
 * EventBus message for the home page, cart, search and product screens.
 * msgType 0: delivery area changed; 1: an audit was handled (audit card and cart refresh);
 * 2: the recommendation switch changed.
 */
public class CmsMessageEvent {

    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
