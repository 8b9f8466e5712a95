package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;

public class InvoiceMakeBean implements Serializable {

    private boolean lastItem;
    private Object makeBean;
    private int type;

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public Object getMakeBean() {
        return makeBean;
    }

    public void setMakeBean(Object makeBean) {
        this.makeBean = makeBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
