/*
 * Holds seventeen string parameters whose names describe a payment request: merchant identity,
 * signing details, character set, notify and return addresses, submit time, version, buyer
 * identifiers, instalment and pay-other options, and the orders data. Every field is a plain
 * String with a getter and setter and no validation, so formats such as the time or charset are
 * whatever the caller sets. toString renders all seventeen fields in declaration order, each in
 * single quotes.
 */
package com.mivaro.proprietary.common.model.order;

public class MixPayUrlDTO {
    private String merchantNo; // 商户编号
    private String merchantDomain; // 商户域名
    private String publicKeyIndex; // 公钥索引号
    /**
     * signature and signAlgorithm are independent strings, and nothing here computes or compares
     * the signature against the other fields.
     */
    private String signature;
    private String signAlgorithm;
    /**
     * Stored as text with no Charset lookup, so an unrecognised name is kept as is.
     */
    private String inputCharset; // 编码方式
    private String notifyUrl; // 通知地址
    private String returnUrl;
    /**
     * Submit time is a String, not a date type, so whoever fills it sets its format.
     */
    private String submitTime; // 提交时间
    private String version; // 版本号
    private String buyerUserNo; // 付款用户编码
    private String buyerAlias; // 付款用户别名
    private String buyerMerchantLoginName; // 付款用户在商户下的登录账号
    private String buyerMerchantUserNo; // 付款用户在商户下的账户编码
    /**
     * creditInstallment and payOtherFlag are strings, not booleans, and are returned exactly as
     * set.
     */
    private String creditInstallment; // 分期支付
    private String payOtherFlag;
    /**
     * All order data is carried in this one string, and this class does not split or parse it.
     */
    private String orders; // 订单信息

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo( String merchantNo ) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantDomain() {
        return merchantDomain;
    }

    public void setMerchantDomain( String merchantDomain ) {
        this.merchantDomain = merchantDomain;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public void setPublicKeyIndex( String publicKeyIndex ) {
        this.publicKeyIndex = publicKeyIndex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature( String signature ) {
        this.signature = signature;
    }

    public String getSignAlgorithm() {
        return signAlgorithm;
    }

    public void setSignAlgorithm( String signAlgorithm ) {
        this.signAlgorithm = signAlgorithm;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setInputCharset( String inputCharset ) {
        this.inputCharset = inputCharset;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl( String notifyUrl ) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl( String returnUrl ) {
        this.returnUrl = returnUrl;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime( String submitTime ) {
        this.submitTime = submitTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion( String version ) {
        this.version = version;
    }

    public String getBuyerUserNo() {
        return buyerUserNo;
    }

    public void setBuyerUserNo( String buyerUserNo ) {
        this.buyerUserNo = buyerUserNo;
    }

    public String getBuyerAlias() {
        return buyerAlias;
    }

    public void setBuyerAlias( String buyerAlias ) {
        this.buyerAlias = buyerAlias;
    }

    public String getBuyerMerchantLoginName() {
        return buyerMerchantLoginName;
    }

    public void setBuyerMerchantLoginName( String buyerMerchantLoginName ) {
        this.buyerMerchantLoginName = buyerMerchantLoginName;
    }

    public String getBuyerMerchantUserNo() {
        return buyerMerchantUserNo;
    }

    public void setBuyerMerchantUserNo( String buyerMerchantUserNo ) {
        this.buyerMerchantUserNo = buyerMerchantUserNo;
    }

    public String getCreditInstallment() {
        return creditInstallment;
    }

    public void setCreditInstallment( String creditInstallment ) {
        this.creditInstallment = creditInstallment;
    }

    public String getPayOtherFlag() {
        return payOtherFlag;
    }

    public void setPayOtherFlag( String payOtherFlag ) {
        this.payOtherFlag = payOtherFlag;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders( String orders ) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field shows as 'null' and cannot be
        // told apart from the literal text null. For example, an unset merchantNo yields
        // merchantNo='null'. The signature appears alongside every other field.
        return "MixPayUrlDTO{" +
                "merchantNo='" + merchantNo + '\'' +
                ", merchantDomain='" + merchantDomain + '\'' +
                ", publicKeyIndex='" + publicKeyIndex + '\'' +
                ", signature='" + signature + '\'' +
                ", signAlgorithm='" + signAlgorithm + '\'' +
                ", inputCharset='" + inputCharset + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", version='" + version + '\'' +
                ", buyerUserNo='" + buyerUserNo + '\'' +
                ", buyerAlias='" + buyerAlias + '\'' +
                ", buyerMerchantLoginName='" + buyerMerchantLoginName + '\'' +
                ", buyerMerchantUserNo='" + buyerMerchantUserNo + '\'' +
                ", creditInstallment='" + creditInstallment + '\'' +
                ", payOtherFlag='" + payOtherFlag + '\'' +
                ", orders='" + orders + '\'' +
                '}';
    }
}
