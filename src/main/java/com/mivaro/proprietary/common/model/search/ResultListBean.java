package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;
import java.util.List;

public class ResultListBean implements Serializable {

    private String count;
    private String pageCount;
    private List<ResultProductBean> productBeanList;
    private String productList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<ResultProductBean> getProductBeanList() {
        return productBeanList;
    }

    public void setProductBeanList(List<ResultProductBean> productBeanList) {
        this.productBeanList = productBeanList;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }
}
