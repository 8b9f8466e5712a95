package com.mivaro.proprietary.common.model.update;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private DataBean data;
    private String errorCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public static class DataBean implements Serializable {

        private String appDesc;
        private String appPrivacy;
        private String appUrl;
        private String appVersion;
        private int upgradeStatus;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppPrivacy() {
            return appPrivacy;
        }

        public void setAppPrivacy(String appPrivacy) {
            this.appPrivacy = appPrivacy;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public int getUpgradeStatus() {
            return upgradeStatus;
        }

        public void setUpgradeStatus(int upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }
    }
}
