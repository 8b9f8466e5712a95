/*
 * A purchase breakdown by product category. It has the same shape as the brand breakdown: a
 * success flag, a selectType string, and a list of rows with category name, money, count and
 * percentage share. All figures are text and are not cross-checked. For example, the sample's
 * ratios 20.00%, 32.00% and 48.00% are taken as given, not derived from purchaseMoney.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class CategoryPurchaseInfoBean {

    /**
     * isSuccess : true
     * purchaseCategoryInfo : [{"categoryName":"书包","purchaseMoney":"21000.00","allPurchaseMoney":null,"purchaseNum":"20","allPurchaseNum":null,"ratio":"20.00%"},{"categoryName":"零食","purchaseMoney":"24000.00","allPurchaseMoney":null,"purchaseNum":"30","allPurchaseNum":null,"ratio":"32.00%"},{"categoryName":"水果","purchaseMoney":"30000.00","allPurchaseMoney":null,"purchaseNum":"50","allPurchaseNum":null,"ratio":"48.00%"}]
     */

    private boolean isSuccess;

    /**
     * Not in the sample payload; null until setSelectType is called.
     */
    private String selectType;

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Null until set, and rows keep the order in which they were supplied.
     */
    private List<PurchaseCategoryInfoBean> purchaseCategoryInfo;

    /**
     * The bean property derived from isIsSuccess and setIsSuccess is isSuccess, the key used in
     * the sample payload.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PurchaseCategoryInfoBean> getPurchaseCategoryInfo() {
        return purchaseCategoryInfo;
    }

    public void setPurchaseCategoryInfo(List<PurchaseCategoryInfoBean> purchaseCategoryInfo) {
        this.purchaseCategoryInfo = purchaseCategoryInfo;
    }

    /**
     * A static nested class, so each category row can be created on its own.
     */
    public static class PurchaseCategoryInfoBean {
        /**
         * categoryName : 书包
         * purchaseMoney : 21000.00
         * allPurchaseMoney : null
         * purchaseNum : 20
         * allPurchaseNum : null
         * ratio : 20.00%
         */

        private String categoryName;
        /**
         * A text amount such as "21000.00", and purchaseNum below is text such as "20". Callers
         * must parse them before doing arithmetic.
         */
        private String purchaseMoney;
        /**
         * Object-typed, and the sample shows null for it, as for allPurchaseNum below. Expect null
         * and check the type before casting.
         */
        private Object allPurchaseMoney;
        private String purchaseNum;
        private Object allPurchaseNum;
        /**
         * Formatted text with a percent sign, for example "48.00%", so it cannot be parsed as a
         * number directly.
         */
        private String ratio;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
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
