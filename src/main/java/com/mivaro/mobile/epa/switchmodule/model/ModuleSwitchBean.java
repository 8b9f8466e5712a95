package com.mivaro.mobile.epa.switchmodule.model;

/**
 * One module switch of the switch server: the module's key and its status.
 */
public class ModuleSwitchBean {
    private String moduleKey;
    private String moduleStatus;

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getModuleStatus() {
        return moduleStatus;
    }

    public void setModuleStatus(String moduleStatus) {
        this.moduleStatus = moduleStatus;
    }
}
