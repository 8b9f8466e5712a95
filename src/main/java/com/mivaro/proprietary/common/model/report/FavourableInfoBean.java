/*
 * Discount details per product: a success flag and a list of rows, each with a product code and
 * name, a category, a brand, a discount amount, and a percentage share. All values are strings set
 * through setters, with no computation. The Javadoc sample lists every row field except
 * commodityCode.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class FavourableInfoBean {

    /**
     * isSuccess : true
     * purchaseFavourableInfo : [{"commodityName":"苹果5","categoryName":"零食","brandName":"零食","favourableMoney":"300.00","ratio":"50.00%"},{"commodityName":"苹果6","categoryName":"零食","brandName":"零食","favourableMoney":"1200.00","ratio":"32.00%"},{"commodityName":"苹果7s Plus","categoryName":"零食","brandName":"零食","favourableMoney":"1000.00","ratio":"24.00%"}]
     */

    private boolean isSuccess;
    /**
     * Null until set; each element is one product row.
     */
    private List<PurchaseFavourableInfoBean> purchaseFavourableInfo;

    /**
     * Bean naming turns isIsSuccess and setIsSuccess into a property called isSuccess, the
     * sample's key.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PurchaseFavourableInfoBean> getPurchaseFavourableInfo() {
        return purchaseFavourableInfo;
    }

    public void setPurchaseFavourableInfo(List<PurchaseFavourableInfoBean> purchaseFavourableInfo) {
        this.purchaseFavourableInfo = purchaseFavourableInfo;
    }

    /**
     * Static, so rows exist without an outer instance.
     */
    public static class PurchaseFavourableInfoBean {
        /**
         * commodityName : 苹果5
         * categoryName : 零食
         * brandName : 零食
         * favourableMoney : 300.00
         * ratio : 50.00%
         */

        private String commodityCode;
        private String commodityName;
        private String categoryName;
        private String brandName;
        /**
         * Text such as "300.00", and ratio is text such as "50.00%". Neither is derived from the
         * other here.
         */
        private String favourableMoney;
        private String ratio;

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getFavourableMoney() {
            return favourableMoney;
        }

        public void setFavourableMoney(String favourableMoney) {
            this.favourableMoney = favourableMoney;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * commodityCode is not in the sample payload, so it stays null unless set. Its accessors
         * come after the others.
         */
        public String getCommodityCode() {
            return commodityCode;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }
    }
}
