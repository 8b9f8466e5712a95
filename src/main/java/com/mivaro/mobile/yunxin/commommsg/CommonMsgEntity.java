/*
 * Parcelable record of one saved phrase, holding a database id, a last-update time and the text.
 * Instances travel between screens as intent extras, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.mivaro.mobile.yunxin.commommsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommonMsgEntity implements Parcelable {

    private int id;

    private long updateTime;

    private String commonMsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCommonMsg() {
        return commonMsg;
    }

    public void setCommonMsg(String commonMsg) {
        this.commonMsg = commonMsg;
    }

    /**
     * A phrase counts as usable when its id is zero or more and its text is non-empty. A fresh
     * instance has id 0, so it passes once text is set, while an id of -1 or null or empty text
     * fails.
     */
    public boolean isValid() {
        return getId() >= 0 && !TextUtils.isEmpty(getCommonMsg());
    }

    @Override
    public String toString() {
        return "CommonMsgEntity{" +
                "id=" + id +
                ", updateTime=" + updateTime +
                ", commonMsg='" + commonMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int id, then long time, then string; the Parcel constructor reads them back
        // in exactly this order, and changing one side alone would scramble the fields.
        dest.writeInt(this.id);
        dest.writeLong(this.updateTime);
        dest.writeString(this.commonMsg);
    }

    public CommonMsgEntity() {
    }

    protected CommonMsgEntity(Parcel in) {
        this.id = in.readInt();
        this.updateTime = in.readLong();
        this.commonMsg = in.readString();
    }

    public static final Parcelable.Creator<CommonMsgEntity> CREATOR = new Parcelable.Creator<CommonMsgEntity>() {
        @Override
        public CommonMsgEntity createFromParcel(Parcel source) {
            return new CommonMsgEntity(source);
        }

        @Override
        public CommonMsgEntity[] newArray(int size) {
            return new CommonMsgEntity[size];
        }
    };
}
