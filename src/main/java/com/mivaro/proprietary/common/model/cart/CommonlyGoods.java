package com.mivaro.proprietary.common.model.cart;

import java.io.Serializable;

public class CommonlyGoods implements Serializable {

    private String errMsg;
    private String recommendList;
    private boolean success;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(String recommendList) {
        this.recommendList = recommendList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class GoodsBean implements Serializable {

        private String commdtyCode;
        private String commdtyName;
        private String picUrl;
        private String price;
        private String shopCode;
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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }
    }
}
