/*
 * Holds arrival-date data for a commodity, with every date kept as a String: the earliest and
 * hoped-for arrival dates, whether installation is needed, the earliest install date and a list of
 * dates that cannot be chosen. It is Parcelable. writeToParcel and the Parcel constructor share
 * one fixed order that differs from the field declaration order, with the list written last.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommodityTimeBean implements Parcelable {
    public static final Creator<CommodityTimeBean> CREATOR = new Creator<CommodityTimeBean>() {
        @Override
        public CommodityTimeBean createFromParcel(Parcel in) {
            return new CommodityTimeBean(in);
        }

        @Override
        public CommodityTimeBean[] newArray(int size) {
            return new CommodityTimeBean[size];
        }
    };
    /**
     * isSuccess is a String, not a boolean, so callers compare its text, and it is parcelled with
     * writeString rather than as a byte.
     */
    private String isSuccess;//响应状态
    private String earlestArrivalDate;//最早到货日期
    private String hopeArrivalTime;//期望到货日期
    /**
     * 是否需要安装
     **/
    private boolean needInstall;
    /**
     * 不可选到货日期
     **/
    private ArrayList<String> unavailableArrivalTime;
    /**
     * 最早安装日期
     **/
    private String earlestInstallDate;

    public CommodityTimeBean() {

    }

    /**
     * Reads in write order: three strings, the install flag as a byte, earlestInstallDate, then
     * the list. createStringArrayList returns null when a null list was written, so
     * unavailableArrivalTime may be null after a round trip.
     */
    protected CommodityTimeBean(Parcel in) {
        isSuccess = in.readString();
        earlestArrivalDate = in.readString();
        hopeArrivalTime = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores for
        // needInstall.
        needInstall = in.readByte() != 0;
        earlestInstallDate = in.readString();
        unavailableArrivalTime = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isSuccess);
        dest.writeString(earlestArrivalDate);
        dest.writeString(hopeArrivalTime);
        // needInstall goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (needInstall ? 1 : 0));
        dest.writeString(earlestInstallDate);
        // Written last even though it is declared before earlestInstallDate; moving this call
        // means moving the matching read in the constructor.
        dest.writeStringList(unavailableArrivalTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getEarlestArrivalDate() {
        return earlestArrivalDate;
    }

    public void setEarlestArrivalDate(String earlestArrivalDate) {
        this.earlestArrivalDate = earlestArrivalDate;
    }

    public String getHopeArrivalTime() {
        return hopeArrivalTime;
    }

    public void setHopeArrivalTime(String hopeArrivalTime) {
        this.hopeArrivalTime = hopeArrivalTime;
    }

    public boolean isNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(boolean needInstall) {
        this.needInstall = needInstall;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<String> getUnavailableArrivalTime() {
        return unavailableArrivalTime;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list also change this
     * bean.
     */
    public void setUnavailableArrivalTime(ArrayList<String> unavailableArrivalTime) {
        this.unavailableArrivalTime = unavailableArrivalTime;
    }

    public String getEarlestInstallDate() {
        return earlestInstallDate;
    }

    public void setEarlestInstallDate(String earlestInstallDate) {
        this.earlestInstallDate = earlestInstallDate;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so a null list shows as null and an empty one
        // as [].
        return "CommodityTimeBean{" +
                "isSuccess='" + isSuccess + '\'' +
                ", earlestArrivalDate='" + earlestArrivalDate + '\'' +
                ", hopeArrivalTime='" + hopeArrivalTime + '\'' +
                ", needInstall=" + needInstall +
                ", unavailableArrivalTime=" + unavailableArrivalTime +
                ", earlestInstallDate='" + earlestInstallDate + '\'' +
                '}';
    }
}
