/*
 * Pairs a success flag with a list of SubCompanyBean entries; both are set and read through plain
 * accessors.
 */
package com.mivaro.proprietary.common.model.order;

import java.util.List;

public class SubCompanyListBean {
    private boolean isSuccess;
    private List<SubCompanyBean> subCompanyDtoList;

    @Override
    public String toString() {
        return "SubCompanyListBean{" +
                "isSuccess=" + isSuccess +
                ", subCompanyDtoList=" + subCompanyDtoList +
                '}';
    }

    /**
     * Primitive, so it reads false until set.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Returns the stored list by reference, so it may be null and is not copied.
     */
    public List<SubCompanyBean> getSubCompanyDtoList() {
        return subCompanyDtoList;
    }

    public void setSubCompanyDtoList(List<SubCompanyBean> subCompanyDtoList) {
        this.subCompanyDtoList = subCompanyDtoList;
    }
}
