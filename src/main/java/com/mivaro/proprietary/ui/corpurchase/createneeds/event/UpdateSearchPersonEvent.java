package com.mivaro.proprietary.ui.corpurchase.createneeds.event;

/**
 * Posted by the submitter search: msgType 0 removes the submitter at modifyPos.
 */
public class UpdateSearchPersonEvent {
    private int msgType;
    private int modifyPos;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getModifyPos() {
        return modifyPos;
    }

    public void setModifyPos(int modifyPos) {
        this.modifyPos = modifyPos;
    }
}
