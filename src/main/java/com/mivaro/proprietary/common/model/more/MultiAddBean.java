/*
 * Wraps a list of address entries with an error code and a success flag. It also carries a maximum
 * address count held as a String, which callers must parse before comparing it numerically.
 */
package com.mivaro.proprietary.common.model.more;

import java.util.List;

public class MultiAddBean {

    private String errorCode;
    private boolean isSuccess;
    private String zsMaxReceiveAddressNum;
    /**
     * This is null until set. The getter returns this same list instance, not a copy, so edits
     * made through it change this bean's contents.
     */
    private List<MultInvoiceAddressDTOListBean> multInvoiceAddressDTOList;

    public String getZsMaxReceiveAddressNum() {
        return zsMaxReceiveAddressNum;
    }

    public void setZsMaxReceiveAddressNum(String zsMaxReceiveAddressNum) {
        this.zsMaxReceiveAddressNum = zsMaxReceiveAddressNum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<MultInvoiceAddressDTOListBean> getMultInvoiceAddressDTOList() {
        return multInvoiceAddressDTOList;
    }

    public void setMultInvoiceAddressDTOList(List<MultInvoiceAddressDTOListBean> multInvoiceAddressDTOList) {
        this.multInvoiceAddressDTOList = multInvoiceAddressDTOList;
    }

}
