/*
 * Holds a support flag and two tip labels for the no-card add-card option, and carries them
 * through an Android Parcel. The flag is written before the two labels, and the Parcel constructor
 * behind CREATOR reads them back in that same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NoCardAddCardInfo implements Parcelable{

    /**
     * A new instance starts with this flag false and with both labels null.
     */
    private boolean supportNoCardAddCard;//是否支持先开通后划款
    private String noCardAddCardTipsFirstLabel;//第一条文案
    private String noCardAddCardTipsSecLabel;//第二条文案

    public boolean isSupportNoCardAddCard() {
        return supportNoCardAddCard;
    }

    public void setSupportNoCardAddCard(boolean supportNoCardAddCard) {
        this.supportNoCardAddCard = supportNoCardAddCard;
    }

    public String getNoCardAddCardTipsFirstLabel() {
        return noCardAddCardTipsFirstLabel;
    }

    public void setNoCardAddCardTipsFirstLabel(String noCardAddCardTipsFirstLabel) {
        this.noCardAddCardTipsFirstLabel = noCardAddCardTipsFirstLabel;
    }

    public String getNoCardAddCardTipsSecLabel() {
        return noCardAddCardTipsSecLabel;
    }

    public void setNoCardAddCardTipsSecLabel(String noCardAddCardTipsSecLabel) {
        this.noCardAddCardTipsSecLabel = noCardAddCardTipsSecLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.supportNoCardAddCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.noCardAddCardTipsFirstLabel);
        dest.writeString(this.noCardAddCardTipsSecLabel);
    }

    public NoCardAddCardInfo() {
    }

    protected NoCardAddCardInfo(Parcel in) {
        // This byte must be read first, matching the write order, or each later string would be
        // read from the wrong position.
        this.supportNoCardAddCard = in.readByte() != 0;
        this.noCardAddCardTipsFirstLabel = in.readString();
        this.noCardAddCardTipsSecLabel = in.readString();
    }

    public static final Creator<NoCardAddCardInfo> CREATOR = new Creator<NoCardAddCardInfo>() {
        @Override
        public NoCardAddCardInfo createFromParcel(Parcel source) {
            return new NoCardAddCardInfo(source);
        }

        @Override
        public NoCardAddCardInfo[] newArray(int size) {
            return new NoCardAddCardInfo[size];
        }
    };
}
