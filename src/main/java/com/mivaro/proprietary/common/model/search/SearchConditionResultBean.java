/*
 * Wraps a success flag and one ConditionResultBean, with a toString that nests the conditions' own
 * toString output.
 */
package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;

public class SearchConditionResultBean implements Serializable{
	private boolean isSuccess;
	private ConditionResultBean conditions;

	/**
	 * This pair names the bean property success, not isSuccess, unlike the isIsSuccess getters in
	 * the report beans.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public ConditionResultBean getConditions() {
		return conditions;
	}

	public void setConditions(ConditionResultBean conditions) {
		this.conditions = conditions;
	}

	@Override
	public String toString() {
		return "SearchConditionResultBean{" +
				"isSuccess=" + isSuccess +
				", conditions=" + conditions +
				'}';
	}
}
