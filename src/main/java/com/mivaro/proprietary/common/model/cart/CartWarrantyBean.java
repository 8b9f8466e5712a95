/*
 * Carries one extended-warranty accessory line of the cart, with name, warranty length and unit,
 * quantity, prices and codes all held as Strings. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point the framework calls to rebuild
 * instances and arrays.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车  延长保修配件的 bean 类
 */

public class CartWarrantyBean implements Parcelable {

    /** 商品名称 */
    private String cmmdtyName;
    /** 延长保修时长 */
    private String timeLimit;
    /** 延时保修单位 */
    private String limitUnit;
    /** 商品数量 */
    private String quantity;
    /** 商品苏宁销售价 */
    private String snPrice;
    /**
     * Held as a String here, unlike the int itemNo of PackageSubItemBean.
     */
    private String itemNo;
    /** 商品苏宁金额 */
    private String prdAmount;
    /** 延保配件未优惠总价 */
    private String webPrice;
    /** 商品编码 */
    private String partNumber;

    public String getWebPrice() {
        return webPrice;
    }

    public void setWebPrice(String webPrice) {
        this.webPrice = webPrice;
    }

    public String getPrdAmount() {
        return prdAmount;
    }

    public void setPrdAmount(String prdAmount) {
        this.prdAmount = prdAmount;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }


    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getLimitUnit() {
        return limitUnit;
    }

    public void setLimitUnit(String limitUnit) {
        this.limitUnit = limitUnit;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public String toString() {
        return "CartWarrantyBean{" +
                "cmmdtyName='" + cmmdtyName + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", limitUnit='" + limitUnit + '\'' +
                ", quantity='" + quantity + '\'' +
                ", snPrice='" + snPrice + '\'' +
                ", itemNo='" + itemNo + '\'' +
                ", prdAmount='" + prdAmount + '\'' +
                '}';
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CartWarrantyBean() {
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads the strings back by
        // position, so adding or moving a field here without the same change there shifts values
        // into the wrong fields.
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.timeLimit);
        dest.writeString(this.limitUnit);
        dest.writeString(this.quantity);
        dest.writeString(this.snPrice);
        dest.writeString(this.itemNo);
        dest.writeString(this.prdAmount);
        dest.writeString(this.webPrice);
        dest.writeString(this.partNumber);
    }

    /**
     * Reads in exactly the order of writeToParcel; any value may come back null, since writeString
     * accepts null.
     */
    protected CartWarrantyBean(Parcel in) {
        this.cmmdtyName = in.readString();
        this.timeLimit = in.readString();
        this.limitUnit = in.readString();
        this.quantity = in.readString();
        this.snPrice = in.readString();
        this.itemNo = in.readString();
        this.prdAmount = in.readString();
        this.webPrice = in.readString();
        this.partNumber = in.readString();
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<CartWarrantyBean> CREATOR = new Creator<CartWarrantyBean>() {
        @Override
        public CartWarrantyBean createFromParcel(Parcel source) {
            return new CartWarrantyBean(source);
        }

        @Override
        public CartWarrantyBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CartWarrantyBean[size];
        }
    };
}
