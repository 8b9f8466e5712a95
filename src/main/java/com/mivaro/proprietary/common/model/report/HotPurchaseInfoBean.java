/*
 * Holds a hot-purchase report result as plain data: a selectType string, a success flag, and a
 * list of nested PurchaseCommodityInfoBean rows, each carrying names, codes and figures for one
 * commodity. No method computes or checks anything. Getters return the stored reference and
 * setters replace it without copying, so a list passed in stays shared with the caller.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class HotPurchaseInfoBean {

	/**
	 * selectType is free text here; nothing limits it to a set of values.
	 */
	private String selectType;
    private boolean isSuccess;
    /**
     * Null until set, so callers iterating it must handle both the null and the empty case.
     */
    private List<PurchaseCommodityInfoBean> purchaseCommodityInfo;

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Under JavaBeans naming, isIsSuccess and setIsSuccess expose a property called isSuccess,
     * matching the field; renaming either method changes that property name.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PurchaseCommodityInfoBean> getPurchaseCommodityInfo() {
        return purchaseCommodityInfo;
    }

    public void setPurchaseCommodityInfo(List<PurchaseCommodityInfoBean> purchaseCommodityInfo) {
        this.purchaseCommodityInfo = purchaseCommodityInfo;
    }


    public static class PurchaseCommodityInfoBean {

        private String commodityName;
        private String commodityCode;
        /**
         * brand, categoryName, allPurchaseMoney and allPurchaseNum are typed Object, so any value
         * is accepted and readers must check its runtime type before casting.
         */
        private Object brand;
        private Object categoryName;
        /**
         * Amounts, counts and ratio are held as strings that nothing here parses or validates, so
         * a reader doing arithmetic must parse them and handle malformed text.
         */
        private String purchaseMoney;
        private Object allPurchaseMoney;
        private String purchaseNum;
        private Object allPurchaseNum;
        private String ratio;

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityCode() {
            return commodityCode;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
            this.categoryName = categoryName;
        }

        public String getPurchaseMoney() {
            return purchaseMoney;
        }

        public void setPurchaseMoney(String purchaseMoney) {
            this.purchaseMoney = purchaseMoney;
        }

        public Object getAllPurchaseMoney() {
            return allPurchaseMoney;
        }

        public void setAllPurchaseMoney(Object allPurchaseMoney) {
            this.allPurchaseMoney = allPurchaseMoney;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public void setPurchaseNum(String purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public Object getAllPurchaseNum() {
            return allPurchaseNum;
        }

        public void setAllPurchaseNum(Object allPurchaseNum) {
            this.allPurchaseNum = allPurchaseNum;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
