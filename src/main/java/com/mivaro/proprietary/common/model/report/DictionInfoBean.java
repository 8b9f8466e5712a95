/*
 * Purchase totals by province: a success flag and a list of rows, each holding a province name, a
 * money amount, and a percentage share. Everything is stored as text exactly as set, with no
 * sorting or summing. The sample lists provinces in descending amount order, but nothing here
 * enforces that order.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class DictionInfoBean {

    /**
     * isSuccess : true
     * dictionPurchaseInfo : [{"provinceName":"甘肃省","provincePurchaseMoney":"49007.80","ratio":"19.22%"},{"provinceName":"河北省","provincePurchaseMoney":"38007.80","ratio":"14.90%"},{"provinceName":"海南省","provincePurchaseMoney":"32000.00","ratio":"12.55%"}]
     */

    private boolean isSuccess;
    /**
     * Null until set; the list keeps whatever order it was given.
     */
    private List<DictionPurchaseInfoBean> dictionPurchaseInfo;

    /**
     * The isIsSuccess and setIsSuccess pair exposes a bean property named isSuccess, matching the
     * sample key.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<DictionPurchaseInfoBean> getDictionPurchaseInfo() {
        return dictionPurchaseInfo;
    }

    public void setDictionPurchaseInfo(List<DictionPurchaseInfoBean> dictionPurchaseInfo) {
        this.dictionPurchaseInfo = dictionPurchaseInfo;
    }

    public static class DictionPurchaseInfoBean {
        /**
         * provinceName : 甘肃省
         * provincePurchaseMoney : 49007.80
         * ratio : 19.22%
         */

        private String provinceName;
        /**
         * Text such as "49007.80", so no floating-point rounding happens in this class.
         */
        private String provincePurchaseMoney;
        /**
         * Text such as "19.22%", including the percent sign.
         */
        private String ratio;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvincePurchaseMoney() {
            return provincePurchaseMoney;
        }

        public void setProvincePurchaseMoney(String provincePurchaseMoney) {
            this.provincePurchaseMoney = provincePurchaseMoney;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
