package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class ProErrorItemDTO implements Serializable {

    private String commdtyCode;
    private String commdtyName;
    private String errorCode;
    private String errorMessage;
    private String errorTitle;
    private String mainImageUrl;
    private int quantity;
    private String returnCode;
    private String supplierCode;

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public ProErrorItemDTO() {
    }

    public ProErrorItemDTO(String commdtyName, String errorMessage, String mainImageUrl, String errorTitle) {
        this.commdtyName = commdtyName;
        this.errorMessage = errorMessage;
        this.mainImageUrl = mainImageUrl;
        this.errorTitle = errorTitle;
    }
}
