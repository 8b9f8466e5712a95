/*
 * Describes one product line on an invoice: its item code, combination code, split flag, channel
 * item number and name. All five fields are strings, stored and returned unchanged. The class adds
 * no logic beyond its accessors and a toString, which ElectronicInvoiceDTO's text includes through
 * its item list.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class InvoiceOrderItemInfo implements Serializable {
    /**
     * 具体商品信息编码
     */
    private String commdtyCode;
    /**
     * 组合商品编码
     */
    private String combinationCode;
    /**
     * 商品拆单标识
     */
    private String cmmdtyFlag;
    /**
     * 全渠道商品编码
     */
    private String gcItemNo;
    /**
     * 商品名称
     */
    private String commdtyName;

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCombinationCode() {
        return combinationCode;
    }

    public void setCombinationCode(String combinationCode) {
        this.combinationCode = combinationCode;
    }

    /**
     * The split flag is kept as raw text; nothing here checks or maps its values.
     */
    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    @Override
    public String toString() {
        // Prints all five fields, each in quotes, so a null field shows as 'null' inside the
        // quotes.
        return "InvoiceOrderItemInfo{" +
                "commdtyCode='" + commdtyCode + '\'' +
                ", combinationCode='" + combinationCode + '\'' +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                ", gcItemNo='" + gcItemNo + '\'' +
                ", commdtyName='" + commdtyName + '\'' +
                '}';
    }
}
