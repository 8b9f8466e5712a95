/*
 * Top level of a three-level category tree. Each instance carries a floor title, a category code
 * and a list of NeedsSecondCategoryDto entries, which in turn hold NeedsThirdCategoryDto lists. It
 * also holds three view flags for selection and corner rounding.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import java.util.List;

public class NeedsFirstCategoryDto {

    private String floorTitle;//楼层名字
    private String categoryCode;//品类编码
    /**
     * Null until set. The getter returns this same list reference, so changes made through it
     * alter this object's contents.
     */
    private List<NeedsSecondCategoryDto> secondCategoryList;
    /**
     * All three flags start false until a setter changes them.
     */
    private boolean isSelect;
    private boolean isTopRadious;//左上角是否圆角
    private boolean isBottomRadious;//左下角是否圆角

    public String getFloorTitle() {
        return floorTitle;
    }

    public void setFloorTitle(String floorTitle) {
        this.floorTitle = floorTitle;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<NeedsSecondCategoryDto> getSecondCategoryList() {
        return secondCategoryList;
    }

    public void setSecondCategoryList(List<NeedsSecondCategoryDto> secondCategoryList) {
        this.secondCategoryList = secondCategoryList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isTopRadious() {
        return isTopRadious;
    }

    public void setTopRadious(boolean topRadious) {
        isTopRadious = topRadious;
    }

    public boolean isBottomRadious() {
        return isBottomRadious;
    }

    public void setBottomRadious(boolean bottomRadious) {
        isBottomRadious = bottomRadious;
    }
}
