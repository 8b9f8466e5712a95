package com.mivaro.mobile.download.bean;

/**
 * A plain file to download.
 */
public class ComDownloadInfo extends BaseDownloadInfo {
    private String downloadURL;
    private String fileName;
    private String version;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
