/*
 * Represents one product in a search result, holding its code, name, supplier, type, flag, picture
 * URL, sales status, two prices and a quantity, plus selection and package flags. It implements
 * Parcelable so instances can be passed between Android components. writeToParcel and the Parcel
 * constructor must stay in lockstep: nine strings, then the two flags as bytes, then quantity
 * last. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultItemDto implements Parcelable {
    /**
     * commdtyCode   商品编码
     * commdtyName   商品名称
     * commdtyFlag   商品标识
     * mainPicUrl    商品图片地址
     * salesStatus   商品销售状态
     * price         商品单价
     * quantity      购买该商品的数量
     * supplierCode  商品供应商编码
     * commdtyType   商品类型
     */

    private String commdtyCode;
    private String commdtyName;
    private String supplierCode;
    private String commdtyType;
    private String commdtyFlag;
    private String mainPicUrl;
    private String salesStatus;
    /**
     * price and unitPrice are separate strings, and neither is computed from the other or from
     * quantity. Any total, such as unit price times quantity, must be worked out by the caller
     * after parsing.
     */
    private String price;
    private String unitPrice;
    private String quantity;
    /**
     * Both flags start false. Besides their setters, only the Parcel constructor sets them.
     */
    private boolean hasSelect;
    private boolean isPakcage;

    public boolean isPakcage() {
        return isPakcage;
    }

    public void setPakcage(boolean pakcage) {
        isPakcage = pakcage;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getCommdtyType() {
        return commdtyType;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCommdtyType(String commdtyType) {
        this.commdtyType = commdtyType;
    }

    public String getCommdtyFlag() {
        return commdtyFlag;
    }

    public void setCommdtyFlag(String commdtyFlag) {
        this.commdtyFlag = commdtyFlag;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commdtyCode);
        dest.writeString(this.commdtyName);
        dest.writeString(this.supplierCode);
        dest.writeString(this.commdtyType);
        dest.writeString(this.commdtyFlag);
        dest.writeString(this.mainPicUrl);
        dest.writeString(this.salesStatus);
        dest.writeString(this.price);
        dest.writeString(this.unitPrice);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader maps any
        // nonzero byte back to true, so hasSelect true goes out as 1 and comes back as true.
        dest.writeByte(this.hasSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPakcage ? (byte) 1 : (byte) 0);
        // quantity is written after the two flag bytes rather than with the other strings, and the
        // constructor reads it last as well. Moving it on only one side would misread the flags
        // and quantity.
        dest.writeString(this.quantity);
    }

    /**
     * Declared explicitly because the Parcel constructor removes Java's default no-argument
     * constructor. Callers building items by hand use this one and then the setters.
     */
    public SearchResultItemDto() {
    }

    protected SearchResultItemDto(Parcel in) {
        this.commdtyCode = in.readString();
        this.commdtyName = in.readString();
        this.supplierCode = in.readString();
        this.commdtyType = in.readString();
        this.commdtyFlag = in.readString();
        this.mainPicUrl = in.readString();
        this.salesStatus = in.readString();
        this.price = in.readString();
        this.unitPrice = in.readString();
        this.hasSelect = in.readByte() != 0;
        this.isPakcage = in.readByte() != 0;
        this.quantity = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. newArray must return an array of the given
     * size, with its slots left null.
     */
    public static final Parcelable.Creator<SearchResultItemDto> CREATOR = new Parcelable.Creator<SearchResultItemDto>() {
        @Override
        public SearchResultItemDto createFromParcel(Parcel source) {
            return new SearchResultItemDto(source);
        }

        @Override
        public SearchResultItemDto[] newArray(int size) {
            return new SearchResultItemDto[size];
        }
    };
}
