package com.mivaro.proprietary.ui.cart.event;

/**
 * EventBus message about the cart.
 * msgType 0: the cart count changed (badges reread it); 1: a product was added to the cart
 * (the cart list reloads).
 */
public class Cart1MessageEvent {

    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
