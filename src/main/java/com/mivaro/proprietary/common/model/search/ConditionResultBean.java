/*
 * Groups search filter conditions: a brand list, a list of SearchCateBean items, and a start and
 * end price held as strings, with a toString for readable output.
 */
package com.mivaro.proprietary.common.model.search;

import java.util.ArrayList;
import java.util.List;

public class ConditionResultBean {

	/**
	 * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; changing it
	 * to List changes the signature callers compile against.
	 */
	private ArrayList<SearchBrandBean> brandList;
	private List<SearchCateBean> cataAttrBoList;
	/**
	 * No check compares startPrice with endPrice or parses either one.
	 */
	private String startPrice;
	private String endPrice;

	public ArrayList<SearchBrandBean> getBrandList() {
		return brandList;
	}

	public void setBrandList(ArrayList<SearchBrandBean> brandList) {
		this.brandList = brandList;
	}

	public List<SearchCateBean> getCataAttrBoList() {
		return cataAttrBoList;
	}

	public void setCataAttrBoList(List<SearchCateBean> cataAttrBoList) {
		this.cataAttrBoList = cataAttrBoList;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}

	/**
	 * The lists print through their elements' toString, and a null price prints inside quotes,
	 * e.g. startPrice='null'.
	 */
	@Override
	public String toString() {
		return "ConditionResultBean{" +
				"brandList=" + brandList +
				", cataAttrBoList=" + cataAttrBoList +
				", startPrice='" + startPrice + '\'' +
				", endPrice='" + endPrice + '\'' +
				'}';
	}
}
