package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class LogisticOperateBean implements Serializable {

    private String operateCode;
    private String operateState;
    private String operateTime;
    private boolean showDashLine;
    private int showPackageCount;

    public String getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public String getOperateState() {
        return operateState;
    }

    public void setOperateState(String operateState) {
        this.operateState = operateState;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public boolean isShowDashLine() {
        return showDashLine;
    }

    public void setShowDashLine(boolean showDashLine) {
        this.showDashLine = showDashLine;
    }

    public int getShowPackageCount() {
        return showPackageCount;
    }

    public void setShowPackageCount(int showPackageCount) {
        this.showPackageCount = showPackageCount;
    }
}
