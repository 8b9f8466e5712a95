package com.mivaro.proprietary.common.model.corpurchase;

import java.io.Serializable;
import java.util.List;

public class ProductListBean implements Serializable {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private List<ProductListBean.DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public List<ProductListBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<ProductListBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String commdtyName;
            private String mainPicUrl;
            private String quantity;
            private String receiveAddressDetail;
            private String receiveCity;
            private String receiveDistrict;
            private String receiveName;
            private String receivePhone;
            private String receiveProvince;
            private String receiveTown;
            private String unitPrice;

            public String getCommdtyName() {
                return commdtyName;
            }

            public void setCommdtyName(String commdtyName) {
                this.commdtyName = commdtyName;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getReceiveAddressDetail() {
                return receiveAddressDetail;
            }

            public void setReceiveAddressDetail(String receiveAddressDetail) {
                this.receiveAddressDetail = receiveAddressDetail;
            }

            public String getReceiveCity() {
                return receiveCity;
            }

            public void setReceiveCity(String receiveCity) {
                this.receiveCity = receiveCity;
            }

            public String getReceiveDistrict() {
                return receiveDistrict;
            }

            public void setReceiveDistrict(String receiveDistrict) {
                this.receiveDistrict = receiveDistrict;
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

            public String getReceiveProvince() {
                return receiveProvince;
            }

            public void setReceiveProvince(String receiveProvince) {
                this.receiveProvince = receiveProvince;
            }

            public String getReceiveTown() {
                return receiveTown;
            }

            public void setReceiveTown(String receiveTown) {
                this.receiveTown = receiveTown;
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
