/*
 * Two product-specific strings, a detail-page URL and promotion text, both null until set and
 * stored without checks.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 商品独占信息
 */
public class InvestItemUniqueDto{
	
	/**
	 * 商品详情URL
	 */
	private String detailUrl;
	
	/**
	 * 商品促销语
	 */
	private String promotionDesc;

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getPromotionDesc() {
		return promotionDesc;
	}

	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	
}
