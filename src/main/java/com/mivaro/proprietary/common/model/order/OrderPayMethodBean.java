/*
 * Holds, as a plain mutable bean, which payment methods an order may use, along with the deposit
 * and credit-period amounts shown next to them. Each field is read and written only through its
 * own getter and setter. There is no validation and no logic linking one field to another, so
 * related flags such as a configured/supported pair stay consistent only if the code that fills
 * the bean keeps them so. Amounts are held as strings and never parsed here, and the single nested
 * object, a CashPosDeliveryBean, is kept by reference.
 */
package com.mivaro.proprietary.common.model.order;

/**
 * Unlike OrderProductBean, this class does not implement Serializable. A fresh instance has every
 * boolean false and every reference null, so until something fills it every is-getter reports its
 * option as unavailable.
 */
public class OrderPayMethodBean {
    /**
     * 已配置货到付款 （当支持货到付款显示红点）
     */
    private boolean configCash;
    /**
     * 已配置货到刷卡 （当支持货到刷卡显示红点）
     */
    private boolean configPOS;
    /**
     * supportZSWx and supportZSAlipay have no description here; like the other flags they default
     * to false, and neither is printed by toString.
     */
    private boolean supportZSWx;
    private boolean supportZSAlipay;
    /**
     * 已配置预付款  （当支持预付款显示红点）
     */
    private boolean configDeposit;
    /**
     * 预付款可用余额
     */
    private String depositAvailable;
    /**
     * 账期额度
     */
    private  String periodAccount;
    /**
     * 账期剩余额度
     */
    private  String leftPeriodAccount;
    /**
     * 用户预付款账余额
     */
    private  String depositAccount;
    /**
     * 已配置账期可用余额  （当支持账期支付显示红点）
     */
    private boolean configPeriod;
    /**
     * 判断该门店经销商/供应商是否配置了相应的支付方式
     */
    private boolean hasSavedPayModel;
    /**
     * 支持在线支付
     */
    private boolean supportOnline;
    /**
     * 支持现金支付
     */
    private boolean supportCash;
    /**
     * 支持POS刷卡
     */
    private boolean supportPOS;
    /**
     * 支持银联电话支付
     */
    private boolean supportTelePay;
    /**
     * 支持预付款支付
     */
    private boolean supportDeposit;
    /**
     * 支持账期支付
     */
    private boolean supportPeriodPay;
    /**
     * 已保存的支付方式
     */
    private String savedPayModel;
    /**
     * 支持对公转账
     */
    private boolean supportCorporateRemittance;
    /**
     * 支持混合支付
     */
    private boolean supportMixedPay;
    /**
     * 会员号
     */
    private String custNo;
    /**
     * 是否支持赊购支付 该字段也包含当该门店没有授信额度：1代表可以赊购，0代表不可以赊购。
     */
    private boolean supportCredit;
    /**
     * 是否支持赊购支付, 但是当前门店不支持，1代表可以赊购，0代表不可以赊购。
     */
    private boolean supportCreditButNotHasCredit;
    /**
     * payPlatform accepts any text, including null, and is not printed by toString.
     */
    private String payPlatform;
    /**
     * 是否有欠款
     */
    private boolean overdueArrearsFlag;
    /**
     * 实时支付方式查询时返回的订单总金额
     */
    private String orderTotalAmount;
    /**
     * 指定货到付款的信息
     */
    private CashPosDeliveryBean cashPosDeliveryDTO;

    /**
     * Hands back the stored reference itself, not a copy, so changes made through the returned
     * CashPosDeliveryBean also change what this bean holds; the setter likewise keeps the caller's
     * object.
     */
    public CashPosDeliveryBean getCashPosDeliveryDTO() {
        return cashPosDeliveryDTO;
    }

    public void setCashPosDeliveryDTO(final CashPosDeliveryBean cashPosDeliveryDTO) {
        this.cashPosDeliveryDTO = cashPosDeliveryDTO;
    }

    /**
     * Returns the text exactly as set, with no parsing, rounding or currency handling: "12.50"
     * comes back as "12.50", and a malformed value comes back unchanged.
     */
    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(final String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public boolean isSupportZSAlipay() {
        return supportZSAlipay;
    }

    public void setSupportZSAlipay(final boolean supportZSAlipay) {
        this.supportZSAlipay = supportZSAlipay;
    }

    public boolean isConfigPOS() {
        return configPOS;
    }

    public void setConfigPOS(final boolean configPOS) {
        this.configPOS = configPOS;
    }

    public boolean isConfigCash() {
        return configCash;
    }

    public void setConfigCash(final boolean configCash) {
        this.configCash = configCash;
    }

    public boolean isSupportZSWx() {
        return supportZSWx;
    }

    public void setSupportZSWx(final boolean supportZSWx) {
        this.supportZSWx = supportZSWx;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(final String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public boolean isConfigDeposit() {
        return configDeposit;
    }

    public void setConfigDeposit(final boolean configDeposit) {
        this.configDeposit = configDeposit;
    }

    /**
     * depositAvailable and depositAccount are separate strings; neither getter derives its value
     * from the other.
     */
    public String getDepositAvailable() {
        return depositAvailable;
    }

    public void setDepositAvailable(final String depositAvailable) {
        this.depositAvailable = depositAvailable;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(final String custNo) {
        this.custNo = custNo;
    }

    public boolean isSupportMixedPay() {
        return supportMixedPay;
    }

    public void setSupportMixedPay(final boolean supportMixedPay) {
        this.supportMixedPay = supportMixedPay;
    }

    public boolean isConfigPeriod() {
        return configPeriod;
    }

    public void setConfigPeriod(final boolean configPeriod) {
        this.configPeriod = configPeriod;
    }

    /**
     * hasSavedPayModel is stored apart from savedPayModel. Setting savedPayModel to a value does
     * not turn this flag on, and setting it to null does not turn it off. Bean introspection
     * derives the property name hasSavedPayModel from this getter.
     */
    public boolean isHasSavedPayModel() {
        return hasSavedPayModel;
    }

    public void setHasSavedPayModel(final boolean hasSavedPayModel) {
        this.hasSavedPayModel = hasSavedPayModel;
    }

    public boolean isSupportOnline() {
        return supportOnline;
    }

    public void setSupportOnline(final boolean supportOnline) {
        this.supportOnline = supportOnline;
    }

    public boolean isSupportCash() {
        return supportCash;
    }

    public void setSupportCash(final boolean supportCash) {
        this.supportCash = supportCash;
    }

    public boolean isSupportPOS() {
        return supportPOS;
    }

    public void setSupportPOS(final boolean supportPOS) {
        this.supportPOS = supportPOS;
    }

    public boolean isSupportTelePay() {
        return supportTelePay;
    }

    public void setSupportTelePay(final boolean supportTelePay) {
        this.supportTelePay = supportTelePay;
    }

    public boolean isSupportDeposit() {
        return supportDeposit;
    }

    public void setSupportDeposit(final boolean supportDeposit) {
        this.supportDeposit = supportDeposit;
    }

    public boolean isSupportPeriodPay() {
        return supportPeriodPay;
    }

    public void setSupportPeriodPay(final boolean supportPeriodPay) {
        this.supportPeriodPay = supportPeriodPay;
    }

    public String getSavedPayModel() {
        return savedPayModel;
    }

    public void setSavedPayModel(final String savedPayModel) {
        this.savedPayModel = savedPayModel;
    }

    public String getPeriodAccount() {
        return periodAccount;
    }

    public void setPeriodAccount(final String periodAccount) {
        this.periodAccount = periodAccount;
    }

    /**
     * leftPeriodAccount is set on its own and is not computed from periodAccount; nothing here
     * compares the two.
     */
    public String getLeftPeriodAccount() {
        return leftPeriodAccount;
    }

    public void setLeftPeriodAccount(final String leftPeriodAccount) {
        this.leftPeriodAccount = leftPeriodAccount;
    }

    public String getDepositAccount() {
        return depositAccount;
    }

    public void setDepositAccount(final String depositAccount) {
        this.depositAccount = depositAccount;
    }

    public boolean isSupportCorporateRemittance() {
        return supportCorporateRemittance;
    }

    public void setSupportCorporateRemittance(final boolean supportCorporateRemittance) {
        this.supportCorporateRemittance = supportCorporateRemittance;
    }

    /**
     * supportCredit and supportCreditButNotHasCredit are independent flags; no setter here clears
     * one when the other is set, so both can be true at once.
     */
    public boolean isSupportCredit() {
        return supportCredit;
    }

    public void setSupportCredit(final boolean supportCredit) {
        this.supportCredit = supportCredit;
    }

    public boolean isSupportCreditButNotHasCredit() {
        return supportCreditButNotHasCredit;
    }

    public void setSupportCreditButNotHasCredit(final boolean supportCreditButNotHasCredit) {
        this.supportCreditButNotHasCredit = supportCreditButNotHasCredit;
    }

    public boolean isOverdueArrearsFlag() {
        return overdueArrearsFlag;
    }

    public void setOverdueArrearsFlag(final boolean overdueArrearsFlag) {
        this.overdueArrearsFlag = overdueArrearsFlag;
    }

    @Override
    public String toString() {
        // Prints seventeen fields, from configPeriod through custNo, with strings in single quotes
        // and a null shown as null. configCash, configPOS, the two ZS flags, the two credit flags,
        // payPlatform, overdueArrearsFlag, orderTotalAmount and cashPosDeliveryDTO are not
        // included, so a field appears in log output built from this method only once it is added
        // to this list.
        return "OrderPayMethodBean{"
                + "configPeriod=" + configPeriod +
                ", hasSavedPayModel=" + hasSavedPayModel +
                ", supportOnline=" + supportOnline +
                ", supportCash=" + supportCash +
                ", supportPOS=" + supportPOS +
                ", supportTelePay=" + supportTelePay +
                ", supportDeposit=" + supportDeposit +
                ", configDeposit=" + configDeposit +
                ", depositAvailable='" + depositAvailable + '\'' +
                ", supportPeriodPay=" + supportPeriodPay +
                ", savedPayModel='" + savedPayModel + '\'' +
                ", periodAccount='" + periodAccount + '\'' +
                ", leftPeriodAccount='" + leftPeriodAccount + '\'' +
                ", depositAccount='" + depositAccount + '\'' +
                ", supportCorporateRemittance=" + supportCorporateRemittance +
                ", supportMixedPay=" + supportMixedPay +
                ", custNo='" + custNo + '\'' +
                '}';
    }
}
