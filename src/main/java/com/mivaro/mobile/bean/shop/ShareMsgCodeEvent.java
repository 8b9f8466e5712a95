/*
 * Event carrying whether a share-message code operation succeeded and a type string chosen by the
 * sender; both values are fixed at construction.
 */
package com.mivaro.mobile.bean.shop;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ShareMsgCodeEvent extends SuningEvent {
    private boolean isSuccess;
    private String type;

    public ShareMsgCodeEvent(boolean isSuccess, String type) {
        this.isSuccess = isSuccess;
        this.type = type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getType() {
        return type;
    }
}
