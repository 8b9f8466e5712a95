/*
 * Holds four text values and carries them between Android components as a Parcelable.
 * writeToParcel writes them, and CREATOR rebuilds the object through the Parcel constructor, which
 * reads them back. Both must use the same order, since a Parcel keeps no field names. Any of the
 * four strings may be null, because Parcel.writeString and readString carry null through.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRecomChannelDocBean implements Parcelable {
    private String alterRecommendDoc;
    private String alterButtonDoc;
    private String alterRecommendType;
    private String largeSubmitPayUrl;

    public PayRecomChannelDocBean() {
    }

    public String getAlterRecommendDoc() {
        return alterRecommendDoc;
    }

    public void setAlterRecommendDoc(String alterRecommendDoc) {
        this.alterRecommendDoc = alterRecommendDoc;
    }

    public String getAlterButtonDoc() {
        return alterButtonDoc;
    }

    public void setAlterButtonDoc(String alterButtonDoc) {
        this.alterButtonDoc = alterButtonDoc;
    }

    public String getAlterRecommendType() {
        return alterRecommendType;
    }

    public void setAlterRecommendType(String alterRecommendType) {
        this.alterRecommendType = alterRecommendType;
    }

    public String getLargeSubmitPayUrl() {
        return largeSubmitPayUrl;
    }

    public void setLargeSubmitPayUrl(String largeSubmitPayUrl) {
        this.largeSubmitPayUrl = largeSubmitPayUrl;
    }

    /**
     * Reads in the same order writeToParcel writes. Adding a field means adding it at the same
     * position in both places, or every later value shifts into the wrong field.
     */
    public PayRecomChannelDocBean(Parcel in) {
        alterRecommendDoc = in.readString();
        alterButtonDoc = in.readString();
        alterRecommendType = in.readString();
        largeSubmitPayUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels the class, so it must
     * stay public static final and keep this name.
     */
    public static final Creator<PayRecomChannelDocBean> CREATOR = new Creator<PayRecomChannelDocBean>() {
        @Override
        public PayRecomChannelDocBean createFromParcel(Parcel in) {
            return new PayRecomChannelDocBean(in);
        }

        @Override
        public PayRecomChannelDocBean[] newArray(int size) {
            return new PayRecomChannelDocBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor.
        dest.writeString(alterRecommendDoc);
        dest.writeString(alterButtonDoc);
        dest.writeString(alterRecommendType);
        dest.writeString(largeSubmitPayUrl);
    }
}
