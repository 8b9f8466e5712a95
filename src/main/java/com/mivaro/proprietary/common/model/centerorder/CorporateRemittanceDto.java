package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class CorporateRemittanceDto implements Serializable {

    private String account;
    private String accountName;
    private String bankName;
    private String moneyAmount;
    private String remitCode;
    private String remitMoneyType;
    private String unitCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public String getRemitCode() {
        return remitCode;
    }

    public void setRemitCode(String remitCode) {
        this.remitCode = remitCode;
    }

    public String getRemitMoneyType() {
        return remitMoneyType;
    }

    public void setRemitMoneyType(String remitMoneyType) {
        this.remitMoneyType = remitMoneyType;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
