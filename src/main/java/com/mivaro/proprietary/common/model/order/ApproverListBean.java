package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class ApproverListBean implements Serializable {

    private List<AudiUserDtosBean> audiUserDtos;
    private boolean status;

    public List<AudiUserDtosBean> getAudiUserDtos() {
        return audiUserDtos;
    }

    public void setAudiUserDtos(List<AudiUserDtosBean> audiUserDtos) {
        this.audiUserDtos = audiUserDtos;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
