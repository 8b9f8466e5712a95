package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class FunctionBean implements Serializable {

    private String functionId;
    private String functionName;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
