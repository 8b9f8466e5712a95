/*
 * Describes a user entry with an organisation code, level, nickname, code, type, account name, a
 * delete permission, a frozen flag, a role option and a list of RoleOptionsBean entries, and makes
 * it Parcelable. The only constructor declared takes a Parcel, so outside this package and its
 * subclasses, instances come from CREATOR reading data that writeToParcel wrote. Both methods walk
 * the ten fields in one fixed order.
 */
package com.mivaro.proprietary.common.model.more;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoleBean implements Parcelable {

    private String orgcode;
    private String level;
    private String usernickname;
    private String usercode;
    private boolean canDelete;
    private String usertype;
    private String useraccount;
    private String roleOption;
    private List<RoleOptionsBean> roleList;
    private String frozenFlag;

    protected RoleBean(Parcel in) {
        orgcode = in.readString();
        level = in.readString();
        usernickname = in.readString();
        usercode = in.readString();
        // canDelete travels as one byte. It is written as 1 for true and 0 for false, and read
        // back as true for any non-zero value.
        canDelete = in.readByte() != 0;
        usertype = in.readString();
        useraccount = in.readString();
        roleOption = in.readString();
        // The class loader of RoleOptionsBean is passed so readArrayList can instantiate the
        // list's elements. The list must be read at the same position writeList wrote it, between
        // roleOption and frozenFlag.
        roleList = in.readArrayList(RoleOptionsBean.class.getClassLoader());
        frozenFlag = in.readString();
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public List<RoleOptionsBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleOptionsBean> roleList) {
        this.roleList = roleList;
    }

    public String getRoleOption() {
        return roleOption;
    }

    public void setRoleOption(String roleOption) {
        this.roleOption = roleOption;
    }

    public String getFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(String frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    @Override
    public String toString() {
        return "RoleBean{" +
                "orgcode='" + orgcode + '\'' +
                ", level='" + level + '\'' +
                ", usernickname='" + usernickname + '\'' +
                ", usercode='" + usercode + '\'' +
                ", canDelete=" + canDelete +
                ", usertype='" + usertype + '\'' +
                ", useraccount='" + useraccount + '\'' +
                ", roleList=" + roleList +
                ", roleOption='" + roleOption + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor field for field. The eight Strings, the canDelete byte and
     * the list are written in the order they are read, so any change to one method needs the same
     * change to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgcode);
        dest.writeString(level);
        dest.writeString(usernickname);
        dest.writeString(usercode);
        dest.writeByte((byte) (canDelete ? 1 : 0));
        dest.writeString(usertype);
        dest.writeString(useraccount);
        dest.writeString(roleOption);
        dest.writeList(roleList);
        dest.writeString(frozenFlag);
    }

    /**
     * The platform unmarshals a RoleBean through this static CREATOR field. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<RoleBean> CREATOR = new Creator<RoleBean>() {
        @Override
        public RoleBean createFromParcel(Parcel source) {
            return new RoleBean(source);
        }

        @Override
        public RoleBean[] newArray(int size) {
            return new RoleBean[size];
        }
    };
}
