/*
 * Groups what a pickup request needs about one customer and one order: customer number, name, ID
 * number, phone, province, detailed address, two order numbers, a vehicle number and the list of
 * line items. Each setter stores its value as given and each getter returns it unchanged, with no
 * validation or derived fields.
 */
package com.mivaro.proprietary.common.model.pickup;

import java.util.List;

public class PickupDto {
    private String custNo;
    private String name;
    private String idNumber;                        //身份证号
    private String mobilePhoneNum;
    private String gcOrderNo;                       //sop订单号
    private String state;                           //省
    private String addrDetail;                       //详细地址
    /**
     * Held beside gcOrderNo. The class does not link the two order numbers, so callers must set
     * each one separately.
     */
    private String omsOrderNo;

    private String consigneeCarNo;
    /**
     * The setter keeps the caller's list reference and the getter hands that same reference back,
     * so later changes to the list show through this object. The field stays null until it is set.
     */
    private List<PickupItemDto> pickupItemDtoList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOmsOrderNo() {
        return omsOrderNo;
    }

    public void setOmsOrderNo(String omsOrderNo) {
        this.omsOrderNo = omsOrderNo;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getMobilePhoneNum() {
        return mobilePhoneNum;
    }

    public void setMobilePhoneNum(String mobilePhoneNum) {
        this.mobilePhoneNum = mobilePhoneNum;
    }

    public String getConsigneeCarNo() {
        return consigneeCarNo;
    }

    public void setConsigneeCarNo(String consigneeCarNo) {
        this.consigneeCarNo = consigneeCarNo;
    }

    public List<PickupItemDto> getPickupItemDtoList() {
        return pickupItemDtoList;
    }

    public void setPickupItemDtoList(List<PickupItemDto> pickupItemDtoList) {
        this.pickupItemDtoList = pickupItemDtoList;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }
}
