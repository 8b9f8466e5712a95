/*
 * Three-level category path for a product, with an id and a name at each of levels one, two and
 * three. The levels are independent fields, so nothing here keeps a level-three id consistent with
 * its level-one or level-two parent; whoever fills the object must set all six.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 商品分类信息
 */
public class InvestGcCategoryDto{
	
	/**
	 * 一级品类ID
	 */
	private String levelOneCategoryId;
	
	/**
	 * 一级品类名称
	 */
	private String levelOneCategoryName;
	
	/**
	 * 二级品类ID
	 */
	private String levelTwoCategoryId;
	
	/**
	 * 二级品类名称
	 */
	private String levelTwoCatetoryName;
	
	/**
	 * 三级品类ID
	 */
	private String levelThreeCategoryId;
	
	/**
	 * 三级品类名称
	 */
	private String levelThreeCategoryName;

	public String getLevelOneCategoryId() {
		return levelOneCategoryId;
	}

	public void setLevelOneCategoryId(String levelOneCategoryId) {
		this.levelOneCategoryId = levelOneCategoryId;
	}

	public String getLevelOneCategoryName() {
		return levelOneCategoryName;
	}

	public void setLevelOneCategoryName(String levelOneCategoryName) {
		this.levelOneCategoryName = levelOneCategoryName;
	}

	public String getLevelThreeCategoryId() {
		return levelThreeCategoryId;
	}

	public void setLevelThreeCategoryId(String levelThreeCategoryId) {
		this.levelThreeCategoryId = levelThreeCategoryId;
	}

	public String getLevelThreeCategoryName() {
		return levelThreeCategoryName;
	}

	public void setLevelThreeCategoryName(String levelThreeCategoryName) {
		this.levelThreeCategoryName = levelThreeCategoryName;
	}

	public String getLevelTwoCategoryId() {
		return levelTwoCategoryId;
	}

	public void setLevelTwoCategoryId(String levelTwoCategoryId) {
		this.levelTwoCategoryId = levelTwoCategoryId;
	}

	/**
	 * The accessors keep the field spelling levelTwoCatetoryName, so bean-based mapping and
	 * serialization see that property name rather than one matching the other levels.
	 */
	public String getLevelTwoCatetoryName() {
		return levelTwoCatetoryName;
	}

	public void setLevelTwoCatetoryName(String levelTwoCatetoryName) {
		this.levelTwoCatetoryName = levelTwoCatetoryName;
	}
	
	
}
