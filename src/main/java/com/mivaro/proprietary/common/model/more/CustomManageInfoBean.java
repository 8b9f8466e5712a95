/*
 * Holds a manager's mobile number and name and makes them Parcelable, using the same write and
 * read order in writeToParcel and the Parcel constructor. Plain getters and setters carry the
 * values, and toString prints both in quotes.
 */
package com.mivaro.proprietary.common.model.more;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直属经理
 */
public class CustomManageInfoBean implements Parcelable {

    private String managerMobile;
    private String managerName;

    public CustomManageInfoBean() {
    }

    /**
     * Reads managerMobile before managerName, the order writeToParcel uses; both sides must change
     * together when a field is added.
     */
    protected CustomManageInfoBean(Parcel in) {
        managerMobile = in.readString();
        managerName = in.readString();
    }

    /**
     * Required by Android to unmarshal the type; newArray gives an array of nulls of the requested
     * size.
     */
    public static final Creator<CustomManageInfoBean> CREATOR = new Creator<CustomManageInfoBean>() {
        @Override
        public CustomManageInfoBean createFromParcel(Parcel in) {
            return new CustomManageInfoBean(in);
        }

        @Override
        public CustomManageInfoBean[] newArray(int size) {
            return new CustomManageInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(managerMobile);
        dest.writeString(managerName);
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    @Override
    public String toString() {
        return "CustomManageInfoBean{" +
                "managerMobile='" + managerMobile + '\'' +
                ", managerName='" + managerName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
