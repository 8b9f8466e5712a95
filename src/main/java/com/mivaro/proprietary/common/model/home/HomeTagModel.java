/*
 * Describes one element of a home-page CMS floor: display text and colour, link type and URL,
 * product and vendor codes, prices, image URLs and two boolean states. Most fields are public and
 * also have getters and setters, so callers may use either. mainImageUrl, productPic and
 * productSpecialFlag are private and go only through their accessors. The class is Parcelable and
 * is nested inside HomeModelContents, whose lists and recommended item are parcelled through this
 * class's writeToParcel and CREATOR. Its parcel layout is a fixed sequence of 27 values that the
 * write method and the Parcel constructor must both follow.
 */
package com.mivaro.proprietary.common.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：首页CMS活动标签数据
 *
 */

public class HomeTagModel implements Parcelable {

    /**
     * Because each setter only assigns, writing a public field directly and calling its setter
     * have the same effect.
     */
    public String color;
    public String elementDesc;
    public String elementName;
    /**
     * elementType, linkType, modelFullId and sequence are ints, so an unset value reads as 0
     * rather than null.
     */
    public int elementType;
    public int linkType;
    public String linkUrl;
    public int modelFullId;
    public int sequence;
    public String trickPoint;
    public String inputkey;
    public String itemPrice;
    public String partnumber;
    public String picUrl;
    public String productId;
    public String productUrl;
    public String shopPicUrl;
    public String shopType;
    public String vendorCode;
    public String wpelementDesc;
    public String snPrice;
    public String cmmdtyCode;
    public String cmmdtyType;
    /**
     * These three are private and are reachable only through their getters and setters.
     */
    private String mainImageUrl;
    private String productPic; //商品主图地址
    private String productSpecialFlag; // 0表示普通商品 ；1表示置换商品
    /**
     * Both booleans default to false and are parcelled as one byte each.
     */
    public boolean hasInPool;
    public boolean hotSaleState;

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductSpecialFlag() {
        return productSpecialFlag;
    }

    public void setProductSpecialFlag(String productSpecialFlag) {
        this.productSpecialFlag = productSpecialFlag;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    /**
     * This getter and the direct hasInPool field return the same value.
     */
    public boolean isHasInPool() {
        return hasInPool;
    }

    public void setHasInPool(boolean hasInPool) {
        this.hasInPool = hasInPool;
    }

    public boolean isHotSaleState() {
        return hotSaleState;
    }

    public void setHotSaleState(boolean hotSaleState) {
        this.hotSaleState = hotSaleState;
    }

    /**
     * Leaves ints at 0, strings null and both booleans false.
     */
    public HomeTagModel() {
    }


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getElementDesc() {
        return elementDesc;
    }

    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getModelFullId() {
        return modelFullId;
    }

    public void setModelFullId(int modelFullId) {
        this.modelFullId = modelFullId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }

    public String getInputkey() {
        return inputkey;
    }

    public void setInputkey(String inputkey) {
        this.inputkey = inputkey;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getPartnumber() {
        return partnumber;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getWpelementDesc() {
        return wpelementDesc;
    }

    public void setWpelementDesc(String wpelementDesc) {
        this.wpelementDesc = wpelementDesc;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyType() {
        return cmmdtyType;
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 fields. The order does not follow the field declarations: cmmdtyCode and
     * cmmdtyType come last, after the two boolean bytes, and the constructor mirrors that.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.elementDesc);
        dest.writeString(this.elementName);
        dest.writeInt(this.elementType);
        dest.writeInt(this.linkType);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.modelFullId);
        dest.writeInt(this.sequence);
        dest.writeString(this.trickPoint);
        dest.writeString(this.inputkey);
        dest.writeString(this.itemPrice);
        dest.writeString(this.partnumber);
        dest.writeString(this.picUrl);
        dest.writeString(this.productId);
        dest.writeString(this.productUrl);
        dest.writeString(this.shopPicUrl);
        dest.writeString(this.shopType);
        dest.writeString(this.vendorCode);
        dest.writeString(this.wpelementDesc);
        dest.writeString(this.snPrice);
        dest.writeString(this.mainImageUrl);
        dest.writeString(this.productPic);
        dest.writeString(this.productSpecialFlag);
        // One byte per boolean: 1 for true, 0 for false.
        dest.writeByte(this.hasInPool ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hotSaleState ? (byte) 1 : (byte) 0);
        // These two strings sit at the end of the layout, so the constructor reads them after the
        // two boolean bytes.
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.cmmdtyType);
    }

    /**
     * Reads the 27 values in the same sequence writeToParcel uses. Reordering either side makes
     * each later read take bytes that belong to another field.
     */
    protected HomeTagModel(Parcel in) {
        this.color = in.readString();
        this.elementDesc = in.readString();
        this.elementName = in.readString();
        this.elementType = in.readInt();
        this.linkType = in.readInt();
        this.linkUrl = in.readString();
        this.modelFullId = in.readInt();
        this.sequence = in.readInt();
        this.trickPoint = in.readString();
        this.inputkey = in.readString();
        this.itemPrice = in.readString();
        this.partnumber = in.readString();
        this.picUrl = in.readString();
        this.productId = in.readString();
        this.productUrl = in.readString();
        this.shopPicUrl = in.readString();
        this.shopType = in.readString();
        this.vendorCode = in.readString();
        this.wpelementDesc = in.readString();
        this.snPrice = in.readString();
        this.mainImageUrl = in.readString();
        this.productPic = in.readString();
        this.productSpecialFlag = in.readString();
        // Any nonzero byte is read as true.
        this.hasInPool = in.readByte() != 0;
        this.hotSaleState = in.readByte() != 0;
        this.cmmdtyCode = in.readString();
        this.cmmdtyType = in.readString();
    }

    /**
     * HomeModelContents uses this through createTypedArrayList to rebuild its tag lists; the
     * Android framework requires the name CREATOR. newArray only allocates an array of nulls.
     */
    public static final Creator<HomeTagModel> CREATOR = new Creator<HomeTagModel>() {
        @Override
        public HomeTagModel createFromParcel(Parcel source) {
            return new HomeTagModel(source);
        }

        @Override
        public HomeTagModel[] newArray(int size) {
            return new HomeTagModel[size];
        }
    };
}
