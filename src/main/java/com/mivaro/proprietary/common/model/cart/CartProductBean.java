/*
 * Holds one shopping-cart line item as a mutable Android Parcelable bean: codes, price and amount
 * strings, quantity, delivery and install timing, warranty, activity and package data. Callers
 * fill it through setters or the no-arg constructor and read it back through getters. It crosses
 * Activity or process boundaries by writeToParcel on the sending side and CREATOR, which calls the
 * Parcel constructor, on the receiving side. A Parcel carries no field names, so those two methods
 * must write and read the same fields in the same order. The virtual-product answer is computed
 * from the commodity type code.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.proprietary.common.model.order.CommodityTimeBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车中商品信息
 */
public class CartProductBean implements Parcelable {
    private int itemNo;                //行号
    private String custNo;                //商品编码
    private String partNumber;                //sku
    private int quantity;                //购买数量
    private String webPrice;                //单价
    private String prdAmount;            //商品总金额
    private String snPrice;
    private String recieverCity;
    private String cmmdtyName;            //商品名称
    private String districtCode;        //地区编码
    /**
     * Kept as an int, not a boolean, and parceled with writeInt/readInt, so any integer value
     * survives a round trip unchanged.
     */
    private int isSelected;                //是否选择
    /**
     * Nested Parcelable; it is written with writeParcelable, which also records its class, so the
     * reader needs a class loader that can see CartHasSource.
     */
    private CartHasSource itemStatus;
    private boolean factorySend;
    private String itemProductType;
    private String supplierCode;        //供应商
    private String installTime;            //安装时间
    private String deliveryTime;        //提货时间
    private String outStorageTime;        //出库时间
    private String deliveryRegionCode;
    private String earlestArrivalDate;    //最早到货日期
    private String earlestInstallDate;    //最早安装日期
    private String unableShipTime;        //不能送货时间
    private String unableServerTime;    //不能安装时间
    private String needInstall;            //是否需要安装
    private String facTel;                //安询电话
    private String lastUpdate;

    /**
     * Nested Parcelable carrying the item's ship-time data; parceled the same way as itemStatus,
     * by writeParcelable and readParcelable with its own class loader.
     */
    private CommodityTimeBean itemShipTime;

    private String shipFree;//是否包邮
    /**
     * A null list is written by writeTypedList as a -1 count, and createTypedArrayList turns that
     * back into null, so null and empty stay distinct after a round trip.
     */
    private List<PackageSubItemBean> subItems;//子商品
    private String supplierName;//店铺名称
    private boolean cartNoData;
    /**
     * Plain int with no default, so it is 0 until set; it is parceled right after cartNoData.
     */
    private int lastQuan;
    private String warrantyParentCode;//父商品code

    /**
     * Parceled as a typed list through CartWarrantyBean.CREATOR, so every element must be a
     * CartWarrantyBean for the reader to rebuild it.
     */
    private List<CartWarrantyBean> warrantyList;
    /**
     * Parcel has no direct typed-map call here, so writeToParcel writes the entry count and then
     * each key followed by its typed list, and the Parcel constructor rebuilds a HashMap from that
     * sequence.
     */
    private Map<String, List<WarrantyAllBean>> warrantyAll;

    private String providerFlag;
    private String combinationCode;
    private String mainImageUrl;
    private String taxRate;
    private String cmmdtyFlag;
    /**
     * These two codes are the only values isVirtualProduct() checks for.
     */
    private String cmmdtyType;//ZSRV、ZSRW --- 虚拟类商品
    private String stockStatus;
    private String arrivalDate;

    private String noInstall;//不支持安装标识

    private String nmpsActivityId;//活动id
    private boolean isActivityDoing;//是否正在参与活动
    private String gbBeginDate;//活动开始时间
    private String gbEndDate;//活动结束时间
    private String remanentQty;//活动剩余库存
    private String startCuont;//起购量
    private String availableQty;//可购数/限购数
    private String goodSize;//尺码

    private List<CartClusterItemDto> clusterInfoList;//组合数据
    /**
     * Written to and read from the parcel, but isVirtualProduct() derives its result from
     * cmmdtyType, so a value set here is not what that getter returns.
     */
    private boolean isVirtualProduct;
    private List<CharactorItemDto> charactorList;
    /**
     * Objects built with the no-arg constructor start at 1; the Parcel constructor overwrites it
     * with whatever int was written, so a parceled 0 stays 0.
     */
    private int startAmount = 1;//起购量
    /**
     * Not written by writeToParcel or read back by the Parcel constructor, so a copy rebuilt from
     * a Parcel always reports false here whatever the sender held.
     */
    private boolean isChangePackages = false;
    private String materialCode;//EC商品码

    private String noTaxWebPrice;//未含税单价
    private String noTaxPrdAmount;//未含税商品合计金额

    private String credibleProductFlag;//可信赖商品标识

    private String warehouseTag;

    private String supplierShipMode;//发货方式

    private String businessField1;

    public String getBusinessField1() {
        return businessField1;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public boolean isChangePackages() {
        return isChangePackages;
    }

    public void setChangePackages(boolean changePackages) {
        isChangePackages = changePackages;
    }

    public int getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(int startAmount) {
        this.startAmount = startAmount;
    }

    public List<CartClusterItemDto> getClusterInfoList() {
        return clusterInfoList;
    }

    public void setClusterInfoList(List<CartClusterItemDto> clusterInfoList) {
        this.clusterInfoList = clusterInfoList;
    }

    public String getGoodSize() {
        return goodSize;
    }

    public void setGoodSize(String goodSize) {
        this.goodSize = goodSize;
    }

    public String getNmpsActivityId() {
        return nmpsActivityId;
    }

    public void setNmpsActivityId(String nmpsActivityId) {
        this.nmpsActivityId = nmpsActivityId;
    }

    public boolean isActivityDoing() {
        return isActivityDoing;
    }

    public void setActivityDoing(boolean activityDoing) {
        isActivityDoing = activityDoing;
    }

    public String getGbBeginDate() {
        return gbBeginDate;
    }

    public void setGbBeginDate(String gbBeginDate) {
        this.gbBeginDate = gbBeginDate;
    }

    public String getGbEndDate() {
        return gbEndDate;
    }

    public void setGbEndDate(String gbEndDate) {
        this.gbEndDate = gbEndDate;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getStartCuont() {
        return startCuont;
    }

    public void setStartCuont(String startCuont) {
        this.startCuont = startCuont;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    /**
     * Stores the flag that is parceled. It has no effect on isVirtualProduct(), which reads
     * cmmdtyType.
     */
    public void setVirtualProduct(boolean virtualProduct) {
        isVirtualProduct = virtualProduct;
    }

    /**
     * Returns true only when cmmdtyType is exactly "ZSRV" or "ZSRW", case-sensitive. A null
     * cmmdtyType gives false, because the literal's equals call handles null. For example "ZSRW"
     * gives true, while "zsrw" or "ZSRX" gives false.
     */
    public boolean isVirtualProduct() {
        if ("ZSRV".equals(cmmdtyType) || "ZSRW".equals(cmmdtyType)) {//虚拟商品
            return true;
        }
        return false;
    }

    public String getNoInstall() {
        return noInstall;
    }

    public void setNoInstall(String noInstall) {
        this.noInstall = noInstall;
    }

    public String getCmmdtyType() {
        return cmmdtyType;
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    /**
     * Static accessor for the same CREATOR instance, for callers that prefer a getter to the
     * public field.
     */
    public static Creator<CartProductBean> getCREATOR() {
        return CREATOR;
    }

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

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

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

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getOutStorageTime() {
        return outStorageTime;
    }

    public void setOutStorageTime(String outStorageTime) {
        this.outStorageTime = outStorageTime;
    }

    public String getDeliveryRegionCode() {
        return deliveryRegionCode;
    }

    public void setDeliveryRegionCode(String deliveryRegionCode) {
        this.deliveryRegionCode = deliveryRegionCode;
    }

    public String getEarlestArrivalDate() {
        return earlestArrivalDate;
    }

    public void setEarlestArrivalDate(String earlestArrivalDate) {
        this.earlestArrivalDate = earlestArrivalDate;
    }

    public String getEarlestInstallDate() {
        return earlestInstallDate;
    }

    public void setEarlestInstallDate(String earlestInstallDate) {
        this.earlestInstallDate = earlestInstallDate;
    }

    public String getUnableShipTime() {
        return unableShipTime;
    }

    public void setUnableShipTime(String unableShipTime) {
        this.unableShipTime = unableShipTime;
    }

    public String getUnableServerTime() {
        return unableServerTime;
    }

    public void setUnableServerTime(String unableServerTime) {
        this.unableServerTime = unableServerTime;
    }

    public String getNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(String needInstall) {
        this.needInstall = needInstall;
    }

    public String getFacTel() {
        return facTel;
    }

    public void setFacTel(String facTel) {
        this.facTel = facTel;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public CommodityTimeBean getItemShipTime() {
        return itemShipTime;
    }

    public void setItemShipTime(CommodityTimeBean itemShipTime) {
        this.itemShipTime = itemShipTime;
    }

    public String getShipFree() {
        return shipFree;
    }

    public void setShipFree(String shipFree) {
        this.shipFree = shipFree;
    }

    public List<PackageSubItemBean> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<PackageSubItemBean> subItems) {
        this.subItems = subItems;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public boolean isCartNoData() {
        return cartNoData;
    }

    public void setCartNoData(boolean cartNoData) {
        this.cartNoData = cartNoData;
    }

    public int getLastQuan() {
        return lastQuan;
    }

    public void setLastQuan(int lastQuan) {
        this.lastQuan = lastQuan;
    }

    public String getWarrantyParentCode() {
        return warrantyParentCode;
    }

    public void setWarrantyParentCode(String warrantyParentCode) {
        this.warrantyParentCode = warrantyParentCode;
    }

    public List<CartWarrantyBean> getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(List<CartWarrantyBean> warrantyList) {
        this.warrantyList = warrantyList;
    }

    public Map<String, List<WarrantyAllBean>> getWarrantyAll() {
        return warrantyAll;
    }

    public void setWarrantyAll(Map<String, List<WarrantyAllBean>> warrantyAll) {
        this.warrantyAll = warrantyAll;
    }

    public String getProviderFlag() {
        return providerFlag;
    }

    public void setProviderFlag(String providerFlag) {
        this.providerFlag = providerFlag;
    }

    public String getCombinationCode() {
        return combinationCode;
    }

    public void setCombinationCode(String combinationCode) {
        this.combinationCode = combinationCode;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getSupplierShipMode() {
        return supplierShipMode;
    }

    public void setSupplierShipMode(String supplierShipMode) {
        this.supplierShipMode = supplierShipMode;
    }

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

    public String getCredibleProductFlag() {
        return credibleProductFlag;
    }

    public void setCredibleProductFlag(String credibleProductFlag) {
        this.credibleProductFlag = credibleProductFlag;
    }

    /**
     * Builds a debug string with String concatenation; null fields print as "null", and lists, the
     * map and nested beans print through their own toString. Fields absent from this list are
     * still carried by the parcel methods.
     */
    @Override
    public String toString() {
        return "CartProductBean{" +
                "itemNo=" + itemNo +
                ", custNo='" + custNo + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", quantity=" + quantity +
                ", webPrice='" + webPrice + '\'' +
                ", prdAmount='" + prdAmount + '\'' +
                ", snPrice='" + snPrice + '\'' +
                ", recieverCity='" + recieverCity + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", isSelected=" + isSelected +
                ", itemStatus=" + itemStatus +
                ", factorySend=" + factorySend +
                ", itemProductType='" + itemProductType + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", installTime='" + installTime + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", outStorageTime='" + outStorageTime + '\'' +
                ", deliveryRegionCode='" + deliveryRegionCode + '\'' +
                ", earlestArrivalDate='" + earlestArrivalDate + '\'' +
                ", earlestInstallDate='" + earlestInstallDate + '\'' +
                ", unableShipTime='" + unableShipTime + '\'' +
                ", unableServerTime='" + unableServerTime + '\'' +
                ", needInstall='" + needInstall + '\'' +
                ", facTel='" + facTel + '\'' +
                ", lastUpdate='" + lastUpdate + '\'' +
                ", itemShipTime=" + itemShipTime +
                ", shipFree='" + shipFree + '\'' +
                ", subItems=" + subItems +
                ", supplierName='" + supplierName + '\'' +
                ", cartNoData=" + cartNoData +
                ", lastQuan=" + lastQuan +
                ", warrantyParentCode='" + warrantyParentCode + '\'' +
                ", warrantyList=" + warrantyList +
                ", warrantyAll=" + warrantyAll +
                ", providerFlag='" + providerFlag + '\'' +
                ", combinationCode='" + combinationCode + '\'' +
                ", mainImageUrl='" + mainImageUrl + '\'' +
                ", taxRate='" + taxRate + '\'' +
                ", charactorList=" + charactorList +
                ", cmmdtyType='" + cmmdtyType + '\'' +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                ", goodSize='" + goodSize + '\'' +
                ", supplierShipMode='" + supplierShipMode + '\'' +
                ", warehouseTag='" + warehouseTag + '\'' +
                '}';
    }

    /**
     * Leaves every field at its Java default except startAmount (1) and isChangePackages (false);
     * the caller fills the rest through setters.
     */
    public CartProductBean() {
    }

    /**
     * Called only from CREATOR.createFromParcel, and it must consume values in exactly the order
     * writeToParcel produced them. Inserting, removing or reordering one read shifts every later
     * field, and reads then return wrong or garbled data. When adding a field, append it at the
     * same place in both methods.
     */
    protected CartProductBean(Parcel in) {
        // Comes first because writeToParcel writes it first, not in declaration order.
        supplierShipMode = in.readString();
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
        // The class loader lets the Parcel find CartHasSource when it instantiates the stored
        // class; readParcelable returns null if null was written.
        itemStatus = in.readParcelable(CartHasSource.class.getClassLoader());
        // Booleans travel as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        factorySend = in.readByte() != 0;
        itemProductType = in.readString();
        supplierCode = in.readString();
        installTime = in.readString();
        deliveryTime = in.readString();
        outStorageTime = in.readString();
        deliveryRegionCode = in.readString();
        earlestArrivalDate = in.readString();
        earlestInstallDate = in.readString();
        unableShipTime = in.readString();
        unableServerTime = in.readString();
        needInstall = in.readString();
        facTel = in.readString();
        lastUpdate = in.readString();
        itemShipTime = in.readParcelable(CommodityTimeBean.class.getClassLoader());
        shipFree = in.readString();
        // Reads the count written by writeTypedList, then builds each element with
        // PackageSubItemBean.CREATOR; a count of -1 yields null.
        subItems = in.createTypedArrayList(PackageSubItemBean.CREATOR);
        supplierName = in.readString();
        cartNoData = in.readByte() != 0;
        lastQuan = in.readInt();
        warrantyParentCode = in.readString();
        warrantyList = in.createTypedArrayList(CartWarrantyBean.CREATOR);
        // Entry count written by writeToParcel; 0 both when the sender's map was empty and when it
        // was null, so the receiver never sees a null map.
        int length = in.readInt();
        // The count is passed as the initial capacity only; the loop below then reads that many
        // key/list pairs. With a count of 2, the reads are key1, list1, key2, list2, and the map
        // ends with two entries.
        warrantyAll = new HashMap<String, List<WarrantyAllBean>>(length);
        for (int i = 0; i < length; i++) {
            String key = in.readString();
            // Each value is read as a typed list through WarrantyAllBean.CREATOR; a list written
            // as null comes back as a null map value, not an empty list.
            List<WarrantyAllBean> value = in.createTypedArrayList(WarrantyAllBean.CREATOR);
            warrantyAll.put(key, value);
        }
        providerFlag = in.readString();
        combinationCode = in.readString();
        mainImageUrl = in.readString();
        taxRate = in.readString();
        cmmdtyFlag = in.readString();
        cmmdtyType = in.readString();
        stockStatus = in.readString();
        arrivalDate = in.readString();
        noInstall = in.readString();
        nmpsActivityId = in.readString();
        isActivityDoing = in.readByte() != 0;
        gbBeginDate = in.readString();
        gbEndDate = in.readString();
        remanentQty = in.readString();
        startCuont = in.readString();
        availableQty = in.readString();
        goodSize = in.readString();
        // Cluster list, read through CartClusterItemDto.CREATOR in the slot that follows goodSize.
        clusterInfoList = in.createTypedArrayList(CartClusterItemDto.CREATOR);
        // Restores the stored flag byte; isVirtualProduct() still computes its result from
        // cmmdtyType.
        isVirtualProduct = in.readByte() != 0;
        charactorList = in.createTypedArrayList(CharactorItemDto.CREATOR);
        // Replaces the default of 1 with the sender's value.
        startAmount = in.readInt();
        materialCode = in.readString();
        noTaxWebPrice = in.readString();
        noTaxPrdAmount = in.readString();
        credibleProductFlag = in.readString();
        // Last value in the stream; anything appended after it in writeToParcel must be read after
        // this line.
        warehouseTag = in.readString();
    }

    /**
     * Android unmarshalling looks up this public static CREATOR field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<CartProductBean> CREATOR = new Creator<CartProductBean>() {
        @Override
        public CartProductBean createFromParcel(Parcel in) {
            return new CartProductBean(in);
        }

        // Allocates an array of the requested size with all slots null, for Parcel code that reads
        // arrays of this type.
        @Override
        public CartProductBean[] newArray(int size) {
            return new CartProductBean[size];
        }
    };

    public String getWarehouseTag() {
        return warehouseTag;
    }

    public void setWarehouseTag(String warehouseTag) {
        this.warehouseTag = warehouseTag;
    }

    /**
     * Returns 0, declaring that no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in the fixed order the Parcel constructor reads, and the flags
     * argument is passed on to nested writeParcelable calls. A change here needs the matching
     * change in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(supplierShipMode);
        parcel.writeInt(itemNo);
        parcel.writeString(custNo);
        parcel.writeString(partNumber);
        parcel.writeInt(quantity);
        parcel.writeString(webPrice);
        parcel.writeString(prdAmount);
        parcel.writeString(snPrice);
        parcel.writeString(recieverCity);
        parcel.writeString(cmmdtyName);
        parcel.writeString(districtCode);
        parcel.writeInt(isSelected);
        // Writes the class name and then the object's own data, or a null marker when itemStatus
        // is null, which readParcelable turns back into null.
        parcel.writeParcelable(itemStatus, i);
        parcel.writeByte((byte) (factorySend ? 1 : 0));
        parcel.writeString(itemProductType);
        parcel.writeString(supplierCode);
        parcel.writeString(installTime);
        parcel.writeString(deliveryTime);
        parcel.writeString(outStorageTime);
        parcel.writeString(deliveryRegionCode);
        parcel.writeString(earlestArrivalDate);
        parcel.writeString(earlestInstallDate);
        parcel.writeString(unableShipTime);
        parcel.writeString(unableServerTime);
        parcel.writeString(needInstall);
        parcel.writeString(facTel);
        parcel.writeString(lastUpdate);
        parcel.writeParcelable(itemShipTime, i);
        parcel.writeString(shipFree);
        // Writes -1 for a null list, or else the size followed by each element's flattened data.
        parcel.writeTypedList(subItems);
        parcel.writeString(supplierName);
        parcel.writeByte((byte) (cartNoData ? 1 : 0));
        parcel.writeInt(lastQuan);
        parcel.writeString(warrantyParentCode);
        parcel.writeTypedList(warrantyList);
        // A null map is written as count 0, so it arrives as an empty HashMap.
        if (warrantyAll == null) {
            parcel.writeInt(0);
            // Replaces this object's null map with an empty one so the entry loop below can run.
            // As a side effect, getWarrantyAll() on the sender returns an empty map from now on
            // instead of null.
            warrantyAll = new HashMap<String, List<WarrantyAllBean>>();
        } else {
            parcel.writeInt(warrantyAll.size());
        }
        // Writes each entry as key then typed list, in HashMap iteration order; the reader only
        // relies on key and list alternating, not on any key order.
        for (Map.Entry<String, List<WarrantyAllBean>> entry : warrantyAll.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeTypedList(entry.getValue());
        }
        parcel.writeString(providerFlag);
        parcel.writeString(combinationCode);
        parcel.writeString(mainImageUrl);
        parcel.writeString(taxRate);
        parcel.writeString(cmmdtyFlag);
        parcel.writeString(cmmdtyType);
        parcel.writeString(stockStatus);
        parcel.writeString(arrivalDate);
        parcel.writeString(noInstall);
        parcel.writeString(nmpsActivityId);
        parcel.writeByte((byte) (isActivityDoing ? 1 : 0));
        parcel.writeString(gbBeginDate);
        parcel.writeString(gbEndDate);
        parcel.writeString(remanentQty);
        parcel.writeString(startCuont);
        parcel.writeString(availableQty);
        parcel.writeString(goodSize);
        parcel.writeTypedList(clusterInfoList);
        // Writes the stored flag, not the value computed by isVirtualProduct().
        parcel.writeByte((byte) (isVirtualProduct ? 1 : 0));
        parcel.writeTypedList(charactorList);
        parcel.writeInt(startAmount);
        parcel.writeString(materialCode);
        parcel.writeString(noTaxWebPrice);
        parcel.writeString(noTaxPrdAmount);
        parcel.writeString(credibleProductFlag);
        // Final write, matching the last read in the Parcel constructor.
        parcel.writeString(warehouseTag);
    }
}
