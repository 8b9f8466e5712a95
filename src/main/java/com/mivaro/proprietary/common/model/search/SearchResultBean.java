/*
 * Wraps a success flag and one ResultListBean of products; isSuccess and setSuccess expose a bean
 * property named success.
 */
package com.mivaro.proprietary.common.model.search;

public class SearchResultBean {

	private  boolean isSuccess;

	private ResultListBean products;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public ResultListBean getProducts() {
		return products;
	}

	public void setProducts(ResultListBean products) {
		this.products = products;
	}
}
