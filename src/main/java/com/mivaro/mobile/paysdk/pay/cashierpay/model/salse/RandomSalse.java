/*
 * Holds an activity name and two boolean flags and carries them through an Android Parcel. The
 * Parcel format has no boolean writer usable here, so writeToParcel stores each flag as an int, 1
 * or 0, and the Parcel constructor turns it back into a boolean.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import android.os.Parcel;
import android.os.Parcelable;

public class RandomSalse implements Parcelable {
    private String activityName;
    private boolean isOrderRandomSales;
    private boolean isChannelRandomSales;

    /**
     * The doubled "Is" in the accessor names comes from prefixing the field name, which already
     * starts with "is".
     */
    public boolean isIsChannelRandomSales() {
        return isChannelRandomSales;
    }

    public void setIsChannelRandomSales(boolean isChannelRandomSales) {
        this.isChannelRandomSales = isChannelRandomSales;
    }

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public RandomSalse() {
    }

    public RandomSalse(Parcel in) {
        activityName = in.readString();
        // Any nonzero int reads as true. writeToParcel writes only 1 or 0, so a round trip keeps
        // each flag as it was.
        isOrderRandomSales = in.readInt()!=0?true:false;
        isChannelRandomSales = in.readInt()!=0?true:false;
    }

    public static final Creator<RandomSalse> CREATOR = new Creator<RandomSalse>() {
        @Override
        public RandomSalse createFromParcel(Parcel in) {
            return new RandomSalse(in);
        }

        @Override
        public RandomSalse[] newArray(int size) {
            return new RandomSalse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(activityName);
        // The two flags are written order flag first and channel flag second. The constructor
        // reads them back in that order, so swapping either pair would exchange the flags.
        parcel.writeInt(isOrderRandomSales?1:0);
        parcel.writeInt(isChannelRandomSales?1:0);
    }
}
