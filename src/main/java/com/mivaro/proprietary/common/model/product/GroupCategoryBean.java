/*
 * Pairs one catalog id with a list of CategoryItemBean entries; both stay null until set, and
 * setCategory keeps the list reference it is given.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class GroupCategoryBean {

	private String catalogId;
	private List<CategoryItemBean> category;

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public List<CategoryItemBean> getCategory() {
		return category;
	}

	public void setCategory(List<CategoryItemBean> category) {
		this.category = category;
	}
}
