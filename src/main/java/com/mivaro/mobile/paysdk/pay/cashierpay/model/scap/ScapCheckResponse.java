/*
 * Holds an SMS session id, a boolean result and a masked phone string, and carries them through an
 * Android Parcel. writeToParcel stores the boolean as an int between the two strings.
 * readFromParcel, called from the Parcel constructor, reads the three values in the same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

public class ScapCheckResponse implements Parcelable {

	/*** 短信验证session会话id *** */
	private String certSmsSessionId;
	/*** true或false，如果选择的是短信验证 *** */
	private boolean smsResult;

	private String maskPhone;

	public ScapCheckResponse() {
		super();
	}

	public ScapCheckResponse(Parcel parcel) {
		readFromParcel(parcel);
	}

	public String getCertSmsSessionId() {
		return certSmsSessionId;
	}

	public void setCertSmsSessionId(String certSmsSessionId) {
		this.certSmsSessionId = certSmsSessionId;
	}

	public boolean isSmsResult() {
		return smsResult;
	}

	public void setSmsResult(boolean smsResult) {
		this.smsResult = smsResult;
	}

	public String getMaskPhone() {
		return maskPhone;
	}

	public void setMaskPhone(String maskPhone) {
		this.maskPhone = maskPhone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeString(certSmsSessionId);
		// Encodes the boolean as 1 for true and 0 for false, since it is written as an int.
		parcel.writeInt(smsResult ? 1 : 0);
		parcel.writeString(maskPhone);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ScapCheckResponse createFromParcel(Parcel source) {
			return new ScapCheckResponse(source);
		}

		@Override
		public ScapCheckResponse[] newArray(int size) {
			return new ScapCheckResponse[size];
		}

	};

	private void readFromParcel(Parcel parcel) {

		certSmsSessionId = parcel.readString();
		// Only the int 1 reads as true. writeToParcel writes only 1 or 0, so a round trip keeps
		// the value.
		smsResult = (parcel.readInt() == 1);
		maskPhone = parcel.readString();

	}

}
