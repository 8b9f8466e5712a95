package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class PrivacyDto implements Serializable {

    private boolean hasPermission;
    private String title;
    private String url;

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
