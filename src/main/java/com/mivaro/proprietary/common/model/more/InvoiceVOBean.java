package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class InvoiceVOBean implements Serializable {

    private String addInvoiceRemark;
    private String addInvoiceTitle;
    private String addInvoiceTitleType;
    private String addRecCityCode;
    private String addRecCityName;
    private String addRecDistCode;
    private String addRecDistName;
    private String addRecProvCode;
    private String addRecProvName;
    private String addRecTownCode;
    private String addRecTownName;
    private String addReceiverAddr;
    private String addReceiverName;
    private String addReceiverTel;
    private String addRegAccount;
    private String addRegAddr;
    private String addRegBank;
    private String addRegTel;
    private String addTaxNo;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String elecInvoiceRemark;
    private String elecInvoiceTitle;
    private String elecInvoiceTitleType;
    private String elecRegAccount;
    private String elecRegAddr;
    private String elecRegBank;
    private String elecRegTel;
    private String elecTaxNo;
    private String electronInvoice;
    private String increaseInvoice;
    private String invoiceType;
    private String normalInvoiceRemark;
    private String normalInvoiceTitle;
    private String normalInvoiceTitleType;
    private String normalRecCityCode;
    private String normalRecCityName;
    private String normalRecDistCode;
    private String normalRecDistName;
    private String normalRecProvCode;
    private String normalRecProvName;
    private String normalRecTownCode;
    private String normalRecTownName;
    private String normalReceiverAddr;
    private String normalReceiverName;
    private String normalReceiverTel;
    private String normalRegAccount;
    private String normalRegAddr;
    private String normalRegBank;
    private String normalRegTel;
    private String normalTaxNo;
    private String ordinaryInvoice;
    private String provinceCode;
    private String provinceName;
    private String townCode;
    private String townName;

    public String getAddInvoiceRemark() {
        return addInvoiceRemark;
    }

    public void setAddInvoiceRemark(String addInvoiceRemark) {
        this.addInvoiceRemark = addInvoiceRemark;
    }

    public String getAddInvoiceTitle() {
        return addInvoiceTitle;
    }

    public void setAddInvoiceTitle(String addInvoiceTitle) {
        this.addInvoiceTitle = addInvoiceTitle;
    }

    public String getAddInvoiceTitleType() {
        return addInvoiceTitleType;
    }

    public void setAddInvoiceTitleType(String addInvoiceTitleType) {
        this.addInvoiceTitleType = addInvoiceTitleType;
    }

    public String getAddRecCityCode() {
        return addRecCityCode;
    }

    public void setAddRecCityCode(String addRecCityCode) {
        this.addRecCityCode = addRecCityCode;
    }

    public String getAddRecCityName() {
        return addRecCityName;
    }

    public void setAddRecCityName(String addRecCityName) {
        this.addRecCityName = addRecCityName;
    }

    public String getAddRecDistCode() {
        return addRecDistCode;
    }

    public void setAddRecDistCode(String addRecDistCode) {
        this.addRecDistCode = addRecDistCode;
    }

    public String getAddRecDistName() {
        return addRecDistName;
    }

    public void setAddRecDistName(String addRecDistName) {
        this.addRecDistName = addRecDistName;
    }

    public String getAddRecProvCode() {
        return addRecProvCode;
    }

    public void setAddRecProvCode(String addRecProvCode) {
        this.addRecProvCode = addRecProvCode;
    }

    public String getAddRecProvName() {
        return addRecProvName;
    }

    public void setAddRecProvName(String addRecProvName) {
        this.addRecProvName = addRecProvName;
    }

    public String getAddRecTownCode() {
        return addRecTownCode;
    }

    public void setAddRecTownCode(String addRecTownCode) {
        this.addRecTownCode = addRecTownCode;
    }

    public String getAddRecTownName() {
        return addRecTownName;
    }

    public void setAddRecTownName(String addRecTownName) {
        this.addRecTownName = addRecTownName;
    }

    public String getAddReceiverAddr() {
        return addReceiverAddr;
    }

    public void setAddReceiverAddr(String addReceiverAddr) {
        this.addReceiverAddr = addReceiverAddr;
    }

    public String getAddReceiverName() {
        return addReceiverName;
    }

    public void setAddReceiverName(String addReceiverName) {
        this.addReceiverName = addReceiverName;
    }

    public String getAddReceiverTel() {
        return addReceiverTel;
    }

    public void setAddReceiverTel(String addReceiverTel) {
        this.addReceiverTel = addReceiverTel;
    }

    public String getAddRegAccount() {
        return addRegAccount;
    }

    public void setAddRegAccount(String addRegAccount) {
        this.addRegAccount = addRegAccount;
    }

    public String getAddRegAddr() {
        return addRegAddr;
    }

    public void setAddRegAddr(String addRegAddr) {
        this.addRegAddr = addRegAddr;
    }

    public String getAddRegBank() {
        return addRegBank;
    }

    public void setAddRegBank(String addRegBank) {
        this.addRegBank = addRegBank;
    }

    public String getAddRegTel() {
        return addRegTel;
    }

    public void setAddRegTel(String addRegTel) {
        this.addRegTel = addRegTel;
    }

    public String getAddTaxNo() {
        return addTaxNo;
    }

    public void setAddTaxNo(String addTaxNo) {
        this.addTaxNo = addTaxNo;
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

    public String getElecInvoiceRemark() {
        return elecInvoiceRemark;
    }

    public void setElecInvoiceRemark(String elecInvoiceRemark) {
        this.elecInvoiceRemark = elecInvoiceRemark;
    }

    public String getElecInvoiceTitle() {
        return elecInvoiceTitle;
    }

    public void setElecInvoiceTitle(String elecInvoiceTitle) {
        this.elecInvoiceTitle = elecInvoiceTitle;
    }

    public String getElecInvoiceTitleType() {
        return elecInvoiceTitleType;
    }

    public void setElecInvoiceTitleType(String elecInvoiceTitleType) {
        this.elecInvoiceTitleType = elecInvoiceTitleType;
    }

    public String getElecRegAccount() {
        return elecRegAccount;
    }

    public void setElecRegAccount(String elecRegAccount) {
        this.elecRegAccount = elecRegAccount;
    }

    public String getElecRegAddr() {
        return elecRegAddr;
    }

    public void setElecRegAddr(String elecRegAddr) {
        this.elecRegAddr = elecRegAddr;
    }

    public String getElecRegBank() {
        return elecRegBank;
    }

    public void setElecRegBank(String elecRegBank) {
        this.elecRegBank = elecRegBank;
    }

    public String getElecRegTel() {
        return elecRegTel;
    }

    public void setElecRegTel(String elecRegTel) {
        this.elecRegTel = elecRegTel;
    }

    public String getElecTaxNo() {
        return elecTaxNo;
    }

    public void setElecTaxNo(String elecTaxNo) {
        this.elecTaxNo = elecTaxNo;
    }

    public String getElectronInvoice() {
        return electronInvoice;
    }

    public void setElectronInvoice(String electronInvoice) {
        this.electronInvoice = electronInvoice;
    }

    public String getIncreaseInvoice() {
        return increaseInvoice;
    }

    public void setIncreaseInvoice(String increaseInvoice) {
        this.increaseInvoice = increaseInvoice;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getNormalInvoiceRemark() {
        return normalInvoiceRemark;
    }

    public void setNormalInvoiceRemark(String normalInvoiceRemark) {
        this.normalInvoiceRemark = normalInvoiceRemark;
    }

    public String getNormalInvoiceTitle() {
        return normalInvoiceTitle;
    }

    public void setNormalInvoiceTitle(String normalInvoiceTitle) {
        this.normalInvoiceTitle = normalInvoiceTitle;
    }

    public String getNormalInvoiceTitleType() {
        return normalInvoiceTitleType;
    }

    public void setNormalInvoiceTitleType(String normalInvoiceTitleType) {
        this.normalInvoiceTitleType = normalInvoiceTitleType;
    }

    public String getNormalRecCityCode() {
        return normalRecCityCode;
    }

    public void setNormalRecCityCode(String normalRecCityCode) {
        this.normalRecCityCode = normalRecCityCode;
    }

    public String getNormalRecCityName() {
        return normalRecCityName;
    }

    public void setNormalRecCityName(String normalRecCityName) {
        this.normalRecCityName = normalRecCityName;
    }

    public String getNormalRecDistCode() {
        return normalRecDistCode;
    }

    public void setNormalRecDistCode(String normalRecDistCode) {
        this.normalRecDistCode = normalRecDistCode;
    }

    public String getNormalRecDistName() {
        return normalRecDistName;
    }

    public void setNormalRecDistName(String normalRecDistName) {
        this.normalRecDistName = normalRecDistName;
    }

    public String getNormalRecProvCode() {
        return normalRecProvCode;
    }

    public void setNormalRecProvCode(String normalRecProvCode) {
        this.normalRecProvCode = normalRecProvCode;
    }

    public String getNormalRecProvName() {
        return normalRecProvName;
    }

    public void setNormalRecProvName(String normalRecProvName) {
        this.normalRecProvName = normalRecProvName;
    }

    public String getNormalRecTownCode() {
        return normalRecTownCode;
    }

    public void setNormalRecTownCode(String normalRecTownCode) {
        this.normalRecTownCode = normalRecTownCode;
    }

    public String getNormalRecTownName() {
        return normalRecTownName;
    }

    public void setNormalRecTownName(String normalRecTownName) {
        this.normalRecTownName = normalRecTownName;
    }

    public String getNormalReceiverAddr() {
        return normalReceiverAddr;
    }

    public void setNormalReceiverAddr(String normalReceiverAddr) {
        this.normalReceiverAddr = normalReceiverAddr;
    }

    public String getNormalReceiverName() {
        return normalReceiverName;
    }

    public void setNormalReceiverName(String normalReceiverName) {
        this.normalReceiverName = normalReceiverName;
    }

    public String getNormalReceiverTel() {
        return normalReceiverTel;
    }

    public void setNormalReceiverTel(String normalReceiverTel) {
        this.normalReceiverTel = normalReceiverTel;
    }

    public String getNormalRegAccount() {
        return normalRegAccount;
    }

    public void setNormalRegAccount(String normalRegAccount) {
        this.normalRegAccount = normalRegAccount;
    }

    public String getNormalRegAddr() {
        return normalRegAddr;
    }

    public void setNormalRegAddr(String normalRegAddr) {
        this.normalRegAddr = normalRegAddr;
    }

    public String getNormalRegBank() {
        return normalRegBank;
    }

    public void setNormalRegBank(String normalRegBank) {
        this.normalRegBank = normalRegBank;
    }

    public String getNormalRegTel() {
        return normalRegTel;
    }

    public void setNormalRegTel(String normalRegTel) {
        this.normalRegTel = normalRegTel;
    }

    public String getNormalTaxNo() {
        return normalTaxNo;
    }

    public void setNormalTaxNo(String normalTaxNo) {
        this.normalTaxNo = normalTaxNo;
    }

    public String getOrdinaryInvoice() {
        return ordinaryInvoice;
    }

    public void setOrdinaryInvoice(String ordinaryInvoice) {
        this.ordinaryInvoice = ordinaryInvoice;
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

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
