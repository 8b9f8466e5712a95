package com.mivaro.proprietary.common.model.quota;

import java.io.Serializable;
import java.util.List;

public class QuotaListDto implements Serializable {

    private List<QuotaItemDto> data;
    private boolean success;
    private int totalPage;

    public List<QuotaItemDto> getData() {
        return data;
    }

    public void setData(List<QuotaItemDto> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
