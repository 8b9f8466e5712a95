/*
 * Carries one recommended product's code, name, image URL, price and status as strings with plain
 * getters and setters; unset fields stay null.
 */
package com.mivaro.proprietary.common.model.wish;

/**
 * 推荐商品item
 */
public class WishRecomItemDto {
	
	private String commdtyCode;//商品code
	private String commdtyName;//商品名称
	private String productImg;//商品url
	/**
	 * The price is kept as a String, so any parsing or formatting is left to the caller.
	 */
	private String salesPrice;//单品价格
    /**
     * Free-form text; no allowed values are checked here.
     */
    private String salesStatus;//商品状态
	
	public String getCommdtyCode() {
		return commdtyCode;
	}
	public void setCommdtyCode(String commdtyCode) {
		this.commdtyCode = commdtyCode;
	}
	public String getCommdtyName() {
		return commdtyName;
	}
	public void setCommdtyName(String commdtyName) {
		this.commdtyName = commdtyName;
	}
	public String getProductImg() {
		return productImg;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public String getSalesPrice() {
		return salesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}
	public String getSalesStatus() {
		return salesStatus;
	}
	public void setSalesStatus(String salesStatus) {
		this.salesStatus = salesStatus;
	}

}
