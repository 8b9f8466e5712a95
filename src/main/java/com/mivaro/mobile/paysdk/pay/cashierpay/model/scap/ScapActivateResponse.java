/*
 * Wraps one string for passing through an Android Parcel. The Parcel constructor hands off to
 * readFromParcel, which reads that string back in the form writeToParcel stores it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

public class ScapActivateResponse implements Parcelable {

	private String signCertPem;

	public String getSignCertPem() {
		return signCertPem;
	}

	public void setSignCertPem(String signCertPem) {
		this.signCertPem = signCertPem;
	}

	public ScapActivateResponse() {
		super();
	}

	public ScapActivateResponse(Parcel parcel) {
		// Delegating to readFromParcel keeps the read logic in one place.
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(signCertPem);

	}

	/**
	 * The Creator is declared without a type argument, which is why the unchecked warning is
	 * suppressed. Callers get Object from it unless they cast.
	 */
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ScapActivateResponse createFromParcel(Parcel source) {
			return new ScapActivateResponse(source);
		}

		@Override
		public ScapActivateResponse[] newArray(int size) {
			return new ScapActivateResponse[size];
		}

	};

	private void readFromParcel(Parcel parcel) {

		signCertPem = parcel.readString();
	}

}
