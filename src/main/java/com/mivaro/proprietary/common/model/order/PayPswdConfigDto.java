/*
 * Carries a member's payment-password settings, plus the current error status, lock time and
 * attempt count, and lets them pass between Android components as a Parcelable. writeToParcel
 * writes the four flags and three numbers in one fixed order. The protected Parcel constructor,
 * which CREATOR calls, reads them back in that same order, so the two sides must always change
 * together.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPswdConfigDto implements Parcelable {
    /**
     * 当前会员是否设置支付密码
     */
    private boolean payPasswordConfig;
    /**
     * 是否需要强制设置支付密码
     */
    private boolean forceConfig;
    /**
     * 是否使用默认密码
     */
    private boolean scmDefaultPayPassword;
    /**
     * 是否开启免密开关
     */
    private boolean freeSwitch;
    /**
     * 支付密码错误状态
     */
    private int payPasswordErrorStatus;

    /**
     * 密码锁定时间
     */
    private long fiveErrorTime;
    /**
     * 错误尝试次数
     */
    private int errorCount;

    public int getPayPasswordErrorStatus() {
        return payPasswordErrorStatus;
    }

    public void setPayPasswordErrorStatus(int payPasswordErrorStatus) {
        this.payPasswordErrorStatus = payPasswordErrorStatus;
    }

    public long getFiveErrorTime() {
        return fiveErrorTime;
    }

    public void setFiveErrorTime(long fiveErrorTime) {
        this.fiveErrorTime = fiveErrorTime;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isPayPasswordConfig() {
        return payPasswordConfig;
    }

    public void setPayPasswordConfig(boolean payPasswordConfig) {
        this.payPasswordConfig = payPasswordConfig;
    }

    public boolean isForceConfig() {
        return forceConfig;
    }

    public void setForceConfig(boolean forceConfig) {
        this.forceConfig = forceConfig;
    }

    public boolean isScmDefaultPayPassword() {
        return scmDefaultPayPassword;
    }

    public void setScmDefaultPayPassword(boolean scmDefaultPayPassword) {
        this.scmDefaultPayPassword = scmDefaultPayPassword;
    }

    public boolean isFreeSwitch() {
        return freeSwitch;
    }

    public void setFreeSwitch(boolean freeSwitch) {
        this.freeSwitch = freeSwitch;
    }

    @Override
    public String toString() {
        // Lists only the four flags. payPasswordErrorStatus, fiveErrorTime and errorCount are left
        // out of the text.
        return "PayPswdConfigDto{" +
                "payPasswordConfig=" + payPasswordConfig +
                ", forceConfig=" + forceConfig +
                ", scmDefaultPayPassword=" + scmDefaultPayPassword +
                ", freeSwitch=" + freeSwitch +
                '}';
    }

    /**
     * Leaves every flag false and the status, time and count at 0, for callers that fill the
     * fields with setters.
     */
    public PayPswdConfigDto() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false. The order is
        // payPasswordConfig, forceConfig, scmDefaultPayPassword, freeSwitch, then the status int,
        // the lock-time long and the count int.
        dest.writeByte(this.payPasswordConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forceConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scmDefaultPayPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payPasswordErrorStatus);
        dest.writeLong(this.fiveErrorTime);
        dest.writeInt(this.errorCount);
    }

    protected PayPswdConfigDto(Parcel in) {
        // Reads in exactly the order writeToParcel writes, and any nonzero byte counts as true.
        // Reading out of step would shift every later field, for example taking an int where a
        // long was written.
        this.payPasswordConfig = in.readByte() != 0;
        this.forceConfig = in.readByte() != 0;
        this.scmDefaultPayPassword = in.readByte() != 0;
        this.freeSwitch = in.readByte() != 0;
        this.payPasswordErrorStatus = in.readInt();
        this.fiveErrorTime = in.readLong();
        this.errorCount = in.readInt();
    }

    /**
     * Android uses this static field to rebuild instances. createFromParcel hands the parcel to
     * the protected constructor, and newArray makes an array of the given size.
     */
    public static final Creator<PayPswdConfigDto> CREATOR = new Creator<PayPswdConfigDto>() {
        @Override
        public PayPswdConfigDto createFromParcel(Parcel source) {
            return new PayPswdConfigDto(source);
        }

        @Override
        public PayPswdConfigDto[] newArray(int size) {
            return new PayPswdConfigDto[size];
        }
    };
}
