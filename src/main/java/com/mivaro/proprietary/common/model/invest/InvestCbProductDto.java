/*
 * Holds one member of a combination product as plain text: its part number, name, category and
 * catalog codes, weight, count, image URL and tax value. Every field starts null and changes only
 * through its setter, which stores the given value with no check.
 */
package com.mivaro.proprietary.common.model.invest;

public class InvestCbProductDto{
	
	/**
	 * 组合定配商品编码
	 */
	private String cbPartNumber;
	
	/**
	 * 组合定配商品名称
	 */
	private String cbItemName;
	
	/**
	 * 组合定配品类编码
	 */
	private String cbCategoryCode;
	
	/**
	 * 组合定配大项编码
	 */
	private String cbCatalogId;
	
	/**
	 * 组合定配重量
	 */
	private String cbWeight;
	
	/**
	 * 组合定配数量
	 */
	private String cbCount;
	
	/**
	 * 组合定配图片URL
	 */
	private String cbImageUrl;
	
	/**
	 * 税率
	 */
	private String cbTaxVal;

	public String getCbPartNumber() {
		return cbPartNumber;
	}

	public void setCbPartNumber(String cbPartNumber) {
		this.cbPartNumber = cbPartNumber;
	}

	public String getCbItemName() {
		return cbItemName;
	}

	public void setCbItemName(String cbItemName) {
		this.cbItemName = cbItemName;
	}

	public String getCbCategoryCode() {
		return cbCategoryCode;
	}

	public void setCbCategoryCode(String cbCategoryCode) {
		this.cbCategoryCode = cbCategoryCode;
	}

	public String getCbCatalogId() {
		return cbCatalogId;
	}

	public void setCbCatalogId(String cbCatalogId) {
		this.cbCatalogId = cbCatalogId;
	}

	public String getCbWeight() {
		return cbWeight;
	}

	/**
	 * Weight and count are strings, so a count such as "2" stays text here; totalling members or
	 * multiplying count by weight needs the caller to parse each value and handle null.
	 */
	public void setCbWeight(String cbWeight) {
		this.cbWeight = cbWeight;
	}

	public String getCbCount() {
		return cbCount;
	}

	public void setCbCount(String cbCount) {
		this.cbCount = cbCount;
	}

	public String getCbImageUrl() {
		return cbImageUrl;
	}

	public void setCbImageUrl(String cbImageUrl) {
		this.cbImageUrl = cbImageUrl;
	}

	public String getCbTaxVal() {
		return cbTaxVal;
	}

	/**
	 * The tax value is stored exactly as given, with no format or range check, and is separate
	 * from any tax value held on the enclosing product.
	 */
	public void setCbTaxVal(String cbTaxVal) {
		this.cbTaxVal = cbTaxVal;
	}
}
