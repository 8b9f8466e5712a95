package com.mivaro.proprietary.common.model.login;

import java.io.Serializable;

public class RdsyTicketDto implements Serializable {

    private String iarTicket;
    private String riskType;
    private String ticket;

    public String getIarTicket() {
        return iarTicket;
    }

    public void setIarTicket(String iarTicket) {
        this.iarTicket = iarTicket;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
