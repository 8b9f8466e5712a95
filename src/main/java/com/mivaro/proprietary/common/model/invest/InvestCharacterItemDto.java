/*
 * Describes one product characteristic by id and display name, and carries the list of its
 * selectable values as InvestCharacterValutItemDto entries.
 */
package com.mivaro.proprietary.common.model.invest;

import java.util.List;

/**
 * 商品特性描述
 */
public class InvestCharacterItemDto{
	
	/**
	 * 商品特性ID
	 */
	private String characterId;
	
	/**
	 * 商品特性显示名称
	 */
	private String characterDisplayName;
	
	/**
	 * 商品特性属性值列表
	 */
	private List<InvestCharacterValutItemDto> characterValueList;

	public String getCharacterDisplayName() {
		return characterDisplayName;
	}

	public void setCharacterDisplayName(String characterDisplayName) {
		this.characterDisplayName = characterDisplayName;
	}

	public String getCharacterId() {
		return characterId;
	}

	public void setCharacterId(String characterId) {
		this.characterId = characterId;
	}

	public List<InvestCharacterValutItemDto> getCharacterValueList() {
		return characterValueList;
	}

	/**
	 * The list is stored as passed, not copied, so later changes through the caller's list show up
	 * here; null is allowed and is the starting state.
	 */
	public void setCharacterValueList(List<InvestCharacterValutItemDto> characterValueList) {
		this.characterValueList = characterValueList;
	}

	
}
