/*
 * Holds one product's price and stock record as thirty-three String fields, filled through setters
 * and read through getters that store and return each value unchanged. Prices, flags, identifiers,
 * counts and times all share the String type, so no field holds a numeric or boolean value, and
 * none is validated or defaulted. The class declares no equals, hashCode or toString. Two records
 * with identical values are therefore unequal distinct objects, and printing one shows only its
 * class name and identity hash.
 */
package com.mivaro.proprietary.common.model.product;

public class ProductInventoryBean {
    /**
     * Status is held as text, and this class attaches no meaning to any value; it stays null until
     * setOnLineStatus runs.
     */
    private String onLineStatus;

    /**
     * Prices such as this one are strings, so ordering them as text misleads.
     * "9.00".compareTo("12.50") is positive because '9' sorts after '1', even though 9 is smaller,
     * so parse to a number first.
     */
    private String bookPrice;

    /**
     * vendor and vendorCode are independent fields, and setting one leaves the other as it was.
     */
    private String vendor;

    /**
     * netPrice, promotionPrice, govPrice, refPrice and pgPrice sit beside bookPrice as separate
     * fields. Nothing here derives one from another, so each must be set on its own.
     */
    private String netPrice;

    private String purChaseType;

    /**
     * This flag is stored as a string rather than a boolean, so a reader must compare it against
     * the exact text the producer wrote. A null here is distinct from any set value.
     */
    private String manageInvFlag;

    private String accountPlace;

    private String govPrice;

    private String ownerPlace;

    private String specialBusinessType;

    private String bookPriceSwell;

    private String bookActionID;

    private String partNumber;

    private String deptNo;

    private String juId;

    private String sendCityId;

    private String businessField1;

    private String finalPayment;

    private String promotionPrice;

    private String pgActionId;

    private String vendorCode;

    private String invStatus;

    private String refPrice;

    private String bookGoodID;

    /**
     * pgNum is a count held as text. Integer.parseInt throws NumberFormatException on null or
     * non-numeric content, so check the value before converting.
     */
    private String pgNum;

    private String factorySendFlag;

    /**
     * Stored independently of the price fields; nothing clears it when a price is set, so a record
     * can hold both at once.
     */
    private String noPriceCausation;

    private String vendorType;

    private String priceType;

    private String salesOrg;

    private String pgPrice;

    /**
     * A single String despite the plural name; any list structure inside it is left to the code
     * that writes and reads it.
     */
    private String warrantyList;

    /**
     * A time value kept as text, with no format enforced here.
     */
    private String sendAvalidTime;

    /**
     * The accessors follow a different order from the fields but map one to one, each getter
     * returning exactly what its matching setter last stored.
     */
    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(String refPrice) {
        this.refPrice = refPrice;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(String invStatus) {
        this.invStatus = invStatus;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public void setSendCityId(String sendCityId) {
        this.sendCityId = sendCityId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getSendAvalidTime() {
        return sendAvalidTime;
    }

    public void setSendAvalidTime(String sendAvalidTime) {
        this.sendAvalidTime = sendAvalidTime;
    }

    public String getManageInvFlag() {
        return manageInvFlag;
    }

    public void setManageInvFlag(String manageInvFlag) {
        this.manageInvFlag = manageInvFlag;
    }

    public String getJuId() {
        return juId;
    }

    public void setJuId(String juId) {
        this.juId = juId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getFactorySendFlag() {
        return factorySendFlag;
    }

    public void setFactorySendFlag(String factorySendFlag) {
        this.factorySendFlag = factorySendFlag;
    }

    public String getAccountPlace() {
        return accountPlace;
    }

    public void setAccountPlace(String accountPlace) {
        this.accountPlace = accountPlace;
    }

    public String getGovPrice() {
        return govPrice;
    }

    public void setGovPrice(String govPrice) {
        this.govPrice = govPrice;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getOwnerPlace() {
        return ownerPlace;
    }

    public void setOwnerPlace(String ownerPlace) {
        this.ownerPlace = ownerPlace;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookPriceSwell() {
        return bookPriceSwell;
    }

    public void setBookPriceSwell(String bookPriceSwell) {
        this.bookPriceSwell = bookPriceSwell;
    }

    public String getBookActionID() {
        return bookActionID;
    }

    public void setBookActionID(String bookActionID) {
        this.bookActionID = bookActionID;
    }

    public String getPurChaseType() {
        return purChaseType;
    }

    public void setPurChaseType(String purChaseType) {
        this.purChaseType = purChaseType;
    }

    public String getBookGoodID() {
        return bookGoodID;
    }

    public void setBookGoodID(String bookGoodID) {
        this.bookGoodID = bookGoodID;
    }

    public String getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public String getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(String onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getNoPriceCausation() {
        return noPriceCausation;
    }

    public void setNoPriceCausation(String noPriceCausation) {
        this.noPriceCausation = noPriceCausation;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getPgNum() {
        return pgNum;
    }

    public void setPgNum(String pgNum) {
        this.pgNum = pgNum;
    }

    public String getPgActionId() {
        return pgActionId;
    }

    public void setPgActionId(String pgActionId) {
        this.pgActionId = pgActionId;
    }

    public String getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(String warrantyList) {
        this.warrantyList = warrantyList;
    }

    public String getBusinessField1() {
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getSpecialBusinessType() {
        return specialBusinessType;
    }

    public void setSpecialBusinessType(String specialBusinessType) {
        this.specialBusinessType = specialBusinessType;
    }
}
