/*
 * Holds one entry as twelve strings plus two display-state values, and lets a list of them be
 * sorted and passed between Android components. compareTo orders beans by displayOrder read as an
 * integer. writeToParcel and the Parcel constructor copy the same fourteen values in the same
 * fixed order, so CREATOR can rebuild an equal bean, including its title and selection state.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class WarrantyAllBean  implements  Comparable<WarrantyAllBean>,Parcelable{
    private String goodsSupplyCode;
    private String goodsCode;
    private String warrantyPrice;
    private String goodsType;
    private String typeName;
    private String totalRepair;
    private String repairUnit;
    private String timeLimit;
    private String limitUnit;
    private String saleType;
    /**
     * Must hold a decimal integer such as "3" whenever beans are compared. compareTo passes it to
     * Integer.parseInt, which throws NumberFormatException on null, empty or non-numeric text.
     */
    private String displayOrder;
    private String sellPoint;
    private boolean isTitle;   //是否是标题，默认为false
    /**
     * Kept as an int so it is parcelled with writeInt; any value, not just 0 or 1, is stored and
     * copied unchanged.
     */
    private int isSelect;   //0 未选中  1已选中

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public String toString() {
        return "WarrantyAllBean{" +
                "goodsSupplyCode='" + goodsSupplyCode + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", warrantyPrice='" + warrantyPrice + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", typeName='" + typeName + '\'' +
                ", totalRepair='" + totalRepair + '\'' +
                ", repairUnit='" + repairUnit + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", limitUnit='" + limitUnit + '\'' +
                ", saleType='" + saleType + '\'' +
                ", displayOrder='" + displayOrder + '\'' +
                ", sellPoint='" + sellPoint + '\'' +
                ", isTitle=" + isTitle +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getGoodsSupplyCode() {
        return goodsSupplyCode;
    }

    public void setGoodsSupplyCode(String goodsSupplyCode) {
        this.goodsSupplyCode = goodsSupplyCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getWarrantyPrice() {
        return warrantyPrice;
    }

    public void setWarrantyPrice(String warrantyPrice) {
        this.warrantyPrice = warrantyPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTotalRepair() {
        return totalRepair;
    }

    public void setTotalRepair(String totalRepair) {
        this.totalRepair = totalRepair;
    }

    public String getRepairUnit() {
        return repairUnit;
    }

    public void setRepairUnit(String repairUnit) {
        this.repairUnit = repairUnit;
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

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    /**
     * Sorts ascending by displayOrder. With this bean at "3" and the other at "1", the other is
     * smaller, so the result is 1 and this bean goes after it. Equal numbers return 0 even when
     * every other field differs, and both sides are parsed again on every call.
     */
    @Override
    public int compareTo(WarrantyAllBean warrantyAllBean) {
        if(Integer.parseInt(warrantyAllBean.getDisplayOrder())<Integer.parseInt(getDisplayOrder())){
            return 1;
        }else if(Integer.parseInt(warrantyAllBean.getDisplayOrder())>Integer.parseInt(getDisplayOrder())){
            return -1;
        }
        return 0;
    }

    /**************************************Parcelable****************************************** */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The write order here is the wire format, and the Parcel constructor reads the same fields in
     * the same order. A field added, removed or moved on one side must be changed the same way on
     * the other, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsSupplyCode);
        dest.writeString(this.goodsCode);
        dest.writeString(this.warrantyPrice);
        dest.writeString(this.goodsType);
        dest.writeString(this.typeName);
        dest.writeString(this.totalRepair);
        dest.writeString(this.repairUnit);
        dest.writeString(this.timeLimit);
        dest.writeString(this.limitUnit);
        dest.writeString(this.saleType);
        dest.writeString(this.displayOrder);
        dest.writeString(this.sellPoint);
        // Writes the boolean as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isSelect);
    }

    /**
     * Leaves every string null, isTitle false and isSelect 0, so a bean built this way cannot be
     * compared until displayOrder is set.
     */
    public WarrantyAllBean() {
    }

    /**
     * Called by CREATOR; it must read values in exactly the order writeToParcel wrote them.
     */
    protected WarrantyAllBean(Parcel in) {
        this.goodsSupplyCode = in.readString();
        this.goodsCode = in.readString();
        this.warrantyPrice = in.readString();
        this.goodsType = in.readString();
        this.typeName = in.readString();
        this.totalRepair = in.readString();
        this.repairUnit = in.readString();
        this.timeLimit = in.readString();
        this.limitUnit = in.readString();
        this.saleType = in.readString();
        this.displayOrder = in.readString();
        this.sellPoint = in.readString();
        this.isTitle = in.readByte() != 0;
        this.isSelect = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild beans from a Parcel, and uses
     * newArray to make a typed array of the requested size.
     */
    public static final Creator<WarrantyAllBean> CREATOR = new Creator<WarrantyAllBean>() {
        @Override
        public WarrantyAllBean createFromParcel(Parcel source) {
            return new WarrantyAllBean(source);
        }

        @Override
        public WarrantyAllBean[] newArray(int size) {
            return new WarrantyAllBean[size];
        }
    };
}
