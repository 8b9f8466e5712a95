package com.mivaro.proprietary.common.model.cms;

import java.io.Serializable;

public class CmsLogisticsItemDto implements Serializable {

    private String operateCode;
    private String operateState;
    private String operateTime;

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
}
