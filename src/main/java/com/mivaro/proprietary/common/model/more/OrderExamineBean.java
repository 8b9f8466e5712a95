package com.mivaro.proprietary.common.model.more;

import com.mivaro.proprietary.ListBean;
import java.io.Serializable;
import java.util.List;

public class OrderExamineBean implements Serializable {

    private List<ListBean> list;
    private String status;
    private int totalPageCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}
