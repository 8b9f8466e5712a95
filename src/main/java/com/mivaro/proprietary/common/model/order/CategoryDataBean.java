/*
 * Reports the outcome of a category quota check: a success flag, an error message and the list of
 * categories over their limit. It is Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor must handle these three values in the same order.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.proprietary.ui.order.adapter.CategoryQuotaModel;

import java.util.List;

public class CategoryDataBean implements Parcelable {
    public static final Parcelable.Creator<CategoryDataBean> CREATOR = new Parcelable.Creator<CategoryDataBean>() {
        @Override
        public CategoryDataBean createFromParcel(Parcel source) {
            return new CategoryDataBean(source);
        }

        @Override
        public CategoryDataBean[] newArray(int size) {
            return new CategoryDataBean[size];
        }
    };
    private boolean isSuccess;
    private String errorMsg;
    /**
     * Elements are CategoryQuotaModel items, rebuilt on the read side through
     * CategoryQuotaModel.CREATOR.
     */
    private List<CategoryQuotaModel> overLimitDetails;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public List<CategoryQuotaModel> getOverLimitDetails() {
        return overLimitDetails;
    }

    public void setOverLimitDetails(List<CategoryQuotaModel> overLimitDetails) {
        this.overLimitDetails = overLimitDetails;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMsg);
        // writeTypedList records a length before the items, and a null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.overLimitDetails);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg constructor.
     */
    public CategoryDataBean() {
    }

    protected CategoryDataBean(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.errorMsg = in.readString();
        this.overLimitDetails = in.createTypedArrayList(CategoryQuotaModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
