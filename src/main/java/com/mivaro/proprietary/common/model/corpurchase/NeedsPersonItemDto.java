/*
 * Carries one person's entry in a group purchase: id, assist number, name, phone, remark and
 * submission count, all strings. It implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the six fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook Android calls to rebuild the object.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class NeedsPersonItemDto implements Parcelable {
    /**
     * id               团购id
     * assistNo         辅助单号
     * userName         用户姓名
     * userPhone        用户电话
     * remark           用户公司
     * submissionTimes  提交次数
     */

    private String id;
    private String assistNo;
    private String userName;
    private String userPhone;
    private String remark;
    private String submissionTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssistNo() {
        return assistNo;
    }

    public void setAssistNo(String assistNo) {
        this.assistNo = assistNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubmissionTimes() {
        return submissionTimes;
    }

    public void setSubmissionTimes(String submissionTimes) {
        this.submissionTimes = submissionTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // Swapping only the userName and userPhone writes, for example, would put the phone number
        // into userName on the reading side.
        dest.writeString(this.id);
        dest.writeString(this.assistNo);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.remark);
        dest.writeString(this.submissionTimes);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument one. Callers use it to create an empty instance and fill it through the setters.
     */
    public NeedsPersonItemDto() {
    }

    protected NeedsPersonItemDto(Parcel in) {
        this.id = in.readString();
        this.assistNo = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.remark = in.readString();
        this.submissionTimes = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. newArray returns
     * an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<NeedsPersonItemDto> CREATOR = new Parcelable.Creator<NeedsPersonItemDto>() {
        @Override
        public NeedsPersonItemDto createFromParcel(Parcel source) {
            return new NeedsPersonItemDto(source);
        }

        @Override
        public NeedsPersonItemDto[] newArray(int size) {
            return new NeedsPersonItemDto[size];
        }
    };
}
