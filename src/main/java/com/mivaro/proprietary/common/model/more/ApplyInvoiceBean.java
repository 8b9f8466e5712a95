/*
 * Holds the result of an invoice application. It has an outer error code, message and resultFlag,
 * plus an InvoiceRspDTOBean that splits order items into four lists by success or failure and by
 * unified or normal kind. All methods are plain getters and setters with no checks, so any field
 * may be null when read.
 */
package com.mivaro.proprietary.common.model.more;

import java.util.List;

public class ApplyInvoiceBean {

    private String errorCode;
    private String errorMsg;
    /**
     * resultFlag sits beside invoiceRspDTO's own resultCode; nothing here links the two, so a
     * caller has to pick which one decides the outcome.
     */
    private String resultFlag;
    private InvoiceRspDTOBean invoiceRspDTO;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public InvoiceRspDTOBean getInvoiceRspDTO() {
        return invoiceRspDTO;
    }

    public void setInvoiceRspDTO(InvoiceRspDTOBean invoiceRspDTO) {
        this.invoiceRspDTO = invoiceRspDTO;
    }

    /**
     * The four lists share the element type OrderItemBean, which is used without an import and so
     * lives in this package; each list is null until set, and its getter returns the stored list,
     * not a copy.
     */
    public static class InvoiceRspDTOBean {

        private String resultCode;
        private List<OrderItemBean> succUnifiedOrderItemList;
        private List<OrderItemBean> failUnifiedOrderItemList;
        private List<OrderItemBean> succNormalOrderItemList;
        private List<OrderItemBean> failNormalOrderItemList;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<OrderItemBean> getSuccUnifiedOrderItemList() {
            return succUnifiedOrderItemList;
        }

        public void setSuccUnifiedOrderItemList(List<OrderItemBean> succUnifiedOrderItemList) {
            this.succUnifiedOrderItemList = succUnifiedOrderItemList;
        }

        public List<OrderItemBean> getFailUnifiedOrderItemList() {
            return failUnifiedOrderItemList;
        }

        public void setFailUnifiedOrderItemList(List<OrderItemBean> failUnifiedOrderItemList) {
            this.failUnifiedOrderItemList = failUnifiedOrderItemList;
        }

        public List<OrderItemBean> getSuccNormalOrderItemList() {
            return succNormalOrderItemList;
        }

        public void setSuccNormalOrderItemList(List<OrderItemBean> succNormalOrderItemList) {
            this.succNormalOrderItemList = succNormalOrderItemList;
        }

        public List<OrderItemBean> getFailNormalOrderItemList() {
            return failNormalOrderItemList;
        }

        public void setFailNormalOrderItemList(List<OrderItemBean> failNormalOrderItemList) {
            this.failNormalOrderItemList = failNormalOrderItemList;
        }

    }
}
