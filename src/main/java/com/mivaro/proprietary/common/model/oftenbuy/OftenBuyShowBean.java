/*
 * Wraps a single Cart2SeparteCommonParamBean that holds fifteen string fields, each with a plain
 * getter and setter. The outer getter returns null until its setter runs, so callers must check it
 * before reading any field. Unlike the Parcelable beans in this package, neither class implements
 * Parcelable or Serializable, so an instance cannot be written into a Parcel or Bundle as it
 * stands.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

public class OftenBuyShowBean {

    private Cart2SeparteCommonParamBean cart2SeparteCommonParam;

    public Cart2SeparteCommonParamBean getCart2SeparteCommonParam() {
        return cart2SeparteCommonParam;
    }

    public void setCart2SeparteCommonParam(Cart2SeparteCommonParamBean cart2SeparteCommonParam) {
        this.cart2SeparteCommonParam = cart2SeparteCommonParam;
    }

    /**
     * Static, so it can be created on its own without an outer OftenBuyShowBean and then attached
     * with setCart2SeparteCommonParam.
     */
    public static class Cart2SeparteCommonParamBean {

        /**
         * Every field is a String left null until set. No method reads or compares any of them, so
         * whatever values mean on or off are interpreted only by callers.
         */
        private String contractOutOfDate;
        private String muchAuditFlow;
        private String deliveryRemarkFlag;
        private String poConfigFlag;
        private String hasHelpPurchase;
        private String selfTakeFlag;
        private String designAudiUserFlag;
        private String generalRemarkFlag;
        /**
         * The two address fields are independent; setting one does not clear or change the other.
         */
        private String moreAddressFlag;
        private String permanentAddressFlag;
        /**
         * Card values are stored as given, with no parsing or format check.
         */
        private String elecCard;
        private String snCard;
        private String isYangCaiUser;
        private String cmmdtyFlag;
        private String normalSixFlag;

        /**
         * Accessors only store and return the reference; no setter checks for null or limits which
         * values are allowed.
         */
        public String getContractOutOfDate() {
            return contractOutOfDate;
        }

        public void setContractOutOfDate(String contractOutOfDate) {
            this.contractOutOfDate = contractOutOfDate;
        }

        public String getMuchAuditFlow() {
            return muchAuditFlow;
        }

        public void setMuchAuditFlow(String muchAuditFlow) {
            this.muchAuditFlow = muchAuditFlow;
        }

        public String getDeliveryRemarkFlag() {
            return deliveryRemarkFlag;
        }

        public void setDeliveryRemarkFlag(String deliveryRemarkFlag) {
            this.deliveryRemarkFlag = deliveryRemarkFlag;
        }

        public String getPoConfigFlag() {
            return poConfigFlag;
        }

        public void setPoConfigFlag(String poConfigFlag) {
            this.poConfigFlag = poConfigFlag;
        }

        public String getHasHelpPurchase() {
            return hasHelpPurchase;
        }

        public void setHasHelpPurchase(String hasHelpPurchase) {
            this.hasHelpPurchase = hasHelpPurchase;
        }

        public String getSelfTakeFlag() {
            return selfTakeFlag;
        }

        public void setSelfTakeFlag(String selfTakeFlag) {
            this.selfTakeFlag = selfTakeFlag;
        }

        public String getDesignAudiUserFlag() {
            return designAudiUserFlag;
        }

        public void setDesignAudiUserFlag(String designAudiUserFlag) {
            this.designAudiUserFlag = designAudiUserFlag;
        }

        public String getGeneralRemarkFlag() {
            return generalRemarkFlag;
        }

        public void setGeneralRemarkFlag(String generalRemarkFlag) {
            this.generalRemarkFlag = generalRemarkFlag;
        }

        public String getMoreAddressFlag() {
            return moreAddressFlag;
        }

        public void setMoreAddressFlag(String moreAddressFlag) {
            this.moreAddressFlag = moreAddressFlag;
        }

        public String getPermanentAddressFlag() {
            return permanentAddressFlag;
        }

        public void setPermanentAddressFlag(String permanentAddressFlag) {
            this.permanentAddressFlag = permanentAddressFlag;
        }

        public String getElecCard() {
            return elecCard;
        }

        public void setElecCard(String elecCard) {
            this.elecCard = elecCard;
        }

        public String getSnCard() {
            return snCard;
        }

        public void setSnCard(String snCard) {
            this.snCard = snCard;
        }

        /**
         * The getter keeps the is prefix inside a String-returning get method, so bean-style
         * readers see the property as isYangCaiUser.
         */
        public String getIsYangCaiUser() {
            return isYangCaiUser;
        }

        public void setIsYangCaiUser(String isYangCaiUser) {
            this.isYangCaiUser = isYangCaiUser;
        }

        public String getCmmdtyFlag() {
            return cmmdtyFlag;
        }

        public void setCmmdtyFlag(String cmmdtyFlag) {
            this.cmmdtyFlag = cmmdtyFlag;
        }

        public String getNormalSixFlag() {
            return normalSixFlag;
        }

        public void setNormalSixFlag(String normalSixFlag) {
            this.normalSixFlag = normalSixFlag;
        }
    }
}
