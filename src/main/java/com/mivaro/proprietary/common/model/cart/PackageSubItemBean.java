/*
 * Describes one sub-item of a package product in the cart: its position under the main item,
 * codes, quantity, prices, delivery and installation dates, selection state, nested status and
 * time objects, and attribute lists. It implements Parcelable so a sub-item can be passed between
 * Android components. writeToParcel and the Parcel constructor walk the same thirty-eight fields
 * in the same order, and CREATOR rebuilds instances from that stream. The other members are plain
 * getters and setters with no validation and no defaults beyond Java's zero, false and null.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.proprietary.common.model.order.CommodityTimeBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;

import java.util.List;

/**
 * 套包商品的小图片  bean 类
 */

public class PackageSubItemBean implements Parcelable {

    /**主商品的第几个子商品 */
    private int itemNo;
    /** 客户号 */
    private String custNo;
    /** 商品公司编码 */
    private String partNumber;
    /** 商品数量 */
    private int quantity;
    /** 商品未优惠总价  */
    private String webPrice;
    /** 商品苏宁金额 */
    private String prdAmount;
    /** 商品苏宁销售价 */
    private String snPrice;
    /** 收货城市 */
    private String recieverCity;
    /** 商品名 */
    private String cmmdtyName;
    /** 配送区域 */
    private String districtCode;
    /** 是否被选中 */
    private int isSelected;
    /** 商品的可售状态*/
    private CartHasSource itemStatus;
    /** 采购方式 */
    private boolean factorySend;
    /** 套包商品子商品类型 */
    private String itemProductType;
    /** 供应商编码 */
    private String supplierCode;
    /** 最后更新时间 */
    private String lastUpdate;
    /** 是不是最后一个子商品 */
    private int isLastSubItem;
    /** 最早安装日期 */
    private String earlestInstallDate;
    /** 最早到货日期 */
    private String earlestArrivalDate;
    /** 不可配送时间 */
    private String unableShipTime;
    /** 不可安装时间 */
    private String unableServerTime;
    /**'Y'表示需要安装
     'N'表示无需安装
    'B'表示需要安装，但不支持线上预约安装
     */
    private String needInstall;
    /** 无法安装时间 */
    private String installTime;
    /** 无法配送时间 */
    private String deliveryTime;
    /** 安装送货时间对象 */
    private CommodityTimeBean itemShipTime;
    /** 厂商电话 */
    private String facTel;
    /** 商品刀片 */
    private String providerFlag;
    /** 图片地址 */
    private String mainImageUrl;
    /** 税率 */
    private String taxRate;
    /** 属性参数 */
    private List<CharactorItemDto> charactorList;

    /** 套包商品是否支持安装(0-未支持安装,其他支持安装)*/
    private String noInstall;
    /** 增品线cluster属性 */
    private List<CartClusterItemDto> clusterInfoList;
    /**已选（0：未选中；1：已选中）*/
    private boolean selected;
    /**补充尺寸 0 小 1 中 2 大 3~9 xxs xs 2xl 3xl 4xl 5xl*/
    private String goodSize;
    /**料号*/
    private String materialCode;
    /** 商品未优惠苏宁价  */
    private String noTaxWebPrice;
    /** 商品未优惠总价  */
    private String noTaxPrdAmount;
    /**是否是可信商品 Y代表是，N代表否 */
    private String credibleProductFlag;

    public String getNoTaxWebPrice() {
        return noTaxWebPrice;
    }

    public void setNoTaxWebPrice(String noTaxWebPrice) {
        this.noTaxWebPrice = noTaxWebPrice;
    }

    public String getNoTaxPrdAmount() {
        return noTaxPrdAmount;
    }

    public void setNoTaxPrdAmount(String noTaxPrdAmount) {
        this.noTaxPrdAmount = noTaxPrdAmount;
    }

    /**
     * Returns the boolean field selected, not the int field isSelected, which is read through
     * getIsSelected; the two are stored and parcelled separately, and nothing here keeps them in
     * step.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the stored list as is; it stays null until a setter or the Parcel constructor fills
     * it, and it is null again after unparcelling if a null list was written.
     */
    public List<CartClusterItemDto> getClusterInfoList() {
        return clusterInfoList;
    }

    public void setClusterInfoList(List<CartClusterItemDto> clusterInfoList) {
        this.clusterInfoList = clusterInfoList;
    }

    public String getNoInstall() {
        return noInstall;
    }

    public void setNoInstall(String noInstall) {
        this.noInstall = noInstall;
    }

    /**
     * Like clusterInfoList, returned without a null guard.
     */
    public List<CharactorItemDto> getCharactorList() {
        return charactorList;
    }

    public void setCharactorList(List<CharactorItemDto> charactorList) {
        this.charactorList = charactorList;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    /**
     * Kept public alongside the protected Parcel constructor, which would otherwise remove Java's
     * implicit no-argument constructor.
     */
    public PackageSubItemBean() {
    }

    /**
     * Position of this sub-item under its main item; an int that is 0 when never set.
     */
    public int getItemNo() {
        return itemNo;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * An int count that defaults to 0; no lower or upper bound is enforced.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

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

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getRecieverCity() {
        return recieverCity;
    }

    public void setRecieverCity(String recieverCity) {
        this.recieverCity = recieverCity;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * Int selection state, separate from the boolean behind isSelected(); values pass through
     * without range checks.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * May be null; writeParcelable and readParcelable carry a null through the Parcel unchanged.
     */
    public CartHasSource getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(CartHasSource itemStatus) {
        this.itemStatus = itemStatus;
    }

    public boolean isFactorySend() {
        return factorySend;
    }

    public void setFactorySend(boolean factorySend) {
        this.factorySend = factorySend;
    }

    public String getItemProductType() {
        return itemProductType;
    }

    public void setItemProductType(String itemProductType) {
        this.itemProductType = itemProductType;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * An int marker rather than a boolean, stored and parcelled as given.
     */
    public int getIsLastSubItem() {
        return isLastSubItem;
    }

    public void setIsLastSubItem(int isLastSubItem) {
        this.isLastSubItem = isLastSubItem;
    }

    public String getEarlestInstallDate() {
        return earlestInstallDate;
    }

    public void setEarlestInstallDate(String earlestInstallDate) {
        this.earlestInstallDate = earlestInstallDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getUnableServerTime() {
        return unableServerTime;
    }

    public void setUnableServerTime(String unableServerTime) {
        this.unableServerTime = unableServerTime;
    }

    public String getUnableShipTime() {
        return unableShipTime;
    }

    public void setUnableShipTime(String unableShipTime) {
        this.unableShipTime = unableShipTime;
    }

    public String getEarlestArrivalDate() {
        return earlestArrivalDate;
    }

    public void setEarlestArrivalDate(String earlestArrivalDate) {
        this.earlestArrivalDate = earlestArrivalDate;
    }

    /**
     * The letter code is not validated, so any other string is stored as is.
     */
    public String getNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(String needInstall) {
        this.needInstall = needInstall;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }


    /**
     * Nested object, parcelled with its own class loader; the getter shares the reference passed
     * to the setter.
     */
    public CommodityTimeBean getItemShipTime() {
        return itemShipTime;
    }

    public void setItemShipTime(CommodityTimeBean itemShipTime) {
        this.itemShipTime = itemShipTime;
    }

    public String getFacTel() {
        return facTel;
    }

    public void setFacTel(String facTel) {
        this.facTel = facTel;
    }

    public String getProviderFlag() {
        return providerFlag;
    }

    public void setProviderFlag(String providerFlag) {
        this.providerFlag = providerFlag;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Size code kept as a String; no mapping from code to label is done in this class.
     */
    public String getGoodSize() {
        return goodSize;
    }

    public void setGoodSize(String goodSize) {
        this.goodSize = goodSize;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCredibleProductFlag() {
        return credibleProductFlag;
    }

    public void setCredibleProductFlag(String credibleProductFlag) {
        this.credibleProductFlag = credibleProductFlag;
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them: ints with readInt, strings
     * with readString, booleans as a byte, nested objects with readParcelable, and lists with
     * createTypedArrayList. Any field added, removed or moved must change in both places at the
     * same position, or every later value is read into the wrong field.
     */
    protected PackageSubItemBean(Parcel in) {
        itemNo = in.readInt();
        custNo = in.readString();
        partNumber = in.readString();
        quantity = in.readInt();
        webPrice = in.readString();
        prdAmount = in.readString();
        snPrice = in.readString();
        recieverCity = in.readString();
        cmmdtyName = in.readString();
        districtCode = in.readString();
        isSelected = in.readInt();
        // readParcelable first reads the class name written by writeParcelable and resolves it
        // with the given class loader; passing CartHasSource's loader lets the app class be found,
        // and a null written value reads back as null.
        itemStatus = in.readParcelable(CartHasSource.class.getClassLoader());
        // Decodes the byte written in writeToParcel: any non-zero value is true, so 1 becomes true
        // and 0 becomes false.
        factorySend = in.readByte() != 0;
        itemProductType = in.readString();
        supplierCode = in.readString();
        lastUpdate = in.readString();
        isLastSubItem = in.readInt();
        earlestInstallDate = in.readString();
        earlestArrivalDate = in.readString();
        unableShipTime = in.readString();
        unableServerTime = in.readString();
        needInstall = in.readString();
        installTime = in.readString();
        deliveryTime = in.readString();
        itemShipTime = in.readParcelable(CommodityTimeBean.class.getClassLoader());
        facTel = in.readString();
        providerFlag = in.readString();
        mainImageUrl = in.readString();
        taxRate = in.readString();
        // Uses CharactorItemDto.CREATOR to rebuild each element; a list written as null comes back
        // null, and an empty one comes back as an empty ArrayList.
        charactorList = in.createTypedArrayList(CharactorItemDto.CREATOR);
        noInstall = in.readString();
        clusterInfoList = in.createTypedArrayList(CartClusterItemDto.CREATOR);
        // Same byte-to-boolean decoding as factorySend, written in ternary form.
        selected = in.readByte()==0?false:true;
        goodSize = in.readString();
        materialCode = in.readString();
        noTaxWebPrice = in.readString();
        noTaxPrdAmount = in.readString();
        credibleProductFlag = in.readString();
    }

    /**
     * Must be public, static, final and named CREATOR for the Parcelable framework to find it.
     */
    public static final Creator<PackageSubItemBean> CREATOR = new Creator<PackageSubItemBean>() {
        @Override
        public PackageSubItemBean createFromParcel(Parcel in) {
            return new PackageSubItemBean(in);
        }

        @Override
        public PackageSubItemBean[] newArray(int size) {
            // Array slots start as null.
            return new PackageSubItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the stream layout read by the Parcel constructor above; keep
        // the two sequences aligned field for field.
        dest.writeInt(itemNo);
        dest.writeString(custNo);
        dest.writeString(partNumber);
        dest.writeInt(quantity);
        dest.writeString(webPrice);
        dest.writeString(prdAmount);
        dest.writeString(snPrice);
        dest.writeString(recieverCity);
        dest.writeString(cmmdtyName);
        dest.writeString(districtCode);
        dest.writeInt(isSelected);
        // flags are handed to the nested object unchanged; a null value is written as a null class
        // name.
        dest.writeParcelable(itemStatus, flags);
        // Booleans go in as one byte, 1 or 0, which the constructor turns back into a boolean with
        // a non-zero test.
        dest.writeByte((byte) (factorySend ? 1 : 0));
        dest.writeString(itemProductType);
        dest.writeString(supplierCode);
        dest.writeString(lastUpdate);
        dest.writeInt(isLastSubItem);
        dest.writeString(earlestInstallDate);
        dest.writeString(earlestArrivalDate);
        dest.writeString(unableShipTime);
        dest.writeString(unableServerTime);
        dest.writeString(needInstall);
        dest.writeString(installTime);
        dest.writeString(deliveryTime);
        dest.writeParcelable(itemShipTime, flags);
        dest.writeString(facTel);
        dest.writeString(providerFlag);
        dest.writeString(mainImageUrl);
        dest.writeString(taxRate);
        // writeTypedList writes the element count, or -1 for a null list, then each element's own
        // fields; createTypedArrayList reads it back in the same shape.
        dest.writeTypedList(charactorList);
        dest.writeString(noInstall);
        // Same list encoding for cluster entries, read back with CartClusterItemDto.CREATOR.
        dest.writeTypedList(clusterInfoList);
        dest.writeByte((byte)(selected?1:0));
        dest.writeString(goodSize);
        dest.writeString(materialCode);
        dest.writeString(noTaxWebPrice);
        dest.writeString(noTaxPrdAmount);
        // Last field of the stream; a new field appended after this must also be read last in the
        // constructor.
        dest.writeString(credibleProductFlag);
    }
}
