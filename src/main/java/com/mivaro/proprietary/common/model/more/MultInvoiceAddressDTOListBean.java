/*
 * Holds one receiving address for a customer, with a contact name and phone, street detail, and a
 * code plus a name for each of four region levels. It implements Parcelable so it can be passed
 * between Android components. writeToParcel flattens the fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is the hook the platform calls to
 * rebuild instances or arrays. No setter validates its input, so any field may be null.
 */
package com.mivaro.proprietary.common.model.more;

import android.os.Parcel;
import android.os.Parcelable;

public class MultInvoiceAddressDTOListBean implements Parcelable {

    /**
     * This is the one primitive field. It is written first with writeInt, so it must stay the
     * first value the Parcel constructor reads, and it is 0, not null, when never set.
     */
    private int id;
    private String custNo;
    /**
     * Stored as a String; this class never reads or interprets its value.
     */
    private String chooseFlag;
    private String linkerName;
    private String linkerTel;
    private String addrDetail;
    private String firstReceiverUpperName;
    /**
     * Each region level is held twice, as a code and as a name. Nothing here derives one from the
     * other, so a caller that changes a code must update the matching name too.
     */
    private String recProvCode;
    private String recCityCode;
    private String recDistCode;
    private String recTownCode;
    private String recProvName;
    private String recCityName;
    private String recDistName;
    private String recTownName;

    public String getRecProvCode() {
        return recProvCode;
    }

    public void setRecProvCode(String recProvCode) {
        this.recProvCode = recProvCode;
    }

    public String getRecCityCode() {
        return recCityCode;
    }

    public void setRecCityCode(String recCityCode) {
        this.recCityCode = recCityCode;
    }

    public String getRecDistCode() {
        return recDistCode;
    }

    public void setRecDistCode(String recDistCode) {
        this.recDistCode = recDistCode;
    }

    public String getRecTownCode() {
        return recTownCode;
    }

    public void setRecTownCode(String recTownCode) {
        this.recTownCode = recTownCode;
    }

    public String getRecProvName() {
        return recProvName;
    }

    public void setRecProvName(String recProvName) {
        this.recProvName = recProvName;
    }

    public String getRecCityName() {
        return recCityName;
    }

    public void setRecCityName(String recCityName) {
        this.recCityName = recCityName;
    }

    public String getRecDistName() {
        return recDistName;
    }

    public void setRecDistName(String recDistName) {
        this.recDistName = recDistName;
    }

    public String getRecTownName() {
        return recTownName;
    }

    public void setRecTownName(String recTownName) {
        this.recTownName = recTownName;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor. It leaves id at 0 and every String null.
     */
    public MultInvoiceAddressDTOListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getChooseFlag() {
        return chooseFlag;
    }

    public void setChooseFlag(String chooseFlag) {
        this.chooseFlag = chooseFlag;
    }

    public String getLinkerName() {
        return linkerName;
    }

    public void setLinkerName(String linkerName) {
        this.linkerName = linkerName;
    }

    public String getLinkerTel() {
        return linkerTel;
    }

    public void setLinkerTel(String linkerTel) {
        this.linkerTel = linkerTel;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getFirstReceiverUpperName() {
        return firstReceiverUpperName;
    }

    public void setFirstReceiverUpperName(String firstReceiverUpperName) {
        this.firstReceiverUpperName = firstReceiverUpperName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format: id as an int, then fourteen Strings from custNo to
     * recTownName. Reordering, adding or removing a field needs the same change in the Parcel
     * constructor, or later fields land in the wrong members. A null String is written as null and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.custNo);
        dest.writeString(this.chooseFlag);
        dest.writeString(this.linkerName);
        dest.writeString(this.linkerTel);
        dest.writeString(this.addrDetail);
        dest.writeString(this.firstReceiverUpperName);
        dest.writeString(this.recProvCode);
        dest.writeString(this.recCityCode);
        dest.writeString(this.recDistCode);
        dest.writeString(this.recTownCode);
        dest.writeString(this.recProvName);
        dest.writeString(this.recCityName);
        dest.writeString(this.recDistName);
        dest.writeString(this.recTownName);
    }

    /**
     * Reads in exactly the writeToParcel order. Swapping recTownCode and recProvName here, for
     * example, would put the town code into the province name. CREATOR calls this constructor.
     */
    protected MultInvoiceAddressDTOListBean(Parcel in) {
        this.id = in.readInt();
        this.custNo = in.readString();
        this.chooseFlag = in.readString();
        this.linkerName = in.readString();
        this.linkerTel = in.readString();
        this.addrDetail = in.readString();
        this.firstReceiverUpperName = in.readString();
        this.recProvCode = in.readString();
        this.recCityCode = in.readString();
        this.recDistCode = in.readString();
        this.recTownCode = in.readString();
        this.recProvName = in.readString();
        this.recCityName = in.readString();
        this.recDistName = in.readString();
        this.recTownName = in.readString();
    }

    @Override
    public String toString() {
        return "MultInvoiceAddressDTOListBean{" +
                "id=" + id +
                ", custNo='" + custNo + '\'' +
                ", chooseFlag='" + chooseFlag + '\'' +
                ", linkerName='" + linkerName + '\'' +
                ", linkerTel='" + linkerTel + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", firstReceiverUpperName='" + firstReceiverUpperName + '\'' +
                ", recProvCode='" + recProvCode + '\'' +
                ", recCityCode='" + recCityCode + '\'' +
                ", recDistCode='" + recDistCode + '\'' +
                ", recTownCode='" + recTownCode + '\'' +
                ", recProvName='" + recProvName + '\'' +
                ", recCityName='" + recCityName + '\'' +
                ", recDistName='" + recDistName + '\'' +
                ", recTownName='" + recTownName + '\'' +
                '}';
    }

    /**
     * The Parcelable contract looks up this public static field named CREATOR to rebuild objects.
     * newArray only allocates, so every slot starts as null.
     */
    public static final Creator<MultInvoiceAddressDTOListBean> CREATOR = new Creator<MultInvoiceAddressDTOListBean>() {
        @Override
        public MultInvoiceAddressDTOListBean createFromParcel(Parcel source) {
            return new MultInvoiceAddressDTOListBean(source);
        }

        @Override
        public MultInvoiceAddressDTOListBean[] newArray(int size) {
            return new MultInvoiceAddressDTOListBean[size];
        }
    };
}
