/*
 * Holds the SMS verification details for a single-click payment: a sent flag plus six string
 * fields, among them hidePhone, uuidStr, a signature with its signTime, cyclePayModeKey and
 * smsValidateType. All fields are flat values, written to a Parcel in one fixed order and read
 * back in that same order. SingleClickPaySecurity carries this object as its SMS part.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 快捷支付需验证的短信信息
 */

public class SingleClickPaySmsInfo implements Parcelable {
    /**
     * Crosses the parcel as an int, 1 for true and 0 for false, since writeToParcel uses writeInt
     * for it.
     */
    private boolean sendSmsStatus;
    private String hidePhone;
    private String uuidStr;
    private String signature;
    private String signTime;
    private String cyclePayModeKey;
    private String smsValidateType;

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    public SingleClickPaySmsInfo() {
    }

    public SingleClickPaySmsInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getCyclePayModeKey() {
        return cyclePayModeKey;
    }

    public void setCyclePayModeKey(String cyclePayModeKey) {
        this.cyclePayModeKey = cyclePayModeKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sendSmsStatus ? 1 : 0);
        // The strings follow in the order hidePhone, uuidStr, signature, signTime,
        // cyclePayModeKey, smsValidateType. A null string round-trips as null, but reordering
        // either side would shift every later value into the wrong field.
        parcel.writeString(hidePhone);
        parcel.writeString(uuidStr);
        parcel.writeString(signature);
        parcel.writeString(signTime);
        parcel.writeString(cyclePayModeKey);
        parcel.writeString(smsValidateType);
    }

    private void readFromParcel(Parcel parcel) {
        // Any nonzero int reads as true, so 1 gives true and 0 gives false; this read comes first
        // because the int was written first.
        sendSmsStatus = parcel.readInt() != 0;
        hidePhone = parcel.readString();
        uuidStr = parcel.readString();
        signature = parcel.readString();
        signTime = parcel.readString();
        cyclePayModeKey = parcel.readString();
        smsValidateType = parcel.readString();
    }

    /**
     * Required public static field for Android unparcelling; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<SingleClickPaySmsInfo> CREATOR = new Creator<SingleClickPaySmsInfo>() {
        @Override
        public SingleClickPaySmsInfo createFromParcel(Parcel parcel) {
            return new SingleClickPaySmsInfo(parcel);
        }

        @Override
        public SingleClickPaySmsInfo[] newArray(int size) {
            return new SingleClickPaySmsInfo[size];
        }
    };

}
