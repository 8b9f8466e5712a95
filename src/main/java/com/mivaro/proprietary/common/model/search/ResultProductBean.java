/*
 * Holds one product row from a search as plain strings: group and store numbers, category and
 * parent category, brand, part numbers, title, price fields, stock status, supplier, and image URL
 * and version. Every getter returns the stored field and every setter overwrites it with no
 * conversion or check. toString builds a one-line dump of most fields.
 */
package com.mivaro.proprietary.common.model.search;

public class ResultProductBean {

	/**
	 * id is a separate field from the customer, category and brand codes, and nothing here ties
	 * them together.
	 */
	private String id;
	private String topCustNo;//集团号
	private String custNo;//门店号
	/**
	 * categoryId and categoryCode are independent fields; setting one does not update the other.
	 */
	private String categoryId;
	private String categoryName;//	商品三级目录名称
	/**
	 * No check ties the parent category fields to categoryId, so whoever updates one must keep the
	 * other consistent.
	 */
	private String parentCategoryId;//商品二级目录编码
	private String parentCategoryName;//	商品二级目录名称
	private String brandId;//品牌编码id
	private String brandName;//品牌名称
	private String partNumber;//厂商货号
	private String cmmdtyName;//商品标题
	private String poolType;
	private String priceType;
	private String categoryCode;
	/**
	 * isShowYGPrice is a String, not a boolean, so readers compare text. Nothing here restricts
	 * its values, and zsPrice and ygPrice are stored as given whatever it holds.
	 */
	private String isShowYGPrice;
	private String zsPrice;
	private String ygPrice;
	/**
	 * Distinct from partNumber; the two getters return separate values.
	 */
	private String passpartNumber;//商品货号
	private String cmmdtyType;
	/**
	 * stockStatus, like the other type and flag fields, is free text with no allowed set defined
	 * here.
	 */
	private String stockStatus;
	private String supplierCode;//供应商编号
	private String supplierName;//供应商名称

	/**
	 * mainImageUrl and imgVersion are stored separately, and nothing here combines them.
	 */
	private String mainImageUrl;

	private String cmmdtyFlag;

	private String imgVersion;//图片版本号

	public String getCmmdtyFlag() {
		return cmmdtyFlag;
	}

	public void setCmmdtyFlag(String cmmdtyFlag) {
		this.cmmdtyFlag = cmmdtyFlag;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getImgVersion() {
		return imgVersion;
	}

	public void setImgVersion(String imgVersion) {
		this.imgVersion = imgVersion;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopCustNo() {
		return topCustNo;
	}

	public void setTopCustNo(String topCustNo) {
		this.topCustNo = topCustNo;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(String parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getCmmdtyName() {
		return cmmdtyName;
	}

	public void setCmmdtyName(String cmmdtyName) {
		this.cmmdtyName = cmmdtyName;
	}

	public String getPoolType() {
		return poolType;
	}

	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getIsShowYGPrice() {
		return isShowYGPrice;
	}

	public void setIsShowYGPrice(String isShowYGPrice) {
		this.isShowYGPrice = isShowYGPrice;
	}

	public String getZsPrice() {
		return zsPrice;
	}

	public void setZsPrice(String zsPrice) {
		this.zsPrice = zsPrice;
	}

	public String getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(String stockStatus) {
		this.stockStatus = stockStatus;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getYgPrice() {
		return ygPrice;
	}

	public void setYgPrice(String ygPrice) {
		this.ygPrice = ygPrice;
	}

	public String getPasspartNumber() {
		return passpartNumber;
	}

	public void setPasspartNumber(String passpartNumber) {
		this.passpartNumber = passpartNumber;
	}

	public String getCmmdtyType() {
		return cmmdtyType;
	}

	public void setCmmdtyType(String cmmdtyType) {
		this.cmmdtyType = cmmdtyType;
	}

	/**
	 * Each string field prints inside single quotes, so a null prints as 'null'. passpartNumber,
	 * cmmdtyType, mainImageUrl and cmmdtyFlag are left out, so two products that differ only in
	 * those print the same; add a line here when a new field should show.
	 */
	@Override
	public String toString() {
		return "ResultProductBean{" +
				"id='" + id + '\'' +
				", topCustNo='" + topCustNo + '\'' +
				", custNo='" + custNo + '\'' +
				", categoryId='" + categoryId + '\'' +
				", categoryName='" + categoryName + '\'' +
				", parentCategoryId='" + parentCategoryId + '\'' +
				", parentCategoryName='" + parentCategoryName + '\'' +
				", brandId='" + brandId + '\'' +
				", brandName='" + brandName + '\'' +
				", partNumber='" + partNumber + '\'' +
				", cmmdtyName='" + cmmdtyName + '\'' +
				", poolType='" + poolType + '\'' +
				", priceType='" + priceType + '\'' +
				", categoryCode='" + categoryCode + '\'' +
				", isShowYGPrice='" + isShowYGPrice + '\'' +
				", zsPrice='" + zsPrice + '\'' +
				", ygPrice='" + ygPrice + '\'' +
				", stockStatus='" + stockStatus + '\'' +
				", supplierCode='" + supplierCode + '\'' +
				", supplierName='" + supplierName + '\'' +
				", imgVersion='" + imgVersion + '\'' +
				'}';
	}
}
