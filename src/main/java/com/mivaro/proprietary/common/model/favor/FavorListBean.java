package com.mivaro.proprietary.common.model.favor;

import java.io.Serializable;
import java.util.List;

public class FavorListBean implements Serializable {

    private String errorMsg;
    private List<FavorInfoBean> list;
    private boolean success;
    private String totalNum;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<FavorInfoBean> getList() {
        return list;
    }

    public void setList(List<FavorInfoBean> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Derives each favourite's virtual-goods flag from its business flag.
     */
    public void initVirtualFlag() {
        if (list == null) {
            return;
        }
        for (FavorInfoBean bean : list) {
            if (bean != null) {
                bean.changeVirtualFlag();
            }
        }
    }
}
