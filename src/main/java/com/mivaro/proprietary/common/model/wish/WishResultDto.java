package com.mivaro.proprietary.common.model.wish;

import java.io.Serializable;
import java.util.List;

public class WishResultDto implements Serializable {

    private List<WishItemDto> resultObject;
    private int totalCount;
    private int totalPageCount;

    public List<WishItemDto> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<WishItemDto> resultObject) {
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
