package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class OrderReviewBean implements Serializable {

    private ReviewDataBean data;
    private String errorMsg;
    private boolean showHistoryTab;
    private boolean success;
    private String tabType;

    public ReviewDataBean getData() {
        return data;
    }

    public void setData(ReviewDataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isShowHistoryTab() {
        return showHistoryTab;
    }

    public void setShowHistoryTab(boolean showHistoryTab) {
        this.showHistoryTab = showHistoryTab;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
