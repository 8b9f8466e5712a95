/*
 * Middle level of the category tree: one category group with its code, name, upCatagroupCode, a
 * level string, and a list of NeedsThirdCategoryDto children in downGroupList.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import java.util.List;

public class NeedsSecondCategoryDto {

    private String catagroupCode;
    private String catagroupName;
    private String upCatagroupCode;
    private String level;
    /**
     * Returned by reference and null if never set, so callers iterating it need a null check.
     * Nothing here checks that each child's upCatagroupCode equals this catagroupCode.
     */
    private List<NeedsThirdCategoryDto> downGroupList;

    public String getCatagroupCode() {
        return catagroupCode;
    }

    public void setCatagroupCode(String catagroupCode) {
        this.catagroupCode = catagroupCode;
    }

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
    }

    public String getUpCatagroupCode() {
        return upCatagroupCode;
    }

    public void setUpCatagroupCode(String upCatagroupCode) {
        this.upCatagroupCode = upCatagroupCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<NeedsThirdCategoryDto> getDownGroupList() {
        return downGroupList;
    }

    public void setDownGroupList(List<NeedsThirdCategoryDto> downGroupList) {
        this.downGroupList = downGroupList;
    }
}
