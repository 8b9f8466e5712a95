package com.mivaro.proprietary.common.model.login;

import java.io.Serializable;

public class LoginTicketDto implements Serializable {

    private String msg;
    private String ticket;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
