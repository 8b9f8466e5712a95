/*
 * Describes one payment method: its name, number, click number, support and selected flags, period
 * account figures, deposit availability, platform and amounts, all kept as strings or booleans. It
 * is Parcelable. writeToParcel and the protected Parcel constructor move all twelve fields through
 * a Parcel in one shared order, which CREATOR relies on to rebuild instances.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPaymethodBean implements Parcelable{
    private String paymethodName;
    private String paymethodNo;
    private boolean isSupport;
    private boolean isSelect;
    private String paymethodClickNo;
    /**
     * Amounts are held as strings, and nothing here parses or checks them. Formatting and null
     * handling fall to whoever reads them.
     */
    private String orderTotalAmount;

    private String onlineAmount;

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    /**
     * payPlatform is declared among the accessors, but it is still written to the parcel, after the
     * supportDeposit byte.
     */
    private String payPlatform;


    public String getOnlineAmount() {
        return onlineAmount;
    }

    public void setOnlineAmount(String onlineAmount) {
        this.onlineAmount = onlineAmount;
    }

    private String leftPeriodAccount;
    private String totalPeriodAccount;
    /**
     * Unlike the other fields, this one has no private modifier. Classes in the same package can
     * therefore read or set it directly as well as through its accessors.
     */
    String depositAvailable;
    private boolean supportDeposit;


    /**
     * Leaves every string null and all three flags false until setters run.
     */
    public SelectPaymethodBean(){}


    public String getPaymethodName() {
        return paymethodName;
    }
    public void setPaymethodName(String paymethodName) {
        this.paymethodName = paymethodName;
    }
    public String getPaymethodNo() {
        return paymethodNo;
    }
    public void setPaymethodNo(String paymethodNo) {
        this.paymethodNo = paymethodNo;
    }
    public boolean isSelect() {
        return isSelect;
    }
    /**
     * The setter parameters drop the is prefix, so isSelect and isSupport are assigned without
     * this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public boolean isSupport() {
        return isSupport;
    }
    public void setSupport(boolean support) {
        isSupport = support;
    }
    public String getPaymethodClickNo() {
        return paymethodClickNo;
    }
    public void setPaymethodClickNo(String paymethodClickNo) {
        this.paymethodClickNo = paymethodClickNo;
    }
    public String getLeftPeriodAccount() {
        return leftPeriodAccount;
    }
    public void setLeftPeriodAccount(String leftPeriodAccount) {
        this.leftPeriodAccount = leftPeriodAccount;
    }
    public String getTotalPeriodAccount() {
        return totalPeriodAccount;
    }
    public void setTotalPeriodAccount(String totalPeriodAccount) {
        this.totalPeriodAccount = totalPeriodAccount;
    }

    public boolean isSupportDeposit() {
        return supportDeposit;
    }

    public void setSupportDeposit(boolean supportDeposit) {
        this.supportDeposit = supportDeposit;
    }

    public String getDepositAvailable() {
        return depositAvailable;
    }

    public void setDepositAvailable(String depositAvailable) {
        this.depositAvailable = depositAvailable;
    }



    /**
     * The parcel layout is paymethodName, paymethodNo, the isSelect byte, paymethodClickNo,
     * leftPeriodAccount, totalPeriodAccount, onlineAmount, depositAvailable, the supportDeposit
     * byte, payPlatform, the isSupport byte and orderTotalAmount. The Parcel constructor reads
     * this same sequence. A new field has to go
     * in at the same point on both sides, or every later read takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymethodName);
        dest.writeString(this.paymethodNo);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymethodClickNo);
        dest.writeString(this.leftPeriodAccount);
        dest.writeString(this.totalPeriodAccount);
        dest.writeString(this.onlineAmount);
        dest.writeString(this.depositAvailable);
        dest.writeByte(this.supportDeposit ? (byte) 1 : (byte) 0);
        dest.writeString(this.payPlatform);
        // isSupport is written near the end, after payPlatform, rather than beside isSelect. The
        // reader has to match its place in the stream, not its place among the field declarations.
        dest.writeByte(this.isSupport ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderTotalAmount);
    }

    protected SelectPaymethodBean(Parcel in) {
        this.paymethodName = in.readString();
        this.paymethodNo = in.readString();
        // A nonzero byte becomes true, so the 1 or 0 written for isSelect comes back as true or
        // false.
        this.isSelect = in.readByte() != 0;
        this.paymethodClickNo = in.readString();
        this.leftPeriodAccount = in.readString();
        this.totalPeriodAccount = in.readString();
        this.onlineAmount = in.readString();
        this.depositAvailable = in.readString();
        // supportDeposit is read here, between depositAvailable and payPlatform, matching where
        // its byte was written.
        this.supportDeposit = in.readByte() != 0;
        this.payPlatform = in.readString();
        this.isSupport = in.readByte() != 0;
        this.orderTotalAmount = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 since none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bean, and it hands the parcel to the protected
     * constructor. newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SelectPaymethodBean> CREATOR = new Parcelable.Creator<SelectPaymethodBean>() {
        @Override
        public SelectPaymethodBean createFromParcel(Parcel source) {
            return new SelectPaymethodBean(source);
        }

        @Override
        public SelectPaymethodBean[] newArray(int size) {
            return new SelectPaymethodBean[size];
        }
    };

    @Override
    public String toString() {
        // Omits isSupport and orderTotalAmount, so those two values never show in this text.
        // String fields are quoted and booleans are not, so a null onlineAmount prints as
        // onlineAmount='null'.
        return "SelectPaymethodBean{" +
                "depositAvailable='" + depositAvailable + '\'' +
                ", supportDeposit=" + supportDeposit +
                ", paymethodName='" + paymethodName + '\'' +
                ", paymethodNo='" + paymethodNo + '\'' +
                ", isSelect=" + isSelect +
                ", paymethodClickNo='" + paymethodClickNo + '\'' +
                ", leftPeriodAccount='" + leftPeriodAccount + '\'' +
                ", totalPeriodAccount='" + totalPeriodAccount + '\'' +
                ", onlineAmount='" + onlineAmount + '\'' +
                ", payPlatform='" + payPlatform + '\'' +
                '}';
    }
}
