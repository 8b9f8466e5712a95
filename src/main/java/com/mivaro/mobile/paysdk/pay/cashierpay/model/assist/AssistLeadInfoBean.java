package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单点闭环免密支付的开通引导：引导文案、协议及开通时的验证方式
 */
public class AssistLeadInfoBean implements Parcelable {
    private String scpGuideMsg;
    private String scpProtocolName;
    private AssistSecurityInfoBean security;

    public AssistLeadInfoBean() {
    }

    public String getScpGuideMsg() {
        return scpGuideMsg;
    }

    public void setScpGuideMsg(String scpGuideMsg) {
        this.scpGuideMsg = scpGuideMsg;
    }

    public String getScpProtocolName() {
        return scpProtocolName;
    }

    public void setScpProtocolName(String scpProtocolName) {
        this.scpProtocolName = scpProtocolName;
    }

    public AssistSecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(AssistSecurityInfoBean security) {
        this.security = security;
    }

    protected AssistLeadInfoBean(Parcel in) {
        this.scpGuideMsg = in.readString();
        this.scpProtocolName = in.readString();
        this.security = in.readParcelable(AssistSecurityInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scpGuideMsg);
        dest.writeString(scpProtocolName);
        dest.writeParcelable(security, flags);
    }

    public static final Creator<AssistLeadInfoBean> CREATOR = new Creator<AssistLeadInfoBean>() {
        @Override
        public AssistLeadInfoBean createFromParcel(Parcel source) {
            return new AssistLeadInfoBean(source);
        }

        @Override
        public AssistLeadInfoBean[] newArray(int size) {
            return new AssistLeadInfoBean[size];
        }
    };
}
