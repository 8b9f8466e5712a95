/*
 * Holds a three-level paged result of items awaiting invoicing. The outer object carries a String
 * error code and message plus a DataBean. DataBean carries its own success flag, Object-typed
 * error fields, total and page counts, and a list of AppWaitInvoiceListBean groups. Each group
 * carries an order number, title, tax number and type, plus its list of WaitInvoiceListBean line
 * items. Every method is a plain getter or setter, so no value is validated, derived or copied,
 * and reference fields stay null until their setter runs.
 */
package com.mivaro.proprietary.common.model.invoicecenter;

import java.util.List;

public class WaitMakeInvoicBean {

    /**
     * These outer error fields are separate from DataBean's errorCode and errorMessage, which are
     * typed Object; nothing here keeps the two pairs consistent, so a reader must decide which
     * level to check.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Null until setData is called, so chained calls such as getData().getAppWaitInvoiceList()
     * need a null guard at each level.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; success defaults to false and
     * both counts to 0 when never set, which a reader cannot tell apart from explicit values.
     */
    public static class DataBean {

        private Object errorCode;
        private boolean success;
        private Object errorMessage;
        /**
         * totalCount and totalPageCount are stored as given; no code derives the page count from
         * totalCount or checks either against the size of appWaitInvoiceList, so 25 items could
         * arrive with any page count.
         */
        private int totalCount;
        private int totalPageCount;
        private List<AppWaitInvoiceListBean> appWaitInvoiceList;

        public Object getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every other holder of this DataBean.
         */
        public List<AppWaitInvoiceListBean> getAppWaitInvoiceList() {
            return appWaitInvoiceList;
        }

        public void setAppWaitInvoiceList(List<AppWaitInvoiceListBean> appWaitInvoiceList) {
            this.appWaitInvoiceList = appWaitInvoiceList;
        }

        /**
         * Groups line items under one order number, title, tax number and invoice type; these
         * group values are stored apart from the same-named fields on each WaitInvoiceListBean,
         * and nothing checks that they match.
         */
        public static class AppWaitInvoiceListBean {

            private String gcOrderNo;
            private String invoiceTitle;
            private String taxerNumber;
            private String invoiceType;
            private List<WaitInvoiceListBean> waitInvoiceList;

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            /**
             * Returns the live list, so adding or removing items through it changes this group's
             * contents directly; it is null until setWaitInvoiceList runs.
             */
            public List<WaitInvoiceListBean> getWaitInvoiceList() {
                return waitInvoiceList;
            }

            public void setWaitInvoiceList(List<WaitInvoiceListBean> waitInvoiceList) {
                this.waitInvoiceList = waitInvoiceList;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getTaxerNumber() {
                return taxerNumber;
            }

            public void setTaxerNumber(String taxerNumber) {
                this.taxerNumber = taxerNumber;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            /**
             * One line item; id is a primitive long and quantiy a primitive int, so both read 0
             * when never set, which cannot be told apart from a real 0.
             */
            public static class WaitInvoiceListBean {

                private long id;
                /**
                 * The Object-typed fields (topOrgId, custNo, sendStatus, batchNo, noInvoiceType,
                 * receiveName) keep whatever value is set with no type check, so readers must test
                 * the runtime type before casting.
                 */
                private Object topOrgId;
                private Object custNo;
                private String gcOrderNo;
                private String gcItemNo;
                private String partNumber;
                private String commodityName;
                private String createTime;
                private String status;
                private Object sendStatus;
                private String invoiceType;
                private String taxerNumber;
                /**
                 * The name is kept as spelled, and getQuantiy and setQuantiy follow it, so
                 * renaming the field means renaming both accessors and every caller.
                 */
                private int quantiy;
                /**
                 * tax and itemAmt are held as Strings, so any arithmetic on them needs parsing by
                 * the caller; nothing here formats or checks them.
                 */
                private String tax;
                private Object batchNo;
                private Object noInvoiceType;
                private String invoiceTitle;
                private Object receiveName;
                private String receivePhone;
                private String itemAmt;
                private String picUrl;
                /**
                 * The only line-item field with no group-level counterpart; it defaults to false
                 * and is not read or set by any other method here.
                 */
                private boolean checked;

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public int getQuantiy() {
                    return quantiy;
                }

                public void setQuantiy(int quantiy) {
                    this.quantiy = quantiy;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getTopOrgId() {
                    return topOrgId;
                }

                public void setTopOrgId(Object topOrgId) {
                    this.topOrgId = topOrgId;
                }

                public Object getCustNo() {
                    return custNo;
                }

                public void setCustNo(Object custNo) {
                    this.custNo = custNo;
                }

                public String getGcOrderNo() {
                    return gcOrderNo;
                }

                public void setGcOrderNo(String gcOrderNo) {
                    this.gcOrderNo = gcOrderNo;
                }

                public String getGcItemNo() {
                    return gcItemNo;
                }

                public void setGcItemNo(String gcItemNo) {
                    this.gcItemNo = gcItemNo;
                }

                public String getPartNumber() {
                    return partNumber;
                }

                public void setPartNumber(String partNumber) {
                    this.partNumber = partNumber;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public void setCommodityName(String commodityName) {
                    this.commodityName = commodityName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public Object getSendStatus() {
                    return sendStatus;
                }

                public void setSendStatus(Object sendStatus) {
                    this.sendStatus = sendStatus;
                }

                public String getInvoiceType() {
                    return invoiceType;
                }

                public void setInvoiceType(String invoiceType) {
                    this.invoiceType = invoiceType;
                }

                public String getTaxerNumber() {
                    return taxerNumber;
                }

                public void setTaxerNumber(String taxerNumber) {
                    this.taxerNumber = taxerNumber;
                }

                public String getTax() {
                    return tax;
                }

                public void setTax(String tax) {
                    this.tax = tax;
                }

                public Object getBatchNo() {
                    return batchNo;
                }

                public void setBatchNo(Object batchNo) {
                    this.batchNo = batchNo;
                }

                public Object getNoInvoiceType() {
                    return noInvoiceType;
                }

                public void setNoInvoiceType(Object noInvoiceType) {
                    this.noInvoiceType = noInvoiceType;
                }

                public String getInvoiceTitle() {
                    return invoiceTitle;
                }

                public void setInvoiceTitle(String invoiceTitle) {
                    this.invoiceTitle = invoiceTitle;
                }

                public Object getReceiveName() {
                    return receiveName;
                }

                public void setReceiveName(Object receiveName) {
                    this.receiveName = receiveName;
                }

                public String getReceivePhone() {
                    return receivePhone;
                }

                public void setReceivePhone(String receivePhone) {
                    this.receivePhone = receivePhone;
                }

                public String getItemAmt() {
                    return itemAmt;
                }

                public void setItemAmt(String itemAmt) {
                    this.itemAmt = itemAmt;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }
    }
}
