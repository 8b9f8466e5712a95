package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;

public class LimitedCatalogBean implements Serializable {

    private String catalogId;
    private String catalogName;
    private boolean success;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
