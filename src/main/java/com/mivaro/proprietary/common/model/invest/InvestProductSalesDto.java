/*
 * Sales-side data for one product: stock and sales status, selling and cost price, next arrival
 * date and quantity, price type, location, company and supplier codes, a call-success flag and,
 * for combination products, a list of per-member sales entries. Every value except isSuccess is
 * text or a list held by reference, with no parsing or cross-field check.
 */
package com.mivaro.proprietary.common.model.invest;

import java.util.List;

/**
 * 商品售卖信息
 */
public class InvestProductSalesDto{
	
	/**
	 * 商品库存状态
	 */
	private String invStatus;
	
	/**
	 * 商品向前销售状态
	 */
	private String salesStatus;
	
	/**
	 * 商品售价
	 */
	private String salesPrice;
	
	/**
	 * 商品成本价
	 */
	private String price;
	
	/**
	 * 商品下次到货日期（没有到货数量时为空）
	 */
	private String arrivalDate;
	
	/**
	 * 商品下次到货数量（没有到货数量时为空）
	 */
	private String arrivalQty;
	
	/**
	 * 商品售价方式：Maintain:手工维护;Vendor:厂商报价;Inquiry:询价;Plan:计划价
	 */
	private String salesPriceType;
	
	/**
	 * 商品编码
	 */
	private String partNumber;
	
	/**
	 * 商品库存地
	 */
	private String locatCode;
	
	/**
	 * 商品所属公司
	 */
	private String plantCode;
	
	/**
	 * 商品采购标识
	 */
	private String purchaseFlag;
	
	/**
	 * 厂商配送方式
	 */
	private String supplierShipMode;
	
	/**
	 * 商品供应商编码
	 */
	private String supplierCode;
	
	/**
	 * 成本地公司
	 */
	private String chargePlantCode;
	
	/**
	 * 调用接口是否成功
	 */
	private boolean isSuccess;
	
	/**
	 * 判断是否为组合定配多条码的商品
	 * 若为false，则代表返回的是单条码的销售信息
	 */
	private String isPackage;
	
	/**
	 * 组合定配商品销售信息
	 */
	private List<InvestCbSalesItemDto> cbSalesInfoList;
	
	/**
	 * isPackage is a String, not a boolean, so a caller testing it compares text and must allow
	 * for null when it was never set.
	 */
	public String getIsPackage() {
		return isPackage;
	}

	public void setIsPackage(String isPackage) {
		this.isPackage = isPackage;
	}

	/**
	 * The list is stored and returned by reference; nothing here clears or fills it according to
	 * isPackage, so the two must be kept in step by whoever sets them.
	 */
	public List<InvestCbSalesItemDto> getCbSalesInfoList() {
		return cbSalesInfoList;
	}

	public void setCbSalesInfoList(List<InvestCbSalesItemDto> cbSalesInfoList) {
		this.cbSalesInfoList = cbSalesInfoList;
	}

	public String getPurchaseFlag() {
		return purchaseFlag;
	}

	public void setPurchaseFlag(String purchaseFlag) {
		this.purchaseFlag = purchaseFlag;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalQty() {
		return arrivalQty;
	}

	public void setArrivalQty(String arrivalQty) {
		this.arrivalQty = arrivalQty;
	}

	public String getChargePlantCode() {
		return chargePlantCode;
	}

	public void setChargePlantCode(String chargePlantCode) {
		this.chargePlantCode = chargePlantCode;
	}

	public String getInvStatus() {
		return invStatus;
	}

	public void setInvStatus(String invStatus) {
		this.invStatus = invStatus;
	}

	/**
	 * The boolean field isSuccess has accessors isSuccess and setSuccess, so under JavaBeans
	 * naming the property is success; as a primitive it reads false until set, the same as an
	 * explicit failure.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getLocatCode() {
		return locatCode;
	}

	public void setLocatCode(String locatCode) {
		this.locatCode = locatCode;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	/**
	 * price and salesPrice are independent strings; a margin such as salesPrice "120" minus price
	 * "100" giving 20 has to be computed after parsing both.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getSalesPriceType() {
		return salesPriceType;
	}

	public void setSalesPriceType(String salesPriceType) {
		this.salesPriceType = salesPriceType;
	}

	public String getSalesStatus() {
		return salesStatus;
	}

	public void setSalesStatus(String salesStatus) {
		this.salesStatus = salesStatus;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierShipMode() {
		return supplierShipMode;
	}

	public void setSupplierShipMode(String supplierShipMode) {
		this.supplierShipMode = supplierShipMode;
	}

	
}
