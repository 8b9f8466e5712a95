package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class CustomManageCompanyInfoBean implements Serializable {

    private String addressFlag;
    private String appLogo;
    private String childChannelLimited;
    private String companyPrefix;
    private String createTime;
    private String factoryDelayFlag;
    private String frozenFlag;
    private boolean investmentUser;
    private String isBgy;
    private String isConfigInvoice;
    private String isJsPro;
    private String isRailUser;
    private String level;
    private String loadingCompanyInfoContent;
    private boolean loadingCompanyInfoFlag;
    private String loginType;
    private String orgAccount;
    private String orgCode;
    private String orgName;
    private String orgSimpleName;
    private boolean permanentAddressFlag;
    private boolean purchaseReportFlag;
    private String supplierCode;
    private String topOrgCode;
    private String updateTime;
    private String userAccount;
    private boolean userChange;
    private String userCode;
    private String userMail;
    private String userName;
    private String userNickName;
    private String userOrgSimpleName;
    private String userType;
    private String wapCustFlag;

    public String getAddressFlag() {
        return addressFlag;
    }

    public void setAddressFlag(String addressFlag) {
        this.addressFlag = addressFlag;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getChildChannelLimited() {
        return childChannelLimited;
    }

    public void setChildChannelLimited(String childChannelLimited) {
        this.childChannelLimited = childChannelLimited;
    }

    public String getCompanyPrefix() {
        return companyPrefix;
    }

    public void setCompanyPrefix(String companyPrefix) {
        this.companyPrefix = companyPrefix;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFactoryDelayFlag() {
        return factoryDelayFlag;
    }

    public void setFactoryDelayFlag(String factoryDelayFlag) {
        this.factoryDelayFlag = factoryDelayFlag;
    }

    public String getFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(String frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    public boolean getInvestmentUser() {
        return investmentUser;
    }

    public void setInvestmentUser(boolean investmentUser) {
        this.investmentUser = investmentUser;
    }

    public String getIsBgy() {
        return isBgy;
    }

    public void setIsBgy(String isBgy) {
        this.isBgy = isBgy;
    }

    public String getIsConfigInvoice() {
        return isConfigInvoice;
    }

    public void setIsConfigInvoice(String isConfigInvoice) {
        this.isConfigInvoice = isConfigInvoice;
    }

    public String getIsJsPro() {
        return isJsPro;
    }

    public void setIsJsPro(String isJsPro) {
        this.isJsPro = isJsPro;
    }

    public String getIsRailUser() {
        return isRailUser;
    }

    public void setIsRailUser(String isRailUser) {
        this.isRailUser = isRailUser;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLoadingCompanyInfoContent() {
        return loadingCompanyInfoContent;
    }

    public void setLoadingCompanyInfoContent(String loadingCompanyInfoContent) {
        this.loadingCompanyInfoContent = loadingCompanyInfoContent;
    }

    public boolean isLoadingCompanyInfoFlag() {
        return loadingCompanyInfoFlag;
    }

    public void setLoadingCompanyInfoFlag(boolean loadingCompanyInfoFlag) {
        this.loadingCompanyInfoFlag = loadingCompanyInfoFlag;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOrgAccount() {
        return orgAccount;
    }

    public void setOrgAccount(String orgAccount) {
        this.orgAccount = orgAccount;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgSimpleName() {
        return orgSimpleName;
    }

    public void setOrgSimpleName(String orgSimpleName) {
        this.orgSimpleName = orgSimpleName;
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

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getTopOrgCode() {
        return topOrgCode;
    }

    public void setTopOrgCode(String topOrgCode) {
        this.topOrgCode = topOrgCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isUserChange() {
        return userChange;
    }

    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserOrgSimpleName() {
        return userOrgSimpleName;
    }

    public void setUserOrgSimpleName(String userOrgSimpleName) {
        this.userOrgSimpleName = userOrgSimpleName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getWapCustFlag() {
        return wapCustFlag;
    }

    public void setWapCustFlag(String wapCustFlag) {
        this.wapCustFlag = wapCustFlag;
    }
}
