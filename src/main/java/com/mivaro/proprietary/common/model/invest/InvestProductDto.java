/*
 * Aggregates what is known about one product: base item data, sales data, category path, unique
 * info, characteristics, image URLs, set codes and combination members. Each part is held by
 * reference and replaced only through its setter, so a nested object or list may be shared with
 * whatever supplied it. quantity is the only field with a non-null starting value; discountFlag
 * starts false and every other field starts null.
 */
package com.mivaro.proprietary.common.model.invest;

import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;

import java.util.List;

public class InvestProductDto{
	
	/**
	 * 商品数量
	 */
	private String quantity = "1";
	
	/**
	 * lastQuantity has no default and is independent of quantity; setting one never updates the
	 * other.
	 */
	private String lastQuantity;
	
	/**
	 * 商品是否在可购范围内标识
	 */
	private boolean discountFlag;
	
	/**
	 * 商品聚类信息
	 */
	private ProductItemClusterInfoBean itemClusterInfo;
	
	/**
	 * 配合cbProductBean使用来区分是否是组合定配商品
	 */
	private String appendSelectString;
	
	/**
	 * 商品套装编码
	 */
	private List<InvestSubCodeItemDto> subCodeList;
	
	/**
	 * 商品前缀名称
	 */
	private String prefex;
	
	
	/**
	 * 商品特性描述列表
	 */
	private List<InvestCharacterItemDto> characterList;
	
	/**
	 * 商品短编码
	 */
	private String shortPartNumber;
	
	/**
	 * 栏目租户编码
	 */
	private String topOrgIdMD5;
	
	/**
	 * 商品重量
	 */
	private String totalWeight;
	
	/**
	 * 商品厂商编码
	 */
	private String vendorCode;
	
	/**
	 * 商品图片列表
	 */
	private List<String> imageUrlList;
	
	/**
	 * 商品分类信息库
	 */
	private InvestGcCategoryDto gcCategoryInfo;
	
	/**
	 * 商品独占信息
	 */
	private InvestItemUniqueDto itemUniqueInfo;
	
	/**
	 * 商品基本信息
	 */
	private InvestProductItemDto itemInfo;
	
	/**
	 * 商品售卖信息
	 */
	private InvestProductSalesDto salesInfo;
	
	/**
	 * 组合定配商品列表
	 */
	private List<InvestCbProductDto> combinationList;
	
	/**
	 * 商品父级类型
	 */
	private String prdType;
	
	/**
	 * 商品父级类型描述
	 */
	private String prdTypeVal;
	
	/**
	 * Product-level tax value, kept apart from the cbTaxVal of each combination member; nothing
	 * here derives one from the other.
	 */
	private String taxVal;

	public void setLastQuantity(String lastQuantity) {
		this.lastQuantity = lastQuantity;
	}

	public String getLastQuantity() {
		return lastQuantity;
	}

	public String getTaxVal() {
		return taxVal;
	}

	public void setTaxVal(String taxVal) {
		this.taxVal = taxVal;
	}

	/**
	 * discountFlag is a primitive boolean, so an unset product reads false, exactly like an
	 * explicit setDiscountFlag(false); "not set" cannot be told apart from "false".
	 */
	public boolean isDiscountFlag() {
		return discountFlag;
	}

	public void setDiscountFlag(boolean discountFlag) {
		this.discountFlag = discountFlag;
	}

	/**
	 * Starts at "1", so a newly built product reads as one unit until set; setQuantity(null)
	 * leaves null rather than restoring that default.
	 */
	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public ProductItemClusterInfoBean getItemClusterInfo() {
		return itemClusterInfo;
	}

	public void setItemClusterInfo(ProductItemClusterInfoBean itemClusterInfo) {
		this.itemClusterInfo = itemClusterInfo;
	}

	public List<InvestCharacterItemDto> getCharacterList() {
		return characterList;
	}

	public void setCharacterList(List<InvestCharacterItemDto> characterList) {
		this.characterList = characterList;
	}

	/**
	 * Nothing in this class checks this string against combinationList, so the caller must set the
	 * two consistently.
	 */
	public String getAppendSelectString() {
		return appendSelectString;
	}

	public void setAppendSelectString(String appendSelectString) {
		this.appendSelectString = appendSelectString;
	}

	public List<InvestSubCodeItemDto> getSubCodeList() {
		return subCodeList;
	}

	public void setSubCodeList(List<InvestSubCodeItemDto> subCodeList) {
		this.subCodeList = subCodeList;
	}

	public String getPrdType() {
		return prdType;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}

	public String getPrdTypeVal() {
		return prdTypeVal;
	}

	public void setPrdTypeVal(String prdTypeVal) {
		this.prdTypeVal = prdTypeVal;
	}

	public String getShortPartNumber() {
		return shortPartNumber;
	}

	public void setShortPartNumber(String shortPartNumber) {
		this.shortPartNumber = shortPartNumber;
	}
	
	public String getTopOrgIdMD5() {
		return topOrgIdMD5;
	}

	public void setTopOrgIdMD5(String topOrgIdMD5) {
		this.topOrgIdMD5 = topOrgIdMD5;
	}

	public String getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public List<String> getImageUrlList() {
		return imageUrlList;
	}

	public void setImageUrlList(List<String> imageUrlList) {
		this.imageUrlList = imageUrlList;
	}

	public InvestGcCategoryDto getGcCategoryInfo() {
		return gcCategoryInfo;
	}

	public void setGcCategoryInfo(InvestGcCategoryDto gcCategoryInfo) {
		this.gcCategoryInfo = gcCategoryInfo;
	}

	public InvestItemUniqueDto getItemUniqueInfo() {
		return itemUniqueInfo;
	}

	public void setItemUniqueInfo(InvestItemUniqueDto itemUniqueInfo) {
		this.itemUniqueInfo = itemUniqueInfo;
	}

	public InvestProductItemDto getItemInfo() {
		return itemInfo;
	}

	public void setItemInfo(InvestProductItemDto itemInfo) {
		this.itemInfo = itemInfo;
	}

	public InvestProductSalesDto getSalesInfo() {
		return salesInfo;
	}

	public void setSalesInfo(InvestProductSalesDto salesInfo) {
		this.salesInfo = salesInfo;
	}
	
	/**
	 * Returned exactly as set; the accessors follow the field spelling prefex.
	 */
	public String getPrefex() {
		return prefex;
	}

	public void setPrefex(String prefex) {
		this.prefex = prefex;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this product's
	 * combination members in place.
	 */
	public List<InvestCbProductDto> getCombinationList() {
		return combinationList;
	}

	public void setCombinationList(List<InvestCbProductDto> combinationList) {
		this.combinationList = combinationList;
	}

	
}
