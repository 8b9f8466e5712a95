/*
 * Carries two flags, hasProds and isSuccess, both false until set, together with a
 * CustomManageInfoBean that stays null until set. toString prints all three, calling managerInfo's
 * own toString or printing null when it is unset.
 */
package com.mivaro.proprietary.common.model.category;

import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;

public class HasProductBean {
    private boolean hasProds;
    private boolean isSuccess;

    private CustomManageInfoBean managerInfo;

    public boolean isHasProds() {
        return hasProds;
    }

    public void setHasProds(boolean hasProds) {
        this.hasProds = hasProds;
    }

    public boolean isSuccess() {

        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public CustomManageInfoBean getManagerInfo() {
        return managerInfo;
    }

    public void setManagerInfo(CustomManageInfoBean managerInfo) {
        this.managerInfo = managerInfo;
    }

    @Override
    public String toString() {
        return "HasProductBean{" +
                "hasProds=" + hasProds +
                ", isSuccess=" + isSuccess +
                ", managerInfo=" + managerInfo +
                '}';
    }
}
