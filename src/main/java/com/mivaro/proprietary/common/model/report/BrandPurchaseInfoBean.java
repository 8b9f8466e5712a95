/*
 * A purchase breakdown by brand: a success flag, a selectType string, and a list of per-brand
 * entries with money, count and share. All numbers stay as text, as in the Javadoc sample, and
 * nothing here totals or checks them. For example, the sample's shares of 50.00%, 30.00% and
 * 20.00% sum to 100 only because the payload says so.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class BrandPurchaseInfoBean {

    /**
     * isSuccess : true
     * purchaseBrandInfo : [{"brandName":"Apple","purchaseMoney":"12000.00","allPurchaseMoney":null,"purchaseNum":"50","allPurchaseNum":null,"ratio":"50.00%"},{"brandName":"华为","purchaseMoney":"10000.00","allPurchaseMoney":null,"purchaseNum":"50","allPurchaseNum":null,"ratio":"30.00%"},{"brandName":"小米","purchaseMoney":"10000.00","allPurchaseMoney":null,"purchaseNum":"50","allPurchaseNum":null,"ratio":"20.00%"}]
     */

    private boolean isSuccess;

    /**
     * This value is not part of the sample payload and stays null unless set. It sits among the
     * other fields with its own accessors.
     */
    private String selectType;

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Null until set; each element is one brand row in the order supplied.
     */
    private List<PurchaseBrandInfoBean> purchaseBrandInfo;

    /**
     * The isIsSuccess and setIsSuccess pair maps to a bean property named isSuccess, matching the
     * sample's key.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PurchaseBrandInfoBean> getPurchaseBrandInfo() {
        return purchaseBrandInfo;
    }

    public void setPurchaseBrandInfo(List<PurchaseBrandInfoBean> purchaseBrandInfo) {
        this.purchaseBrandInfo = purchaseBrandInfo;
    }

    /**
     * Declared static so rows can be built independently of the wrapper.
     */
    public static class PurchaseBrandInfoBean {
        /**
         * brandName : Apple
         * purchaseMoney : 12000.00
         * allPurchaseMoney : null
         * purchaseNum : 50
         * allPurchaseNum : null
         * ratio : 50.00%
         */

        private String brandName;
        /**
         * Stored as text such as "12000.00", so no precision is lost or added here.
         */
        private String purchaseMoney;
        /**
         * Typed as Object, and the sample shows null for it. It holds whatever value is assigned,
         * so callers must check for null and cast before use.
         */
        private Object allPurchaseMoney;
        private String purchaseNum;
        private Object allPurchaseNum;
        /**
         * Kept as formatted text, for example "50.00%", and not computed from purchaseMoney.
         */
        private String ratio;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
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
