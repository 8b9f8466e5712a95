/*
 * Groups a list of UserEntityResp under a category name. It carries the boolean flags isSelect,
 * isHide, topRadious and bottomRadious, which start false, and a priority string that starts null.
 */
package com.mivaro.proprietary.common.model.more;

import java.util.List;

public class UserGroupBean {

    private boolean isSelect;
    /**
     * Public as well as exposed through accessors, so code can write it directly without the
     * setter; both routes change the same field.
     */
    public boolean topRadious;
    public boolean bottomRadious;
    private boolean isHide;
    private String priority;
    private String catagroupName;
    private List<UserEntityResp> userEntityRespList;


    /**
     * Keeps the given list reference rather than a copy, so later changes the caller makes to that
     * list show here; the setter behaves the same way.
     */
    public UserGroupBean(String catagroupName, List<UserEntityResp> userEntityRespList) {
        this.catagroupName= catagroupName;
        this.userEntityRespList= userEntityRespList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
    }

    /**
     * Prints only name and priority, with a leading comma. For example, name A and no priority
     * gives , catagroupName='A', priority='null'.
     */
    @Override
    public String toString() {
        return ", catagroupName='" + catagroupName + '\'' +
                ", priority='" + priority + '\'';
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

    public void setUserEntityRespList(List<UserEntityResp> userEntityRespList) {
        this.userEntityRespList = userEntityRespList;
    }

    public List<UserEntityResp> getUserEntityRespList() {
        return userEntityRespList;
    }
}
