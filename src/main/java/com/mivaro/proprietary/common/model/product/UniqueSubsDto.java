/*
 * Pairs a list of CatetoryItemDto with a list of SubCodeItemDto. Both start null and are stored
 * and returned as the same references passed in, with no link enforced between the two lists.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class UniqueSubsDto {
    private List<CatetoryItemDto> categoryList;
    private List<SubCodeItemDto> subCodeList;

    public List<CatetoryItemDto> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CatetoryItemDto> categoryList) {
        this.categoryList = categoryList;
    }

    public List<SubCodeItemDto> getSubCodeList() {
        return subCodeList;
    }

    public void setSubCodeList(List<SubCodeItemDto> subCodeList) {
        this.subCodeList = subCodeList;
    }
}
