package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    private List<OrderBean> list;
    private int total;
    private int totalPageCount;
    private String userType;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
