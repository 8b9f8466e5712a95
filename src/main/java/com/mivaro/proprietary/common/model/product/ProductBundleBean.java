/*
 * Holds one bundle: a combination code and name, the list of ProductSubItemBean entries it
 * contains, and a separate int count of them. Every field is set and read through plain accessors
 * with no checks. toString renders all four fields, and it prints each list element through that
 * element's own toString.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class ProductBundleBean {
    private String combinationCmmdtyCode;
    private String combinationCmmdtyName;
    private List<ProductSubItemBean> combinationSubProds;
    /**
     * Defaults to 0 and is stored apart from combinationSubProds. Setting the list does not change
     * this count, so a caller that replaces the list must set the count as well.
     */
    private int subProdCounts;

    public String getCombinationCmmdtyCode() {
        return combinationCmmdtyCode;
    }

    public void setCombinationCmmdtyCode(String combinationCmmdtyCode) {
        this.combinationCmmdtyCode = combinationCmmdtyCode;
    }

    public String getCombinationCmmdtyName() {
        return combinationCmmdtyName;
    }

    public void setCombinationCmmdtyName(String combinationCmmdtyName) {
        this.combinationCmmdtyName = combinationCmmdtyName;
    }

    public List<ProductSubItemBean> getCombinationSubProds() {
        return combinationSubProds;
    }

    public void setCombinationSubProds(List<ProductSubItemBean> combinationSubProds) {
        this.combinationSubProds = combinationSubProds;
    }

    public int getSubProdCounts() {
        return subProdCounts;
    }

    public void setSubProdCounts(int subProdCounts) {
        this.subProdCounts = subProdCounts;
    }

    @Override
    public String toString() {
        return "ProductBundleBean{" +
                "combinationCmmdtyCode='" + combinationCmmdtyCode + '\'' +
                ", combinationCmmdtyName='" + combinationCmmdtyName + '\'' +
                ", combinationSubProds=" + combinationSubProds +
                ", subProdCounts=" + subProdCounts +
                '}';
    }
}
