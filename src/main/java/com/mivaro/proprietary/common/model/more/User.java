/*
 * Holds one account's profile as thirty-one independent String fields, each with a plain getter
 * and setter. The getter and setter store or return the value as given, with no validation,
 * conversion or default, so a field stays null until its setter runs. No method reads any other
 * field, so related values are only as consistent as the code that fills them. Examples are a name
 * and its code, or the split and combined phone numbers. Implementing Serializable lets a whole
 * instance travel through Java serialization.
 */
package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape. Adding, removing or
 * renaming a field changes it, and data serialized before such a change can no longer be read back
 * into this class. The implicit no-arg constructor leaves every field null.
 */
public class User implements Serializable {
    private String address;
    /**
     * The bound mobile number and the contact mobile number are separate fields, and setting one
     * never changes the other.
     */
    private String bindMobileNum;
    private String certValidStat;
    private String city;
    /**
     * Each place level (state, city, town, street) is kept as a name plus a code. The two halves
     * are set separately, and nothing here checks that a code matches its name.
     */
    private String cityCode;
    private String cntctMobileNum;
    private String cntctPartyName;
    private String custLevel;
    private String custNum;
    private String email;
    private String emailStast;
    /**
     * Kept as text even though it holds a quantity, so callers must parse it and handle null or
     * non-numeric values themselves.
     */
    private String empQty;
    private String mobileStast;
    private String orgPartyName;
    private String orgWebUrl;
    private String state;
    private String stateCode;
    private String street;
    private String streetCode;
    /**
     * The flag and the number are separate fields, and setting the number does not set the flag.
     */
    private String sysHeadPicFlag;
    private String sysHeadPicNum;
    /**
     * Area code, main number and extension are stored apart from telephone. Nothing here joins
     * them into telephone or splits telephone into them.
     */
    private String teleAreaCdeMain;
    private String teleExtnMain;
    private String teleNumMain;
    private String telephone;
    private String town;
    private String townCode;
    private String tradeType;
    private String vatName;
    private String vatQlfctStat;
    private String yesterdayIncomeErrorCode;

    /**
     * Getters return the stored reference directly. Because String is immutable, the profile can
     * change only through the setters.
     */
    public String getCustLevel() {
        return custLevel;
    }

    /**
     * Setters accept any value, including null, and overwrite the previous value with no check.
     */
    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBindMobileNum() {
        return bindMobileNum;
    }

    public void setBindMobileNum(String bindMobileNum) {
        this.bindMobileNum = bindMobileNum;
    }

    public String getCertValidStat() {
        return certValidStat;
    }

    public void setCertValidStat(String certValidStat) {
        this.certValidStat = certValidStat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCntctMobileNum() {
        return this.cntctMobileNum;
    }

    public void setCntctMobileNum(String cntctMobileNum) {
        this.cntctMobileNum = cntctMobileNum;
    }

    public String getCntctPartyName() {
        return this.cntctPartyName;
    }

    public void setCntctPartyName(String cntctPartyName) {
        this.cntctPartyName = cntctPartyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailStast() {
        return this.emailStast;
    }

    public void setEmailStast(String emailStast) {
        this.emailStast = emailStast;
    }

    public String getEmpQty() {
        return this.empQty;
    }

    public void setEmpQty(String empQty) {
        this.empQty = empQty;
    }

    public String getMobileStast() {
        return this.mobileStast;
    }

    public void setMobileStast(String mobileStast) {
        this.mobileStast = mobileStast;
    }

    public String getOrgPartyName() {
        return this.orgPartyName;
    }

    public void setOrgPartyName(String orgPartyName) {
        this.orgPartyName = orgPartyName;
    }

    public String getOrgWebUrl() {
        return orgWebUrl;
    }

    public void setOrgWebUrl(String orgWebUrl) {
        this.orgWebUrl = orgWebUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetCode() {
        return this.streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getSysHeadPicFlag() {
        return this.sysHeadPicFlag;
    }

    public void setSysHeadPicFlag(String sysHeadPicFlag) {
        this.sysHeadPicFlag = sysHeadPicFlag;
    }

    public String getSysHeadPicNum() {
        return this.sysHeadPicNum;
    }

    public void setSysHeadPicNum(String sysHeadPicNum) {
        this.sysHeadPicNum = sysHeadPicNum;
    }

    public String getTeleAreaCdeMain() {
        return this.teleAreaCdeMain;
    }

    public void setTeleAreaCdeMain(String teleAreaCdeMain) {
        this.teleAreaCdeMain = teleAreaCdeMain;
    }

    public String getTeleExtnMain() {
        return this.teleExtnMain;
    }

    public void setTeleExtnMain(String teleExtnMain) {
        this.teleExtnMain = teleExtnMain;
    }

    public String getTeleNumMain() {
        return this.teleNumMain;
    }

    public void setTeleNumMain(String teleNumMain) {
        this.teleNumMain = teleNumMain;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTown() {
        return this.town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTownCode() {
        return this.townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getVatName() {
        return vatName;
    }

    public void setVatName(String vatName) {
        this.vatName = vatName;
    }

    public String getVatQlfctStat() {
        return this.vatQlfctStat;
    }

    public void setVatQlfctStat(String vatQlfctStat) {
        this.vatQlfctStat = vatQlfctStat;
    }

    public String getYesterdayIncomeErrorCode() {
        return this.yesterdayIncomeErrorCode;
    }

    public void setYesterdayIncomeErrorCode(String yesterdayIncomeErrorCode) {
        this.yesterdayIncomeErrorCode = yesterdayIncomeErrorCode;
    }
}
