package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * 登录后收银台返回的付款账户
 */
public class AccountInfoBean {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
