/*
 * Carries the order-confirmation data for the goods being bought: a success flag and message, the
 * product list, counts, shipping and freight strings, the three money totals as text, invoice
 * support flags and an optional pre-order error. Apart from toString and the Parcel code, the
 * class only stores and returns values, and no totals are computed here. It travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must list the same
 * nineteen values in the same order, with the product list using CartProductBean's own CREATOR and
 * the error object using Java serialization.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.proprietary.common.model.cart.CartProductBean;

import java.util.List;

/**
 * 确认订单中商品相关信息实体
 */
public class OrderCommodityBean implements Parcelable {

    private String successFlag;
    private String errorMsg;
    private boolean isFreeShipping;
    private boolean supportElectronicInvoice;//是否支持电子发票
    private List<CartProductBean> productInfoList;
    private int amount;
    private int itemsSize;
    private boolean hasSavedInfo;
    // 清除购物车和清除商品信息的标记
    private boolean discountFlag;
    private String shipFree;//	是否包含虚拟商品。（Y表示包含虚拟商品，N表示不包含虚拟商品）
    private String freightRuleSwitch;//运费规则开关
    private String basicFare;//首件运费
    private String continuedFare;//续件运费
    /**
     * The money totals are kept as the text received. Callers that add or compare them must parse
     * them first.
     */
    private String totalOrderAmt;//总费用
    private String totalPromoteAmt;//优惠总金额
    private String totalProductAmt;//商品总金额
    private boolean supportPersonEleInvoice;//是否支持个人电子发票
    /**
     * Stays null unless set. It is written through Java serialization, so it and every object it
     * holds must be Serializable for writeToParcel to succeed.
     */
    private OrderErrorDto orderErrorDto;//预下单报错的信息
    private String showTwcode;


    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public OrderErrorDto getOrderErrorDto() {
        return orderErrorDto;
    }

    public void setOrderErrorDto(OrderErrorDto orderErrorDto) {
        this.orderErrorDto = orderErrorDto;
    }

    /**
     * Protected, so outside this package only subclasses can create an empty instance. All fields
     * start as null, false or 0.
     */
    protected OrderCommodityBean() {
    }

    public String getFreightRuleSwitch() {
        return freightRuleSwitch;
    }

    public void setFreightRuleSwitch(String freightRuleSwitch) {
        this.freightRuleSwitch = freightRuleSwitch;
    }

    public String getBasicFare() {
        return basicFare;
    }

    public void setBasicFare(String basicFare) {
        this.basicFare = basicFare;
    }

    public String getContinuedFare() {
        return continuedFare;
    }

    public void setContinuedFare(String continuedFare) {
        this.continuedFare = continuedFare;
    }

    public boolean isSupportPersonEleInvoice() {
        return supportPersonEleInvoice;
    }

    public void setSupportPersonEleInvoice(boolean supportPersonEleInvoice) {
        this.supportPersonEleInvoice = supportPersonEleInvoice;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean and in any
     * later parceling.
     */
    public List<CartProductBean> getProductInfoList() {
        return productInfoList;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getItemsSize() {
        return itemsSize;
    }

    public void setItemsSize(int itemsSize) {
        this.itemsSize = itemsSize;
    }

    public boolean isHasSavedInfo() {
        return hasSavedInfo;
    }

    public void setHasSavedInfo(boolean hasSavedInfo) {
        this.hasSavedInfo = hasSavedInfo;
    }

    public void setProductInfoList(List<CartProductBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public String getShipFree() {
        return shipFree;
    }

    public void setShipFree(String shipFree) {
        this.shipFree = shipFree;
    }

    public String getTotalOrderAmt() {
        return totalOrderAmt;
    }

    public void setTotalOrderAmt(String totalOrderAmt) {
        this.totalOrderAmt = totalOrderAmt;
    }

    public String getTotalPromoteAmt() {
        return totalPromoteAmt;
    }

    public void setTotalPromoteAmt(String totalPromoteAmt) {
        this.totalPromoteAmt = totalPromoteAmt;
    }

    public String getTotalProductAmt() {
        return totalProductAmt;
    }

    public void setTotalProductAmt(String totalProductAmt) {
        this.totalProductAmt = totalProductAmt;
    }

    public boolean isSupportElectronicInvoice() {
        return supportElectronicInvoice;
    }

    public void setSupportElectronicInvoice(boolean supportElectronicInvoice) {
        this.supportElectronicInvoice = supportElectronicInvoice;
    }

    public String getShowTwcode() {
        return showTwcode;
    }

    public void setShowTwcode(String showTwcode) {
        this.showTwcode = showTwcode;
    }

    @Override
    public String toString() {
        // Leaves out the product list, the freight fields, orderErrorDto, discountFlag and
        // showTwcode, so log output built from it does not show them.
        return "OrderCommodityBean{" +
                "successFlag='" + successFlag + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", isFreeShipping=" + isFreeShipping +
                ", supportElectronicInvoice=" + supportElectronicInvoice +
                ", amount=" + amount +
                ", itemsSize=" + itemsSize +
                ", hasSavedInfo=" + hasSavedInfo +
                ", shipFree='" + shipFree + '\'' +
                ", totalOrderAmt='" + totalOrderAmt + '\'' +
                ", totalPromoteAmt='" + totalPromoteAmt + '\'' +
                ", totalProductAmt='" + totalProductAmt + '\'' +
                ", supportPersonEleInvoice=" + supportPersonEleInvoice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte. A
     * new field must go at the same position here and in the Parcel constructor, or every later
     * value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.successFlag);
        dest.writeString(this.errorMsg);
        dest.writeByte(this.isFreeShipping ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportElectronicInvoice ? (byte) 1 : (byte) 0);
        // writeTypedList records the list length before the items and writes a marker for null, so
        // a null productInfoList comes back as null rather than as an empty list.
        dest.writeTypedList(this.productInfoList);
        dest.writeInt(this.amount);
        dest.writeInt(this.itemsSize);
        dest.writeByte(this.hasSavedInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.shipFree);
        dest.writeString(this.freightRuleSwitch);
        dest.writeString(this.basicFare);
        dest.writeString(this.continuedFare);
        dest.writeString(this.totalOrderAmt);
        dest.writeString(this.totalPromoteAmt);
        dest.writeString(this.totalProductAmt);
        dest.writeByte(this.supportPersonEleInvoice ? (byte) 1 : (byte) 0);
        // writeSerializable accepts null, so a bean without an error round-trips with
        // orderErrorDto still null.
        dest.writeSerializable(this.orderErrorDto);
        dest.writeByte(this.discountFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.showTwcode);
    }

    protected OrderCommodityBean(Parcel in) {
        this.successFlag = in.readString();
        this.errorMsg = in.readString();
        this.isFreeShipping = in.readByte() != 0;
        this.supportElectronicInvoice = in.readByte() != 0;
        // CartProductBean.CREATOR rebuilds each element, so that type must write and read its own
        // fields in matching order.
        this.productInfoList = in.createTypedArrayList(CartProductBean.CREATOR);
        this.amount = in.readInt();
        this.itemsSize = in.readInt();
        this.hasSavedInfo = in.readByte() != 0;
        this.shipFree = in.readString();
        this.freightRuleSwitch = in.readString();
        this.basicFare = in.readString();
        this.continuedFare = in.readString();
        this.totalOrderAmt = in.readString();
        this.totalPromoteAmt = in.readString();
        this.totalProductAmt = in.readString();
        this.supportPersonEleInvoice = in.readByte() != 0;
        // The cast assumes the serialized object was an OrderErrorDto. That holds as long as
        // writeToParcel is the only writer of this slot.
        this.orderErrorDto = (OrderErrorDto) in.readSerializable();
        this.discountFlag = in.readByte() != 0;
        this.showTwcode = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the bean, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<OrderCommodityBean> CREATOR = new Creator<OrderCommodityBean>() {
        @Override
        public OrderCommodityBean createFromParcel(Parcel source) {
            return new OrderCommodityBean(source);
        }

        @Override
        public OrderCommodityBean[] newArray(int size) {
            return new OrderCommodityBean[size];
        }
    };
}
