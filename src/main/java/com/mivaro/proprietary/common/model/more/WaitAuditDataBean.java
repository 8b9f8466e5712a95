package com.mivaro.proprietary.common.model.more;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import java.io.Serializable;
import java.util.List;

public class WaitAuditDataBean implements Serializable {

    private List<OrderBean> resultObject;
    private int totalCount;
    private int totalPageCount;

    public List<OrderBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<OrderBean> resultObject) {
        this.resultObject = resultObject;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}
