/*
 * Parcelable holder for an account or phone number plus an SMS validate type, used as the response
 * data class when a verification code is requested. writeToParcel writes phoneNo and then
 * smsValidateType, readFromParcel reads them back in that same order, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
* 获取验证码的实体类
* */
public class SdkLoginSmsBean  implements Parcelable {
    /**
     * 手机号、账号
     */
    private String phoneNo;
    /**
     * Kept as a string; the presenters in this document send "1" for a text-message code and "2"
     * for a voice code.
     */
    private String smsValidateType;

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    public SdkLoginSmsBean(){

    }

    /**
     * Fills both fields straight from the parcel, so the parcel must hold data written by
     * writeToParcel.
     */
    public SdkLoginSmsBean(Parcel in) {
        readFromParcel(in);
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }



    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNo);
        dest.writeString(this.smsValidateType);
    }

    public static final Creator<SdkLoginSmsBean> CREATOR = new Creator<SdkLoginSmsBean>() {
        @Override
        public SdkLoginSmsBean createFromParcel(Parcel source) {
            return new SdkLoginSmsBean(source);
        }

        @Override
        public SdkLoginSmsBean[] newArray(int size) {
            return new SdkLoginSmsBean[size];
        }
    };

    /**
     * 从Parcel反序列化，必须与writeToParcel中的变量顺序一致
     * @param in
     */
    private void readFromParcel(Parcel in){
        this.phoneNo = in.readString();
        this.smsValidateType = in.readString();
    }
}
