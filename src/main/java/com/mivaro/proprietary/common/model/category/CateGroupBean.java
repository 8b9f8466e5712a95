/*
 * Top node of a three-level category tree: each group holds a list of DownGroupBean, and each of
 * those holds a list of DownGroupItemBean. Every level carries a code, a name, an upCatagroupCode
 * and a priority as strings. This level adds four display flags (selected, hidden, and top and
 * bottom rounding), which start false, are set by callers and are left out of toString.
 */
package com.mivaro.proprietary.common.model.category;

import java.util.List;

public class CateGroupBean {
    private String catagroupCode;
    private String catagroupName;
    private String upCatagroupCode;
    private String priority;
    private boolean isSelect; //标记是否选中
    private boolean isHide;

    /**
     * Null until set, since nothing here creates an empty list, so callers iterating it must check
     * for null first.
     */
    private List<DownGroupBean> downGroupList;

    /**
     * Public and also exposed through isTopRadious and setTopRadious, so direct writes and setter
     * calls change the same value; bottomRadious works the same way.
     */
    public boolean topRadious;  //标记是否显示上下的圆角，默认为false
    public boolean bottomRadious;

    public List<DownGroupBean> getDownGroupList() {
        return downGroupList;
    }

    public void setDownGroupList(List<DownGroupBean> downGroupList) {
        this.downGroupList = downGroupList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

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

    @Override
    public String toString() {
        // Prints with no class name or braces and skips isSelect, isHide and both rounding flags.
        // The child list prints through each DownGroupBean's own toString.
        return "" +
                "  catagroupCode='" + catagroupCode + '\'' +
                ", catagroupName='" + catagroupName + '\'' +
                ", upCatagroupCode='" + upCatagroupCode + '\'' +
                ", priority='" + priority + '\'' +
                ", downGroupList=" + downGroupList
                ;
    }

    public boolean isTopRadious() {
        return topRadious;
    }

    public void setTopRadious(boolean topRadious) {
        this.topRadious = topRadious;
    }

    public boolean isBottomRadious() {
        return bottomRadious;
    }

    public void setBottomRadious(boolean bottomRadious) {
        this.bottomRadious = bottomRadious;
    }
}
