package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

/**
 * 支付成功后的引导：leadType 为引导类型（BIND_USER、SET_PAY_PWD、FINGER_PRINT、SIMPLE_PWD、JOT_PAY、
 * SINGLE_CLICK_PAY、OPEN_SCP/UPDATE_SCP、UPLOAD_IDCARD_GUIDE/COMPLETE_NINE_ELEMENT_GUIDE），补全九要素引导的地址
 */
public class PayLeadInfo {

    private String leadType;
    private String nineElementGuideUrl;

    public String getLeadType() {
        return leadType;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public String getNineElementGuideUrl() {
        return nineElementGuideUrl;
    }

    public void setNineElementGuideUrl(String nineElementGuideUrl) {
        this.nineElementGuideUrl = nineElementGuideUrl;
    }
}
