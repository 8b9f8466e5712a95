/*
 * Holds the delivery choices for an order: the ship mode, a pickup store address and
 * pickup-unavailable markers, flags about saved and default addresses, and the list of all
 * addresses. It also keeps a flat copy of the selected address, with province, city, district and
 * town codes and names, receiver contact details and a cookie object. No field is derived from
 * another, so the selected-address fields and addressList agree only if the code setting them
 * keeps them in step. It implements neither Parcelable nor Serializable, so it cannot be put into
 * a Parcel or Java-serialized as is.
 */
package com.mivaro.proprietary.common.model.order;

import java.util.List;

public class OrderDeliveryBean {
    private String shipMode;//配送方式
    private String selfTakeDetailAddr;//门店地址
    /**
     * An int counterpart of unsupportPickupTypeString. The two are set separately, and nothing
     * here converts one into the other.
     */
    private int unsupportPickupType;// 自提无货
    /**
     * Held as text rather than as a boolean, so a caller must compare it against the exact string
     * it expects.
     */
    private String addressFlag;//是否自动设置默认收货地址 true:是
    private boolean hasSavedInfo;//是否需要保存地址 true:是
    private boolean hasAddressInfo;//是否有地址信息
    /**
     * May be null until set. getAddressList does not substitute an empty list, so callers must
     * check for null before iterating.
     */
    private List<AddressBean> addressList;//全部地址

    /**
     * Changing the selected address means setting each of these fields in turn. A partial update
     * leaves, for example, a new city code beside the old city name.
     */
    private String provinceCode;//省市区（配送地址信息）-- 当前选中的配送地址信息
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * District and town each hold two separate codes, a plain one and an Mdm one. Setting one
     * leaves the other unchanged.
     */
    private String districtMdmCode;
    private String districtCode;
    private String districtName;
    private String townCode;//镇县
    private String townMdmCode;
    private String townName;
    private String detailAddress;
    private String receiverName;
    private String receiverMobile;
    private String receiverTel;

    private String receiverAreaCode;//区号
    private String receiverTeleExtNum;//分机号
    private AddressCookieBean cookieInfo;//cookie信息
    private String addressNo;
    private String unsupportPickupTypeString;//自提无货码

    /**
     * Separate from addressFlag and hasAddressInfo, and nothing here sets it from the contents of
     * addressList.
     */
    private boolean hasDefaultAddress;//是否有默认地址

    public boolean isHasDefaultAddress() {
        return hasDefaultAddress;
    }

    public void setHasDefaultAddress(boolean hasDefaultAddress) {
        this.hasDefaultAddress = hasDefaultAddress;
    }

    public String getShipMode() {
        return shipMode;
    }

    /**
     * shipMode is a free string. This class does not check it against selfTakeDetailAddr, which
     * stays set after the mode changes unless cleared.
     */
    public void setShipMode(String shipMode) {
        this.shipMode = shipMode;
    }

    public String getSelfTakeDetailAddr() {
        return selfTakeDetailAddr;
    }

    public void setSelfTakeDetailAddr(String selfTakeDetailAddr) {
        this.selfTakeDetailAddr = selfTakeDetailAddr;
    }

    public int getUnsupportPickupType() {
        return unsupportPickupType;
    }

    public void setUnsupportPickupType(int unsupportPickupType) {
        this.unsupportPickupType = unsupportPickupType;
    }

    public String getAddressFlag() {
        return addressFlag;
    }

    public void setAddressFlag(String addressFlag) {
        this.addressFlag = addressFlag;
    }

    public boolean isHasSavedInfo() {
        return hasSavedInfo;
    }

    public void setHasSavedInfo(boolean hasSavedInfo) {
        this.hasSavedInfo = hasSavedInfo;
    }

    public boolean isHasAddressInfo() {
        return hasAddressInfo;
    }

    public void setHasAddressInfo(boolean hasAddressInfo) {
        this.hasAddressInfo = hasAddressInfo;
    }

    /**
     * Returns the stored list itself, and setAddressList keeps the caller's reference, so both
     * sides see later changes.
     */
    public List<AddressBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictMdmCode() {
        return districtMdmCode;
    }

    public void setDistrictMdmCode(String districtMdmCode) {
        this.districtMdmCode = districtMdmCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownMdmCode() {
        return townMdmCode;
    }

    public void setTownMdmCode(String townMdmCode) {
        this.townMdmCode = townMdmCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAreaCode() {
        return receiverAreaCode;
    }

    public void setReceiverAreaCode(String receiverAreaCode) {
        this.receiverAreaCode = receiverAreaCode;
    }

    public String getReceiverTeleExtNum() {
        return receiverTeleExtNum;
    }

    public void setReceiverTeleExtNum(String receiverTeleExtNum) {
        this.receiverTeleExtNum = receiverTeleExtNum;
    }

    public AddressCookieBean getCookieInfo() {
        return cookieInfo;
    }

    /**
     * Stores the cookie object by reference. toString prints it through its own toString.
     */
    public void setCookieInfo(AddressCookieBean cookieInfo) {
        this.cookieInfo = cookieInfo;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }


    public String getUnsupportPickupTypeString() {
        return unsupportPickupTypeString;
    }

    public void setUnsupportPickupTypeString(String unsupportPickupTypeString) {
        this.unsupportPickupTypeString = unsupportPickupTypeString;
    }

    @Override
    public String toString() {
        // Omits shipMode, selfTakeDetailAddr, both pickup-unavailable fields, addressFlag and
        // hasDefaultAddress. addressList and cookieInfo are printed through their own toString
        // methods.
        return "OrderDeliveryBean{" +
                "hasSavedInfo=" + hasSavedInfo +
                ", hasAddressInfo=" + hasAddressInfo +
                ", addressList=" + addressList +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtMdmCode='" + districtMdmCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townMdmCode='" + townMdmCode + '\'' +
                ", townName='" + townName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", receiverTel='" + receiverTel + '\'' +
                ", receiverAreaCode='" + receiverAreaCode + '\'' +
                ", receiverTeleExtNum='" + receiverTeleExtNum + '\'' +
                ", cookieInfo=" + cookieInfo +
                ", addressNo='" + addressNo + '\'' +
                '}';
    }
}
