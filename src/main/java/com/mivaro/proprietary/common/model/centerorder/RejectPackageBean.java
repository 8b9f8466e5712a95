package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class RejectPackageBean implements Serializable {

    private boolean checked;
    private String combinationCode;
    private String combinationName;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCombinationCode() {
        return combinationCode;
    }

    public void setCombinationCode(String combinationCode) {
        this.combinationCode = combinationCode;
    }

    public String getCombinationName() {
        return combinationName;
    }

    public void setCombinationName(String combinationName) {
        this.combinationName = combinationName;
    }

    public RejectPackageBean() {
    }

    public RejectPackageBean(String combinationCode, String combinationName) {
        this.combinationCode = combinationCode;
        this.combinationName = combinationName;
    }
}
