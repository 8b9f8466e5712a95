package com.mivaro.proprietary.common.model.pay;

import java.io.Serializable;
import java.util.Map;

public class PayResult implements Serializable {

    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public PayResult() {
    }

    /**
     * Takes the status out of the key/value answer of the payment SDK; a null map leaves it unset.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }
}
