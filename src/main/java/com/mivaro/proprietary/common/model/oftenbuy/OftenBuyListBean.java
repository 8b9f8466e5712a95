package com.mivaro.proprietary.common.model.oftenbuy;

import java.io.Serializable;
import java.util.List;

public class OftenBuyListBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String isSuccess;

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

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public static class DataBean implements Serializable {

        private List<OftenBuyListBean.DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public List<OftenBuyListBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<OftenBuyListBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String headerId;
            private List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> itemList;
            private String orderName;
            private String totalAmt;

            public String getHeaderId() {
                return headerId;
            }

            public void setHeaderId(String headerId) {
                this.headerId = headerId;
            }

            public List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
            }

            public static class ItemListBean implements Serializable {

                private String cmmdtyName;
                private String mainImageUrl;
                private int quantity;
                private String webPrice;

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public void setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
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

                public String getWebPrice() {
                    return webPrice;
                }

                public void setWebPrice(String webPrice) {
                    this.webPrice = webPrice;
                }
            }
        }
    }
}
