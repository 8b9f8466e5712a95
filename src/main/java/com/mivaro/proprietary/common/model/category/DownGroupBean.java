/*
 * Middle level of the category tree: held in a CateGroupBean's list, it holds DownGroupItemBean
 * entries of its own. It stores the same four strings as the other levels (code, name, priority
 * and upCatagroupCode) and has no selection or display state.
 */
package com.mivaro.proprietary.common.model.category;

import java.util.List;

public class DownGroupBean {
    private String catagroupName;
    private String priority;
    private String catagroupCode;

    /**
     * Has the same name, downGroupList, as the field in CateGroupBean, but its elements are
     * DownGroupItemBean, so the getter's return type depends on which level it is called on. It
     * stays null until set.
     */
    private List<DownGroupItemBean> downGroupList;
    private String upCatagroupCode;

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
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

    public List<DownGroupItemBean> getDownGroupList() {
        return downGroupList;
    }

    public void setDownGroupList(List<DownGroupItemBean> downGroupList) {
        this.downGroupList = downGroupList;
    }

    public String getUpCatagroupCode() {
        return upCatagroupCode;
    }

    public void setUpCatagroupCode(String upCatagroupCode) {
        this.upCatagroupCode = upCatagroupCode;
    }

    @Override
    public String toString() {
        return "DownGroupBean{" +
                "catagroupName='" + catagroupName + '\'' +
                ", priority='" + priority + '\'' +
                ", catagroupCode='" + catagroupCode + '\'' +
                ", downGroupList=" + downGroupList +
                ", upCatagroupCode='" + upCatagroupCode + '\'' +
                '}';
    }
}
