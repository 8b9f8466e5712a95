package com.mivaro.proprietary.common.model.product;

import java.io.Serializable;

public class ProductFreightBean implements Serializable {

    private FreightRuleBean freightRule;
    private String isContinuedFare;
    private String resultCode;

    public FreightRuleBean getFreightRule() {
        return freightRule;
    }

    public void setFreightRule(FreightRuleBean freightRule) {
        this.freightRule = freightRule;
    }

    public String getIsContinuedFare() {
        return isContinuedFare;
    }

    public void setIsContinuedFare(String isContinuedFare) {
        this.isContinuedFare = isContinuedFare;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public static class FreightRuleBean implements Serializable {

        private String basicFare;
        private String lowerLimit;
        private String weightLimit;
        private String weightPrice;

        public String getBasicFare() {
            return basicFare;
        }

        public void setBasicFare(String basicFare) {
            this.basicFare = basicFare;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public String getWeightLimit() {
            return weightLimit;
        }

        public void setWeightLimit(String weightLimit) {
            this.weightLimit = weightLimit;
        }

        public String getWeightPrice() {
            return weightPrice;
        }

        public void setWeightPrice(String weightPrice) {
            this.weightPrice = weightPrice;
        }
    }
}
