package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.List;

public class InvoiceCheckDetailBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean implements Serializable {

        private List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean> invoiceOrderList;
        private String invoiceTitle;
        private String receiveAddr;
        private String receiveName;
        private String receivePhone;
        private String regAccount;
        private String regAdd;
        private String regBank;
        private String regTel;
        private String taxNo;

        public List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean> getInvoiceOrderList() {
            return invoiceOrderList;
        }

        public void setInvoiceOrderList(List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean> invoiceOrderList) {
            this.invoiceOrderList = invoiceOrderList;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public void setReceiveAddr(String receiveAddr) {
            this.receiveAddr = receiveAddr;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getRegAccount() {
            return regAccount;
        }

        public void setRegAccount(String regAccount) {
            this.regAccount = regAccount;
        }

        public String getRegAdd() {
            return regAdd;
        }

        public void setRegAdd(String regAdd) {
            this.regAdd = regAdd;
        }

        public String getRegBank() {
            return regBank;
        }

        public void setRegBank(String regBank) {
            this.regBank = regBank;
        }

        public String getRegTel() {
            return regTel;
        }

        public void setRegTel(String regTel) {
            this.regTel = regTel;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }

        public static class InvoiceOrderListBean implements Serializable {

            private List<DataBean.InvoiceOrderListBean.OrderItemListBean> orderItemList;
            private String orderNo;

            public List<DataBean.InvoiceOrderListBean.OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<DataBean.InvoiceOrderListBean.OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public static class OrderItemListBean implements Serializable {

                private String commodityName;
                private String gcItemId;
                private boolean lastItem;
                private String orderNo;
                private String picUrl;
                private String quantiy;
                private String taxRate;
                private String unitPrice;

                public String getCommodityName() {
                    return commodityName;
                }

                public void setCommodityName(String commodityName) {
                    this.commodityName = commodityName;
                }

                public String getGcItemId() {
                    return gcItemId;
                }

                public void setGcItemId(String gcItemId) {
                    this.gcItemId = gcItemId;
                }

                public boolean isLastItem() {
                    return lastItem;
                }

                public void setLastItem(boolean lastItem) {
                    this.lastItem = lastItem;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getQuantiy() {
                    return quantiy;
                }

                public void setQuantiy(String quantiy) {
                    this.quantiy = quantiy;
                }

                public String getTaxRate() {
                    return taxRate;
                }

                public void setTaxRate(String taxRate) {
                    this.taxRate = taxRate;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
                }
            }
        }
    }
}
