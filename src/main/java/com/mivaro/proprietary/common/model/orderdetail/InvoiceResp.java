package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;
import java.util.List;

public class InvoiceResp implements Serializable {

    private List<OrderElecResp> data;
    private boolean success;

    public List<OrderElecResp> getData() {
        return data;
    }

    public void setData(List<OrderElecResp> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
