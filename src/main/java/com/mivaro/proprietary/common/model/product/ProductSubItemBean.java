/*
 * Describes one item inside a bundle with these fields: the bundle's combination code, the item's
 * own code, number, category and brand, its name, an image address, a tax rate, a list of
 * CharactorItemDto and a selection flag. Accessors store and return values as given, with no
 * checks. toString prints the codes, number, category, brand and name only, and
 * ProductBundleBean's toString uses it for each element of its list.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class ProductSubItemBean {
    /**
     * Repeats the code of the enclosing bundle; nothing here checks it against the
     * ProductBundleBean that holds this item.
     */
    private String combinationCmmdtyCode;
    private String cmmdtyCode;
    /**
     * A number kept as text, so a value such as "2" must be parsed before use in arithmetic.
     */
    private String cmmdtyNum;
    private String categoryCode;
    private String brandId;
    private String brandName;
    private String cmmdtyName;
    private String mainImageUrl;
    private String taxRate;
    private List<CharactorItemDto> charactorList;
    /**
     * Starts false. setSelect is its only writer, and the getter and setter pair as the bean
     * property select.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<CharactorItemDto> getCharactorList() {
        return charactorList;
    }

    public void setCharactorList(List<CharactorItemDto> charactorList) {
        this.charactorList = charactorList;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getCombinationCmmdtyCode() {
        return combinationCmmdtyCode;
    }

    public void setCombinationCmmdtyCode(String combinationCmmdtyCode) {
        this.combinationCmmdtyCode = combinationCmmdtyCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyNum() {
        return cmmdtyNum;
    }

    public void setCmmdtyNum(String cmmdtyNum) {
        this.cmmdtyNum = cmmdtyNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    /**
     * Omits mainImageUrl, taxRate, charactorList and isSelect, so two items that differ only in
     * those fields print the same.
     */
    @Override
    public String toString() {
        return "ProductSubItemBean{" +
                "combinationCmmdtyCode='" + combinationCmmdtyCode + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyNum='" + cmmdtyNum + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                '}';
    }
}
