/*
 * Base master data for one product: purchasing and freight grouping, codes and brand, model and
 * category, dimensions and weights, packaging, shelf-life figures, assorted flags, tax
 * classification, unit, status codes and volume. Every field is a String that starts null and has
 * a plain getter and setter; the accessors are laid out alphabetically rather than in field order.
 * Numeric-looking and flag-like values are all kept as text with no parsing, unit or range check,
 * so any arithmetic or comparison is left to the reader.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 商品基本信息
 */
public class InvestProductItemDto{
	
	/**
	 * 采购组
	 */
	private String purchaseGroup;
	
	/**
	 * 物流配送单元
	 */
	private String freightGroup;
	
	private String buCode;
	
	/**
	 * 商品编码
	 */
	private String partnumber;
	
	/**
	 * 商品描述
	 */
	private String itemName;
	
	/**
	 * 品牌ID
	 */
	private String brandId;
	
	/**
	 * 品牌编码
	 */
	private String brandCode;
	
	/**
	 * 品牌名称
	 */
	private String brandName;
	
	/**
	 * 商品型号
	 */
	private String modelId;
	
	/**
	 * 商品规格型号
	 */
	private String cmmdtyModel;
	
	/**
	 * 品类编码
	 */
	private String categoryCode;
	
	/**
	 * 外部产品目录标识
	 */
	private String generalCode;
	
	/**
	 * 通用商品编码
	 */
	private String eanCategory;
	
	/**
	 * 商品长宽高尺寸 长
	 */
	private String length;
	
	/**
	 * 商品长宽高尺寸 宽
	 */
	private String width;
	
	/**
	 * 商品长宽高尺寸 高
	 */
	private String height;
	
	/**
	 * 重量
	 */
	private String weight;
	
	/**
	 * 净重
	 */
	private String netWeight;
	
	private String damageLife;
	
	/**
	 * 产品分类
	 */
	private String cmmdtyCateg;
	
	/**
	 * 包装商品数量
	 */
	private String packingCmmdtyCnt;
	
	/**
	 * 包装商品计量包装
	 */
	private String packingCmmdtyMu;
	
	/**
	 * 包装商品计量及辅助计量包装
	 */
	private String cmmdtyPackingName;
	
	/**
	 * 分配利润利销售代码
	 */
	private String cmmdtyDivision;
	
	/**
	 * 商品类型
	 */
	private String cmmdtyType;
	
	/**
	 * 剩余货架寿命
	 */
	private String remainingShelfLife;
	
	private String riskLife;
	
	/**
	 * 总货架寿命
	 */
	private String totalShelfLife;
	
	/**
	 * 批次管理 标识
	 */
	private String batchFlag;
	
	/**
	 * 事业部和寄售订单 标识
	 */
	private String businessFlag;
	
	/**
	 * 价格类型
	 */
	private String valuationType;
	
	/**
	 * 库存分类 类别
	 */
	private String accountGroup;
	
	/**
	 * 价格发布标识
	 */
	private String printFlag;
	
	/**
	 * 产地
	 */
	private String origin;
	
	/**
	 * EAN码
	 */
	private String externalEanCode;
	
	/**
	 * 小件商品标识
	 */
	private String sizeAttribute;
	
	/**
	 * 国标
	 */
	private String taxCode;
	
	/**
	 * 国税品类
	 */
	private String taxCategory;
	
	/**
	 * 最小计量单位
	 */
	private String measureUnit;
	
	/**
	 * 创建商品是否成功的标识
	 */
	private String errCode;
	
	/**
	 * 逻辑是否有效
	 */
	private String deleteFlag;
	
	/**
	 *商品类型标识
	 */
	private String itemType;
	
	/**
	 * 体积
	 */
	private String volume;

	public String getAccountGroup() {
		return accountGroup;
	}

	public void setAccountGroup(String accountGroup) {
		this.accountGroup = accountGroup;
	}

	public String getBatchFlag() {
		return batchFlag;
	}

	public void setBatchFlag(String batchFlag) {
		this.batchFlag = batchFlag;
	}

	/**
	 * brandId and brandCode are separate fields with separate setters; nothing keeps them pointing
	 * to the same brand.
	 */
	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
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

	public String getBuCode() {
		return buCode;
	}

	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public void setBusinessFlag(String businessFlag) {
		this.businessFlag = businessFlag;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCmmdtyCateg() {
		return cmmdtyCateg;
	}

	public void setCmmdtyCateg(String cmmdtyCateg) {
		this.cmmdtyCateg = cmmdtyCateg;
	}

	public String getCmmdtyDivision() {
		return cmmdtyDivision;
	}

	public void setCmmdtyDivision(String cmmdtyDivision) {
		this.cmmdtyDivision = cmmdtyDivision;
	}

	public String getCmmdtyModel() {
		return cmmdtyModel;
	}

	public void setCmmdtyModel(String cmmdtyModel) {
		this.cmmdtyModel = cmmdtyModel;
	}

	public String getCmmdtyPackingName() {
		return cmmdtyPackingName;
	}

	public void setCmmdtyPackingName(String cmmdtyPackingName) {
		this.cmmdtyPackingName = cmmdtyPackingName;
	}

	public String getCmmdtyType() {
		return cmmdtyType;
	}

	public void setCmmdtyType(String cmmdtyType) {
		this.cmmdtyType = cmmdtyType;
	}

	/**
	 * Shelf-life values such as damageLife, riskLife, remainingShelfLife and totalShelfLife are
	 * strings, so comparing them as text misleads: "90" sorts after "365" although 90 is smaller,
	 * and they must be parsed before checking, for example, that remaining does not exceed total.
	 */
	public String getDamageLife() {
		return damageLife;
	}

	public void setDamageLife(String damageLife) {
		this.damageLife = damageLife;
	}

	/**
	 * Held as a string, not a boolean, so an unset flag reads null and no set of allowed values is
	 * enforced here.
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getEanCategory() {
		return eanCategory;
	}

	public void setEanCategory(String eanCategory) {
		this.eanCategory = eanCategory;
	}

	/**
	 * Plain text, so success or failure is whatever value the filling code writes, and null when
	 * it was never set.
	 */
	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	/**
	 * externalEanCode is distinct from eanCategory; both are free strings with no length or
	 * check-digit validation.
	 */
	public String getExternalEanCode() {
		return externalEanCode;
	}

	public void setExternalEanCode(String externalEanCode) {
		this.externalEanCode = externalEanCode;
	}

	public String getFreightGroup() {
		return freightGroup;
	}

	public void setFreightGroup(String freightGroup) {
		this.freightGroup = freightGroup;
	}

	public String getGeneralCode() {
		return generalCode;
	}

	public void setGeneralCode(String generalCode) {
		this.generalCode = generalCode;
	}

	/**
	 * Length, width and height are separate strings with no stated unit, each set on its own, so a
	 * partly filled object can hold some dimensions and null for others.
	 */
	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getMeasureUnit() {
		return measureUnit;
	}

	public void setMeasureUnit(String measureUnit) {
		this.measureUnit = measureUnit;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/**
	 * netWeight and weight are set independently; nothing here enforces that the net weight is no
	 * greater than the weight.
	 */
	public String getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(String netWeight) {
		this.netWeight = netWeight;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * The pack count is text; turning it into units, such as "12" per pack times 3 packs for 36,
	 * needs the caller to parse it and handle null.
	 */
	public String getPackingCmmdtyCnt() {
		return packingCmmdtyCnt;
	}

	public void setPackingCmmdtyCnt(String packingCmmdtyCnt) {
		this.packingCmmdtyCnt = packingCmmdtyCnt;
	}

	public String getPackingCmmdtyMu() {
		return packingCmmdtyMu;
	}

	public void setPackingCmmdtyMu(String packingCmmdtyMu) {
		this.packingCmmdtyMu = packingCmmdtyMu;
	}

	/**
	 * These accessors use partnumber with a lowercase n, while InvestProductSalesDto uses
	 * partNumber and InvestCbProductDto uses cbPartNumber, so mapping code must use each class's
	 * own spelling.
	 */
	public String getPartnumber() {
		return partnumber;
	}

	public void setPartnumber(String partnumber) {
		this.partnumber = partnumber;
	}

	public String getPrintFlag() {
		return printFlag;
	}

	public void setPrintFlag(String printFlag) {
		this.printFlag = printFlag;
	}

	public String getPurchaseGroup() {
		return purchaseGroup;
	}

	public void setPurchaseGroup(String purchaseGroup) {
		this.purchaseGroup = purchaseGroup;
	}

	public String getRemainingShelfLife() {
		return remainingShelfLife;
	}

	public void setRemainingShelfLife(String remainingShelfLife) {
		this.remainingShelfLife = remainingShelfLife;
	}

	public String getRiskLife() {
		return riskLife;
	}

	public void setRiskLife(String riskLife) {
		this.riskLife = riskLife;
	}

	public String getSizeAttribute() {
		return sizeAttribute;
	}

	public void setSizeAttribute(String sizeAttribute) {
		this.sizeAttribute = sizeAttribute;
	}

	public String getTaxCategory() {
		return taxCategory;
	}

	public void setTaxCategory(String taxCategory) {
		this.taxCategory = taxCategory;
	}

	/**
	 * taxCode and taxCategory are independent strings; setting one does not change or check the
	 * other.
	 */
	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getTotalShelfLife() {
		return totalShelfLife;
	}

	public void setTotalShelfLife(String totalShelfLife) {
		this.totalShelfLife = totalShelfLife;
	}

	public String getValuationType() {
		return valuationType;
	}

	public void setValuationType(String valuationType) {
		this.valuationType = valuationType;
	}

	/**
	 * Volume is a separate string with no unit; it is neither computed from nor checked against
	 * length, width and height, so "10", "20" and "30" need not come with a volume of 6000.
	 */
	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	
}
