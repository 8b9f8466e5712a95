package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 一键付开通/升级引导
 */
public class SingleClickPayNewLeadInfo implements Parcelable {

    private String leadType;
    private String nineElementGuideUrl;
    private String scpBgPictureUrl;
    private String scpFinalPayAmount;
    private String scpOriPayAmount;
    private String scpGuideMsg;
    private java.util.ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList;
    private String scpPromotionTips;
    private String scpProtocolName;
    private String scpProtocolUrl;
    private String scpStayLabel;
    private String scpUpdateTips;
    private String singleClickPaySerialNo;

    public SingleClickPayNewLeadInfo() {
    }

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

    public String getScpBgPictureUrl() {
        return scpBgPictureUrl;
    }

    public void setScpBgPictureUrl(String scpBgPictureUrl) {
        this.scpBgPictureUrl = scpBgPictureUrl;
    }

    public String getScpFinalPayAmount() {
        return scpFinalPayAmount;
    }

    public void setScpFinalPayAmount(String scpFinalPayAmount) {
        this.scpFinalPayAmount = scpFinalPayAmount;
    }

    public String getScpOriPayAmount() {
        return scpOriPayAmount;
    }

    public void setScpOriPayAmount(String scpOriPayAmount) {
        this.scpOriPayAmount = scpOriPayAmount;
    }

    public String getScpGuideMsg() {
        return scpGuideMsg;
    }

    public void setScpGuideMsg(String scpGuideMsg) {
        this.scpGuideMsg = scpGuideMsg;
    }

    public java.util.ArrayList<SingleClickPayPrivilegeInfo> getScpPrivilegeList() {
        return scpPrivilegeList;
    }

    public void setScpPrivilegeList(java.util.ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList) {
        this.scpPrivilegeList = scpPrivilegeList;
    }

    public String getScpPromotionTips() {
        return scpPromotionTips;
    }

    public void setScpPromotionTips(String scpPromotionTips) {
        this.scpPromotionTips = scpPromotionTips;
    }

    public String getScpProtocolName() {
        return scpProtocolName;
    }

    public void setScpProtocolName(String scpProtocolName) {
        this.scpProtocolName = scpProtocolName;
    }

    public String getScpProtocolUrl() {
        return scpProtocolUrl;
    }

    public void setScpProtocolUrl(String scpProtocolUrl) {
        this.scpProtocolUrl = scpProtocolUrl;
    }

    public String getScpStayLabel() {
        return scpStayLabel;
    }

    public void setScpStayLabel(String scpStayLabel) {
        this.scpStayLabel = scpStayLabel;
    }

    public String getScpUpdateTips() {
        return scpUpdateTips;
    }

    public void setScpUpdateTips(String scpUpdateTips) {
        this.scpUpdateTips = scpUpdateTips;
    }

    public String getSingleClickPaySerialNo() {
        return singleClickPaySerialNo;
    }

    public void setSingleClickPaySerialNo(String singleClickPaySerialNo) {
        this.singleClickPaySerialNo = singleClickPaySerialNo;
    }

    protected SingleClickPayNewLeadInfo(Parcel in) {
        this.leadType = (String) in.readValue(getClass().getClassLoader());
        this.nineElementGuideUrl = (String) in.readValue(getClass().getClassLoader());
        this.scpBgPictureUrl = (String) in.readValue(getClass().getClassLoader());
        this.scpFinalPayAmount = (String) in.readValue(getClass().getClassLoader());
        this.scpOriPayAmount = (String) in.readValue(getClass().getClassLoader());
        this.scpGuideMsg = (String) in.readValue(getClass().getClassLoader());
        this.scpPrivilegeList = (java.util.ArrayList<SingleClickPayPrivilegeInfo>) in.readValue(getClass().getClassLoader());
        this.scpPromotionTips = (String) in.readValue(getClass().getClassLoader());
        this.scpProtocolName = (String) in.readValue(getClass().getClassLoader());
        this.scpProtocolUrl = (String) in.readValue(getClass().getClassLoader());
        this.scpStayLabel = (String) in.readValue(getClass().getClassLoader());
        this.scpUpdateTips = (String) in.readValue(getClass().getClassLoader());
        this.singleClickPaySerialNo = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(leadType);
        dest.writeValue(nineElementGuideUrl);
        dest.writeValue(scpBgPictureUrl);
        dest.writeValue(scpFinalPayAmount);
        dest.writeValue(scpOriPayAmount);
        dest.writeValue(scpGuideMsg);
        dest.writeValue(scpPrivilegeList);
        dest.writeValue(scpPromotionTips);
        dest.writeValue(scpProtocolName);
        dest.writeValue(scpProtocolUrl);
        dest.writeValue(scpStayLabel);
        dest.writeValue(scpUpdateTips);
        dest.writeValue(singleClickPaySerialNo);
    }

    public static final Creator<SingleClickPayNewLeadInfo> CREATOR = new Creator<SingleClickPayNewLeadInfo>() {
        @Override
        public SingleClickPayNewLeadInfo createFromParcel(Parcel source) {
            return new SingleClickPayNewLeadInfo(source);
        }

        @Override
        public SingleClickPayNewLeadInfo[] newArray(int size) {
            return new SingleClickPayNewLeadInfo[size];
        }
    };
}
