/*
 * Holds the payment message returned for an order: response code and message, merchant identity,
 * signing fields, callback URLs, buyer identifiers and installment data. Every field is a String
 * with a plain getter and setter, so nothing is parsed, defaulted or checked here, and callers
 * decide which fields matter. PayInfoBean nests it as payReturnInfo. Its toString prints all
 * twenty-one fields in declaration order.
 */
package com.mivaro.proprietary.common.model.pay;

/**
 * oms返回支付信息
 */
public class PayReturnBean {
    /**
     * Kept as the raw code string. This bean does not map it to success or failure, and it is
     * independent of the boolean success flag on PayInfoBean.
     */
    private String responseCode; // 响应码
    private String responseMsg; // 响应信息
    private String merchantNo; // 商户号
    private String merchantDomain; // 商家域名
    private String publicKeyIndex; // 验签索引
    /**
     * Stored as received, because this class neither computes nor verifies a signature. The
     * algorithm, charset and key index that go with it are held in the neighbouring fields.
     */
    private String signature; // 签名
    private String signAlgorithm; // 签名算法
    private String inputCharset; // 字符集
    /**
     * Both callback URLs are plain Strings, with no format or reachability check.
     */
    private String notifyUrl; // 异步通知地址
    private String returnUrl; // 页面返回地址
    /**
     * A String, so no date or time format is enforced here, and whatever the sender supplies
     * passes through unchanged.
     */
    private String submitTime; // 提交时间
    private String version; // 版本
    private String buyerAlias; // 买家身份别名
    private String buyerMerchantUserNo; // 买家商户用户ID
    /**
     * A text flag. This class defines no set of allowed values for it.
     */
    private String payOtherFlag; // 支持其他支付方式标识
    /**
     * A single String rather than a list, so any collection of orders arrives still encoded, and
     * parsing it is left to the caller.
     */
    private String orders; // 订单集合

    /**
     * Nothing in this class enforces the either-or rule in the comment above: extraData and the
     * other fields can all be set at the same time.
     */
    private String extraData; // 当收银台类型为非互联网时候，表示业务类型+业务信息，如果填写了extraData则其他字段可不填。（如：NFC^[30段报文]）

    /**
     * The setters do not check the requirement stated in these comments, so a buyer field that is
     * never set stays null.
     */
    private String buyerUserNo; // 买家会员号 非互联账户时必填
    private String buyerMerchantNo; // 买家商户编号 非互联账户时必填
    private String buyerMerchantLoginName; // 买家商户会员名 非互联账户时必填 SNI+会员号
    /**
     * Kept as one String. Pairing its values with banks, and falling back to configured periods
     * when it is empty, both happen outside this class.
     */
    private String creditInstallment; // 信用卡可期数， 需要替换，值数量要和填入的银行一一对应 ，值为空时，取后台配置的期数
    @Override
    public String toString() {
        // Includes the signature along with every other field, in declaration order, and a null
        // field appears as the text null.
        return "PayReturnBean{" +
                "responseCode='" + responseCode + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantDomain='" + merchantDomain + '\'' +
                ", publicKeyIndex='" + publicKeyIndex + '\'' +
                ", signature='" + signature + '\'' +
                ", signAlgorithm='" + signAlgorithm + '\'' +
                ", inputCharset='" + inputCharset + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", version='" + version + '\'' +
                ", buyerAlias='" + buyerAlias + '\'' +
                ", buyerMerchantUserNo='" + buyerMerchantUserNo + '\'' +
                ", payOtherFlag='" + payOtherFlag + '\'' +
                ", orders='" + orders + '\'' +
                ", extraData='" + extraData + '\'' +
                ", buyerUserNo='" + buyerUserNo + '\'' +
                ", buyerMerchantNo='" + buyerMerchantNo + '\'' +
                ", buyerMerchantLoginName='" + buyerMerchantLoginName + '\'' +
                ", creditInstallment='" + creditInstallment + '\'' +
                '}';
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantDomain() {
        return merchantDomain;
    }

    public void setMerchantDomain(String merchantDomain) {
        this.merchantDomain = merchantDomain;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public void setPublicKeyIndex(String publicKeyIndex) {
        this.publicKeyIndex = publicKeyIndex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignAlgorithm() {
        return signAlgorithm;
    }

    public void setSignAlgorithm(String signAlgorithm) {
        this.signAlgorithm = signAlgorithm;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuyerAlias() {
        return buyerAlias;
    }

    public void setBuyerAlias(String buyerAlias) {
        this.buyerAlias = buyerAlias;
    }

    public String getBuyerMerchantUserNo() {
        return buyerMerchantUserNo;
    }

    public void setBuyerMerchantUserNo(String buyerMerchantUserNo) {
        this.buyerMerchantUserNo = buyerMerchantUserNo;
    }

    public String getPayOtherFlag() {
        return payOtherFlag;
    }

    public void setPayOtherFlag(String payOtherFlag) {
        this.payOtherFlag = payOtherFlag;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getBuyerUserNo() {
        return buyerUserNo;
    }

    public void setBuyerUserNo(String buyerUserNo) {
        this.buyerUserNo = buyerUserNo;
    }

    public String getBuyerMerchantNo() {
        return buyerMerchantNo;
    }

    public void setBuyerMerchantNo(String buyerMerchantNo) {
        this.buyerMerchantNo = buyerMerchantNo;
    }

    public String getBuyerMerchantLoginName() {
        return buyerMerchantLoginName;
    }

    public void setBuyerMerchantLoginName(String buyerMerchantLoginName) {
        this.buyerMerchantLoginName = buyerMerchantLoginName;
    }

    public String getCreditInstallment() {
        return creditInstallment;
    }

    public void setCreditInstallment(String creditInstallment) {
        this.creditInstallment = creditInstallment;
    }
}
