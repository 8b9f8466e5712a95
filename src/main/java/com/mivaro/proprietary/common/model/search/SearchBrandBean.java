/*
 * Holds one brand entry (code, name, a selection flag and an initials string that starts as "#")
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR is what the platform uses to rebuild
 * instances.
 */
package com.mivaro.proprietary.common.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBrandBean implements Parcelable {

	/**
	 * The no-argument constructor keeps "#" until setInitials is called; the Parcel constructor
	 * overwrites it with whatever was written, including null.
	 */
	private String initials = "#";
	private String brandCode;
	private String brandName;
	private boolean isSelect;

	public SearchBrandBean() {
	}

	/**
	 * Reads fields in the order writeToParcel wrote them: initials, brandCode, brandName, then one
	 * byte. Swapping any two reads would put values into the wrong fields.
	 */
	public SearchBrandBean(Parcel in) {
		initials = in.readString();
		brandCode = in.readString();
		brandName = in.readString();
		// Any nonzero byte reads as true, e.g. the 1 written for a selected brand.
		isSelect = in.readByte() != 0;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	/**
	 * initials is not printed.
	 */
	@Override
	public String toString() {
		return "SearchBrandBean{" +
				"brandCode='" + brandCode + '\'' +
				", brandName='" + brandName + '\'' +
				", isSelect=" + isSelect +
				'}';
	}


    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(initials);
		dest.writeString(brandCode);
		dest.writeString(brandName);
		dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SearchBrandBean> CREATOR = new Parcelable.Creator<SearchBrandBean>(){

        @Override
        public SearchBrandBean createFromParcel(Parcel source) {
            return new SearchBrandBean(source);
        }

        @Override
        public SearchBrandBean[] newArray(int size) {
            return new SearchBrandBean[size];
        }
    };
}
