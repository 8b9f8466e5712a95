/*
 * Holds three strings, dn, sn and cerReqId, and carries them through an Android Parcel.
 * writeToParcel writes them in that order, and readFromParcel, called from the Parcel constructor
 * that CREATOR uses, reads them back in the same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

public class ScapApplyResponse implements Parcelable {

	private String dn;

	private String sn;

	private String cerReqId;

	public ScapApplyResponse() {
		super();
	}

	/**
	 * Builds the object from a Parcel written by writeToParcel. CREATOR uses this constructor.
	 */
	public ScapApplyResponse(Parcel parcel) {
		readFromParcel(parcel);
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCerReqId() {
		return cerReqId;
	}

	public void setCerReqId(String cerReqId) {
		this.cerReqId = cerReqId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		// The order dn, sn, cerReqId must match readFromParcel, or the strings land in each
		// other's fields.
		parcel.writeString(dn);
		parcel.writeString(sn);
		parcel.writeString(cerReqId);

	}

	/**
	 * The Creator is raw, so createFromParcel's typed return works only through a covariant
	 * override.
	 */
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ScapApplyResponse createFromParcel(Parcel source) {
			return new ScapApplyResponse(source);
		}

		@Override
		public ScapApplyResponse[] newArray(int size) {
			return new ScapApplyResponse[size];
		}

	};

	private void readFromParcel(Parcel parcel) {
		dn = parcel.readString();

		sn = parcel.readString();
		cerReqId = parcel.readString();
	}

}
