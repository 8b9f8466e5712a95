/*
 * Carries one product's code, name and image URL as plain strings with getters and setters; unset
 * fields stay null.
 */
package com.mivaro.proprietary.common.model.wish;

public class WishProductDto {

	private String commdtyCode;//商品code
	private String commdtyName;//商品名称
	private String productImg;//商品url
	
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

}
