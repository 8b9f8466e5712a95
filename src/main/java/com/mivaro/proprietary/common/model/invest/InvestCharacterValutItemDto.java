/*
 * One selectable value of a characteristic: its code, display name and image URL, each a nullable
 * string set only through its setter.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 商品特性属性值列表
 */
public class InvestCharacterValutItemDto{
	
	/**
	 * 商品特性属性值编码
	 */
	private String characterValueId;
	
	/**
	 * 商品特性属性值显示名称
	 */
	private String characterValueDisplayName;
	
	/**
	 * 商品特性属性值图片URL
	 */
	private String characterImgUrl;

	public String getCharacterImgUrl() {
		return characterImgUrl;
	}

	/**
	 * The image URL is stored unchecked, so an empty or malformed address passes through unchanged
	 * to whoever reads it.
	 */
	public void setCharacterImgUrl(String characterImgUrl) {
		this.characterImgUrl = characterImgUrl;
	}

	public String getCharacterValueDisplayName() {
		return characterValueDisplayName;
	}

	public void setCharacterValueDisplayName(String characterValueDisplayName) {
		this.characterValueDisplayName = characterValueDisplayName;
	}

	public String getCharacterValueId() {
		return characterValueId;
	}

	public void setCharacterValueId(String characterValueId) {
		this.characterValueId = characterValueId;
	}

	
}
