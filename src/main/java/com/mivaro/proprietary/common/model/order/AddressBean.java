/*
 * Holds one delivery address and lets Android components pass it to each other as a Parcelable.
 * The address is either a courier address, with receiver, phones, region codes and names, or a
 * self-pickup point. writeToParcel flattens 31 strings and one int in a fixed order, and the
 * Parcel constructor reads them back in that same order. Any field that is added, removed or moved
 * must therefore change in both places at once, or every later field lands in the wrong slot.
 * CREATOR is the hook the platform calls to rebuild instances, and the getters and setters give
 * direct access to each field.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("SpellCheckingInspection")
public class AddressBean implements Parcelable {
    /**
     * Android finds this field by the exact name CREATOR when unmarshalling, so it must keep that
     * name and stay public and static.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            // Hands the parcel to the Parcel constructor, which consumes the values in the order
            // writeToParcel produced them.
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // Returns an array of the requested size whose slots start as null, as any new Java
            // object array does.
            return new AddressBean[size];
        }
    };
    /**
     * addressID is the first value written to and read from the parcel stream.
     */
    private String addressID;//地址ID-保存用户选择的地址
    private String receiverName;//收货人姓名
    private String receiverMobile;//收货人手机号码
    private String receiverAreaCode;//收件人电话区号
    private String receiverTeleExtNum;//收件人电话分机号
    private String receiverTelephone;//收件人固话
    /**
     * Each region level is stored three ways: the coded reciverProvince to reciverTown fields, the
     * textual provinceName to townName fields, and the four WCS codes. The setters apply no
     * validation, so keeping these forms in agreement is up to whoever fills the bean.
     */
    private String reciverProvince;//收货省省编码
    private String reciverCity;//收货市
    private String reciverDistrict;//收货区
    private String reciverTown;//收货街道
    private String provinceName;//省文字
    private String cityName;//市文字
    private String districtName;//区文字
    private String townName;//街道文字
    private String reciverDetailAddress;//收货人详细地址
    private String provWCSCode;//省份WCS编码
    private String cityWCSCode;//城市WCS编码
    private String distWCSCode;//区县WCS编码
    private String townWCSCode;//街道WCS编码
    private String deliveryRegionCode;//配送区域编码
    private String selectAddress;//收货地址详情（用于展示）
    private String firstReceiverUpperName;//收货人姓名拼音首字母
    /**
     * contentType is the only int in the parcel stream. It sits in slot 23, after 22 strings, and
     * is moved with writeInt and readInt. It defaults to 0 on a bean built with the no-arg
     * constructor.
     */
    private int contentType;
    /**
     * shipMode is a free String, and nothing in this class switches between the courier and pickup
     * groups based on it; writeToParcel writes both groups unconditionally.
     */
    private String shipMode;//物流方式
    private String selfTakeCode;//自提点编码
    private String selfTakeDetailAddr;//自提点详细地址
    private String selfTakeLocaleCode;//自提地地区编码
    private String pickupName;//自提点名称
    private String pickupAddress;//自提网点具体地址
    /**
     * preferFlag and addrTag are Strings, not booleans, and this class never interprets their
     * values.
     */
    private String preferFlag;//设为常用地址的标识
    private String addrTag;//地址标签

    /**
     * The failAddrFlag field is declared below these accessors, which Java allows since field
     * order in a class does not limit where it can be referenced.
     */
    public String getFailAddrFlag() {
        return failAddrFlag;
    }

    public void setFailAddrFlag(String failAddrFlag) {
        this.failAddrFlag = failAddrFlag;
    }

    /**
     * Occupies the final parcel slot, right after addrTag, on both the write and read sides.
     */
    private String failAddrFlag;//地址下单失败标识


    public String getPickupName() {
        return pickupName;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getSelfTakeLocaleCode() {
        return selfTakeLocaleCode;
    }

    public void setSelfTakeLocaleCode(String selfTakeLocaleCode) {
        this.selfTakeLocaleCode = selfTakeLocaleCode;
    }

    public String getSelfTakeCode() {
        return selfTakeCode;
    }

    public void setSelfTakeCode(String selfTakeCode) {
        this.selfTakeCode = selfTakeCode;
    }

    public String getSelfTakeDetailAddr() {
        return selfTakeDetailAddr;
    }

    public void setSelfTakeDetailAddr(String selfTakeDetailAddr) {
        this.selfTakeDetailAddr = selfTakeDetailAddr;
    }

    public String getShipMode() {
        return shipMode;
    }

    public void setShipMode(String shipMode) {
        this.shipMode = shipMode;
    }

    public String getFirstReceiverUpperName() {
        return firstReceiverUpperName;
    }

    public void setFirstReceiverUpperName(String firstReceiverUpperName) {
        this.firstReceiverUpperName = firstReceiverUpperName;
    }

    public String getPreferFlag() {
        return preferFlag;
    }

    public void setPreferFlag(String preferFlag) {
        this.preferFlag = preferFlag;
    }

    public String getAddrTag() {
        return addrTag;
    }

    public void setAddrTag(String addrTag) {
        this.addrTag = addrTag;
    }

    /**
     * Leaves every String null and contentType 0. It has to be written out because declaring the
     * Parcel constructor removes Java's implicit default constructor.
     */
    public AddressBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: 22 strings, the int contentType, then 9
     * more strings. readString returns null where a null was written, so unset fields stay null
     * after a round trip. Reading one value too many or too few misaligns every field after it.
     */
    protected AddressBean(Parcel in) {
        addressID = in.readString();
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverAreaCode = in.readString();
        receiverTeleExtNum = in.readString();
        receiverTelephone = in.readString();
        reciverProvince = in.readString();
        reciverCity = in.readString();
        reciverDistrict = in.readString();
        reciverTown = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        districtName = in.readString();
        townName = in.readString();
        reciverDetailAddress = in.readString();
        provWCSCode = in.readString();
        cityWCSCode = in.readString();
        distWCSCode = in.readString();
        townWCSCode = in.readString();
        deliveryRegionCode = in.readString();
        selectAddress = in.readString();
        firstReceiverUpperName = in.readString();
        // The single readInt; it must stay between firstReceiverUpperName and shipMode to match
        // writeToParcel.
        contentType = in.readInt();
        shipMode = in.readString();
        selfTakeCode = in.readString();
        selfTakeDetailAddr = in.readString();
        selfTakeLocaleCode = in.readString();
        pickupName = in.readString();
        pickupAddress = in.readString();
        preferFlag = in.readString();
        addrTag = in.readString();
        failAddrFlag = in.readString();
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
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

    public String getReceiverTelephone() {
        return receiverTelephone;
    }

    public void setReceiverTelephone(String receiverTelephone) {
        this.receiverTelephone = receiverTelephone;
    }

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverCity() {
        return reciverCity;
    }

    public void setReciverCity(String reciverCity) {
        this.reciverCity = reciverCity;
    }

    public String getReciverDistrict() {
        return reciverDistrict;
    }

    public void setReciverDistrict(String reciverDistrict) {
        this.reciverDistrict = reciverDistrict;
    }

    public String getReciverTown() {
        return reciverTown;
    }

    public void setReciverTown(String reciverTown) {
        this.reciverTown = reciverTown;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getReciverDetailAddress() {
        return reciverDetailAddress;
    }

    public void setReciverDetailAddress(String reciverDetailAddress) {
        this.reciverDetailAddress = reciverDetailAddress;
    }

    public String getProvWCSCode() {
        return provWCSCode;
    }

    public void setProvWCSCode(String provWCSCode) {
        this.provWCSCode = provWCSCode;
    }

    public String getCityWCSCode() {
        return cityWCSCode;
    }

    public void setCityWCSCode(String cityWCSCode) {
        this.cityWCSCode = cityWCSCode;
    }

    public String getDistWCSCode() {
        return distWCSCode;
    }

    public void setDistWCSCode(String distWCSCode) {
        this.distWCSCode = distWCSCode;
    }

    public String getTownWCSCode() {
        return townWCSCode;
    }

    public void setTownWCSCode(String townWCSCode) {
        this.townWCSCode = townWCSCode;
    }

    public String getDeliveryRegionCode() {
        return deliveryRegionCode;
    }

    public void setDeliveryRegionCode(String deliveryRegionCode) {
        this.deliveryRegionCode = deliveryRegionCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressID);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverAreaCode);
        dest.writeString(receiverTeleExtNum);
        dest.writeString(receiverTelephone);
        dest.writeString(reciverProvince);
        dest.writeString(reciverCity);
        dest.writeString(reciverDistrict);
        dest.writeString(reciverTown);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(townName);
        dest.writeString(reciverDetailAddress);
        dest.writeString(provWCSCode);
        dest.writeString(cityWCSCode);
        dest.writeString(distWCSCode);
        dest.writeString(townWCSCode);
        dest.writeString(deliveryRegionCode);
        dest.writeString(selectAddress);
        dest.writeString(firstReceiverUpperName);
        // Written with writeInt to pair with readInt in the constructor; writing it as a string
        // would shift the reads of every field after it.
        dest.writeInt(contentType);
        dest.writeString(shipMode);
        dest.writeString(selfTakeCode);
        dest.writeString(selfTakeDetailAddr);
        dest.writeString(selfTakeLocaleCode);
        dest.writeString(pickupName);
        dest.writeString(pickupAddress);
        dest.writeString(preferFlag);
        dest.writeString(addrTag);
        // Last value written, just as failAddrFlag is the last value read in the constructor.
        dest.writeString(failAddrFlag);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors, which fits because only strings
        // and one int are written.
        return 0;
    }

    /**
     * selectAddress is stored on its own; this class does not build it from the region names or
     * the detail address.
     */
    public String getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(String selectAddress) {
        this.selectAddress = selectAddress;
    }

    @Override
    public String toString() {
        // Concatenates fields for logging: each String is wrapped in single quotes and prints as
        // 'null' when unset, while contentType prints bare.
        return "AddressBean{" +
                "addressID='" + addressID + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", receiverAreaCode='" + receiverAreaCode + '\'' +
                ", receiverTeleExtNum='" + receiverTeleExtNum + '\'' +
                ", receiverTelephone='" + receiverTelephone + '\'' +
                ", reciverProvince='" + reciverProvince + '\'' +
                ", reciverCity='" + reciverCity + '\'' +
                ", reciverDistrict='" + reciverDistrict + '\'' +
                ", reciverTown='" + reciverTown + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", townName='" + townName + '\'' +
                ", reciverDetailAddress='" + reciverDetailAddress + '\'' +
                ", provWCSCode='" + provWCSCode + '\'' +
                ", cityWCSCode='" + cityWCSCode + '\'' +
                ", distWCSCode='" + distWCSCode + '\'' +
                ", townWCSCode='" + townWCSCode + '\'' +
                ", deliveryRegionCode='" + deliveryRegionCode + '\'' +
                ", selectAddress='" + selectAddress + '\'' +
                ", firstReceiverUpperName='" + firstReceiverUpperName + '\'' +
                ", contentType=" + contentType +
                ", shipMode='" + shipMode + '\'' +
                ", selfTakeCode='" + selfTakeCode + '\'' +
                ", selfTakeDetailAddr='" + selfTakeDetailAddr + '\'' +
                ", selfTakeLocaleCode='" + selfTakeLocaleCode + '\'' +
                ", pickupName='" + pickupName + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                '}';
    }

}
