/*
 * Pairs an item name with a selected flag and makes the pair Parcelable, so it can travel through
 * a Parcel.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class RemarkMulItemBean implements Parcelable {
    private boolean selected;
    private String itemName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * This is the only public constructor. With no no-argument constructor, instances come from
     * here or from CREATOR.
     */
    public RemarkMulItemBean(boolean selected, String itemName) {
        this.selected = selected;
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the flag, the reverse of the field order. The Parcel
        // constructor reads them in the same name-then-flag order.
        dest.writeString(this.itemName);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected RemarkMulItemBean(Parcel in) {
        this.itemName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RemarkMulItemBean> CREATOR = new Parcelable.Creator<RemarkMulItemBean>() {
        @Override
        public RemarkMulItemBean createFromParcel(Parcel source) {
            return new RemarkMulItemBean(source);
        }

        @Override
        public RemarkMulItemBean[] newArray(int size) {
            return new RemarkMulItemBean[size];
        }
    };
}
