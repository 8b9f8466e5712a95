package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单点闭环开通时的验证方式：是否走指纹（及指纹服务端报文），否则按 simplePass 选密码页（"1" 简单密码，"2" 密集密码）
 */
public class AssistSecurityInfoBean implements Parcelable {
    private boolean fingerprint;
    private String ifaaServerResponse;
    private String simplePass;

    public AssistSecurityInfoBean() {
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    protected AssistSecurityInfoBean(Parcel in) {
        this.fingerprint = in.readByte() != 0;
        this.ifaaServerResponse = in.readString();
        this.simplePass = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(fingerprint ? (byte) 1 : (byte) 0);
        dest.writeString(ifaaServerResponse);
        dest.writeString(simplePass);
    }

    public static final Creator<AssistSecurityInfoBean> CREATOR = new Creator<AssistSecurityInfoBean>() {
        @Override
        public AssistSecurityInfoBean createFromParcel(Parcel source) {
            return new AssistSecurityInfoBean(source);
        }

        @Override
        public AssistSecurityInfoBean[] newArray(int size) {
            return new AssistSecurityInfoBean[size];
        }
    };
}
