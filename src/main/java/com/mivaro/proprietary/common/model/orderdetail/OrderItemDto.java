/*
 * Holds one product line of an order: codes, names, prices, order and item numbers and several
 * flags, almost all as strings, plus optional modification details in a ModifyOrderItemDto. It
 * moves between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * sequence, and the protected constructor, reached through CREATOR, reads them back in exactly
 * that sequence. Two getters replace null with a default: getBusinessField1 returns an empty
 * string and getReceiveSignFlag returns "0". The other getters return the fields as stored.
 */
package com.mivaro.proprietary.common.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品项
 */
public class OrderItemDto implements Parcelable {

    /**
     * 商品编码
     */
    private String commdtyCode;
    /**
     * 商品名称
     */
    private String commdtyName;
    /**
     * 商品数量
     */
    private int quantiy;
    /**
     * 商品单价
     */
    private String unitPrice;
    /**
     * 运费
     */
    private String freight;

    /**
     * 状态
     */
    private String status;

    /**
     * 客户订单行号
     */
    private String b2cItemNo;

    /**
     * 平台订单行项号
     */
    private String omsItemNo;

    /**
     * 厂家配送标识
     */
    private String factorySend;

    /**
     * 全渠道订单号
     */
    private String gcOrderNo;

    /**
     * 全渠道订单行号
     */
    private String gcItemNo;

    /**
     * 供应商Code
     */
    private String supplierCode;

    /**
     * 首图URL
     */
    private String mainImageUrl;
    /**
     * 订单下单仓库
     */
    private String orderStorage;
    /**
     * 商品类型
     */
    private String cmmdtyTypeValue;

    /**
     * 标识商品是否为需审核的线下商品
     */
    private String isNeededReview;
    /**
     * 散称商品标识
     */
    private String cmmdtyFlag;

    /**
     * This is the only value that crosses the parcel through Java serialization instead of a
     * primitive Parcel write, so its class must stay Serializable.
     */
    private ModifyOrderItemDto modifyOrderItemDto;
    /**
     * 套装商品类型的标识
     */
    private String commodityType;
    /**
     * SPP 自送标识
     */
    private String supplierShipMode;
    /**
     * 商品物料号
     */
    private String materialCode;
    /**
     * 套装主商品sku编码
     */
    private String businessField1;
    /**
     * 无税单价
     */
    private String noTaxUnitPrice;

    /**
     * 是否可自主延期收货
     */
    private String receivingIntervalFlag;

    /**
     * 是否不可自主延期收货（0可以；1不可）
     * 默认为“0”
     */
    private String receiveSignFlag;


    /**
     * 是否可以延期收货
     */
    public void setReceivingIntervalFlag(String receivingIntervalFlag) {
        this.receivingIntervalFlag = receivingIntervalFlag;
    }

    public String getReceivingIntervalFlag() {
        return receivingIntervalFlag;
    }

    /**
     * Reads 27 values in the exact order and types that writeToParcel writes them: two strings,
     * the int quantiy, then 23 strings and the serialized modifyOrderItemDto. Adding, removing or
     * moving one value on either side shifts every later value.
     */
    protected OrderItemDto(Parcel in) {
        commdtyCode = in.readString();
        commdtyName = in.readString();
        // quantiy is the single int in the sequence. Reading it with any other Parcel method would
        // shift every later string.
        quantiy = in.readInt();
        unitPrice = in.readString();
        freight = in.readString();
        status = in.readString();
        b2cItemNo = in.readString();
        omsItemNo = in.readString();
        factorySend = in.readString();
        gcOrderNo = in.readString();
        gcItemNo = in.readString();
        supplierCode = in.readString();
        mainImageUrl = in.readString();
        orderStorage = in.readString();
        cmmdtyTypeValue = in.readString();
        isNeededReview = in.readString();
        cmmdtyFlag = in.readString();
        commodityType = in.readString();
        supplierShipMode = in.readString();
        materialCode = in.readString();
        // The raw field is read here, so a null written on the other side stays null. Only
        // getBusinessField1 turns it into "".
        businessField1 = in.readString();
        noTaxUnitPrice = in.readString();
        // credibleProductFlag and shopCode are declared lower in the class but come after
        // noTaxUnitPrice in both the read and write order. The parcel order must match, not the
        // declaration order.
        credibleProductFlag = in.readString();
        shopCode = in.readString();
        receivingIntervalFlag = in.readString();
        // This stays null if null was written. The "0" default exists only in getReceiveSignFlag.
        receiveSignFlag = in.readString();
        // readSerializable gives null when null was written. The cast throws ClassCastException if
        // the stream holds any other type.
        modifyOrderItemDto = (ModifyOrderItemDto) in.readSerializable();
    }

    public String getSupplierShipMode() {
        return supplierShipMode;
    }

    public void setSupplierShipMode(String supplierShipMode) {
        this.supplierShipMode = supplierShipMode;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getOrderStorage() {
        return orderStorage;
    }

    public void setOrderStorage(String orderStorage) {
        this.orderStorage = orderStorage;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public int getQuantiy() {
        return quantiy;
    }

    public void setQuantiy(int quantiy) {
        this.quantiy = quantiy;
    }

    /**
     * Prices and freight are kept as text. This class never parses them, so a blank or non-numeric
     * value passes through unchanged.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getB2cItemNo() {
        return b2cItemNo;
    }

    public void setB2cItemNo(String b2cItemNo) {
        this.b2cItemNo = b2cItemNo;
    }

    public String getOmsItemNo() {
        return omsItemNo;
    }

    public void setOmsItemNo(String omsItemNo) {
        this.omsItemNo = omsItemNo;
    }

    public String getFactorySend() {
        return factorySend;
    }

    public void setFactorySend(String factorySend) {
        this.factorySend = factorySend;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getCmmdtyTypeValue() {
        return cmmdtyTypeValue;
    }

    public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
        this.cmmdtyTypeValue = cmmdtyTypeValue;
    }

    public String getIsNeededReview() {
        return isNeededReview;
    }

    public void setIsNeededReview(String isNeededReview) {
        this.isNeededReview = isNeededReview;
    }

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    public ModifyOrderItemDto getModifyOrderItemDto() {
        return modifyOrderItemDto;
    }

    public void setModifyOrderItemDto(ModifyOrderItemDto modifyOrderItemDto) {
        this.modifyOrderItemDto = modifyOrderItemDto;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getBusinessField1() {
        // Callers never get null from this getter. For example, null returns "" and "SKU1" returns
        // "SKU1". An empty string stored in the field is returned as it is.
        if (null == businessField1) {
            return "";
        }
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getNoTaxUnitPrice() {
        return noTaxUnitPrice;
    }

    public void setNoTaxUnitPrice(String noTaxUnitPrice) {
        this.noTaxUnitPrice = noTaxUnitPrice;
    }

    /**
     * 可信商品标识
     */
    private String credibleProductFlag;

    public String getCredibleProductFlag() {
        return credibleProductFlag;
    }

    public void setCredibleProductFlag(String credibleProductFlag) {
        this.credibleProductFlag = credibleProductFlag;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * 供应商门店code
     */
    private String shopCode;

    /**
     * flags is ignored. Every field is written directly rather than through its getter, so the
     * defaults from getBusinessField1 and getReceiveSignFlag never reach the parcel, and null
     * fields cross as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commdtyCode);
        dest.writeString(commdtyName);
        // writeInt here pairs with readInt in the constructor. Changing either call alone
        // misaligns all later values.
        dest.writeInt(quantiy);
        dest.writeString(unitPrice);
        dest.writeString(freight);
        dest.writeString(status);
        dest.writeString(b2cItemNo);
        dest.writeString(omsItemNo);
        dest.writeString(factorySend);
        dest.writeString(gcOrderNo);
        dest.writeString(gcItemNo);
        dest.writeString(supplierCode);
        dest.writeString(mainImageUrl);
        dest.writeString(orderStorage);
        dest.writeString(cmmdtyTypeValue);
        dest.writeString(isNeededReview);
        dest.writeString(cmmdtyFlag);
        dest.writeString(commodityType);
        dest.writeString(supplierShipMode);
        dest.writeString(materialCode);
        dest.writeString(businessField1);
        dest.writeString(noTaxUnitPrice);
        dest.writeString(credibleProductFlag);
        dest.writeString(shopCode);
        dest.writeString(receivingIntervalFlag);
        dest.writeString(receiveSignFlag);
        // All three fields of ModifyOrderItemDto are strings, so its object graph serializes with
        // no further Serializable types. A null here is written as null.
        dest.writeSerializable(modifyOrderItemDto);
    }

    public String getReceiveSignFlag() {
        // A missing flag reads as "0", the default named in the field comment. For example, null
        // gives "0" and "1" gives "1". An empty string is not replaced.
        if (null == receiveSignFlag) {
            return "0";
        }

        return receiveSignFlag;
    }

    public void setReceiveSignFlag(String receiveSignFlag) {
        this.receiveSignFlag = receiveSignFlag;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unparcels, so
     * renaming it or making it non-static breaks reading.
     */
    public static final Creator<OrderItemDto> CREATOR = new Creator<OrderItemDto>() {
        @Override
        public OrderItemDto createFromParcel(Parcel in) {
            return new OrderItemDto(in);
        }

        @Override
        public OrderItemDto[] newArray(int size) {
            return new OrderItemDto[size];
        }
    };

    /**
     * Returning 0 declares that the flattened content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
