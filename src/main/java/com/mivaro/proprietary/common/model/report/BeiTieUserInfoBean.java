/*
 * A response wrapper holding a success flag and a list of per-user entries. Each entry, in the
 * nested static class, carries a user code and name, organisation codes, a level number, and
 * several yes/no flags. The Javadoc sample shows the payload shape these fields line up with,
 * including two entries that share the same top organisation code. Apart from one constructor on
 * the entry class, all values come in through setters.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class BeiTieUserInfoBean {

    /**
     * isSuccess : true
     * zsBiUserInfo : [{"permanentAddressFlag":true,"purchaseReportFlag":true,"userCode":"12345","orgCode":"R010","userName":"采购报告（宿迁）","level":0,"topOrgCode":"R010","contractFreight":true,"priceActivityFlag":true,"investmentUser":true},{"permanentAddressFlag":true,"purchaseReportFlag":true,"userCode":"123452","orgCode":"c110","userName":"采购报告（无锡）","level":0,"topOrgCode":"R010","contractFreight":true,"priceActivityFlag":true,"investmentUser":true}]
     */

    private boolean isSuccess;
    /**
     * Null until set; an empty response and an unset list are different states that callers have
     * to check separately.
     */
    private List<ZsBiUserInfoBean> zsBiUserInfo;

    /**
     * Under bean naming rules, isIsSuccess and setIsSuccess expose a property named isSuccess,
     * which matches the isSuccess key in the sample payload above. Renaming them to isSuccess and
     * setSuccess would change that property name to success.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<ZsBiUserInfoBean> getZsBiUserInfo() {
        return zsBiUserInfo;
    }

    public void setZsBiUserInfo(List<ZsBiUserInfoBean> zsBiUserInfo) {
        this.zsBiUserInfo = zsBiUserInfo;
    }

    /**
     * Declared static so entries can be created without an outer BeiTieUserInfoBean instance.
     */
    public static class ZsBiUserInfoBean {
        /**
         * permanentAddressFlag : true
         * purchaseReportFlag : true
         * userCode : 12345
         * orgCode : R010
         * userName : 采购报告（宿迁）
         * level : 0
         * topOrgCode : R010
         * contractFreight : true
         * priceActivityFlag : true
         * investmentUser : true
         */

        private boolean permanentAddressFlag;
        /**
         * Like permanentAddressFlag above it and the other flags below, this defaults to false
         * when missing.
         */
        private boolean purchaseReportFlag;
        private String userCode;
        private String orgCode;
        private String userName;
        /**
         * A primitive int, so a missing level reads as 0, which is also the value shown in the
         * sample payload.
         */
        private int level;
        /**
         * In the sample, the first entry's orgCode equals its topOrgCode ("R010"). The second
         * entry has its own orgCode but the same topOrgCode, so the two codes are separate fields.
         */
        private String topOrgCode;
        private boolean contractFreight;
        private boolean priceActivityFlag;
        private boolean investmentUser;

        /**
         * This is the only constructor, so the class has no no-argument constructor. Everything
         * except the code and name starts at false, null or 0 until a setter fills it.
         */
        public ZsBiUserInfoBean(String userCode, String userName) {
            this.userCode = userCode;
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getTopOrgCode() {
            return topOrgCode;
        }

        public void setTopOrgCode(String topOrgCode) {
            this.topOrgCode = topOrgCode;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isContractFreight() {
            return contractFreight;
        }

        public void setContractFreight(boolean contractFreight) {
            this.contractFreight = contractFreight;
        }

        public boolean isPriceActivityFlag() {
            return priceActivityFlag;
        }

        public void setPriceActivityFlag(boolean priceActivityFlag) {
            this.priceActivityFlag = priceActivityFlag;
        }

        public boolean isInvestmentUser() {
            return investmentUser;
        }

        public void setInvestmentUser(boolean investmentUser) {
            this.investmentUser = investmentUser;
        }

        public boolean isPermanentAddressFlag() {
            return permanentAddressFlag;
        }

        public void setPermanentAddressFlag(boolean permanentAddressFlag) {
            this.permanentAddressFlag = permanentAddressFlag;
        }

        public boolean isPurchaseReportFlag() {
            return purchaseReportFlag;
        }

        public void setPurchaseReportFlag(boolean purchaseReportFlag) {
            this.purchaseReportFlag = purchaseReportFlag;
        }
    }
}
