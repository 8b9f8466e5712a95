package com.mivaro.mobile.download.bean;

/**
 * What a caller hands DownloadManager for one download: the file's id (the key of its stored
 * record), where to save it, whether to announce its progress, and how it may use mobile data.
 */
public class BaseDownloadInfo {
    private int privateFileId;
    private String downloadFileDir;
    private boolean isNoticeDownloading;
    private String mobileDownloadType;
    private boolean isNonWifiDownload;
    private int vCode;
    private String md5;

    public int getPrivateFileId() {
        return privateFileId;
    }

    public void setPrivateFileId(int privateFileId) {
        this.privateFileId = privateFileId;
    }

    public String getDownloadFileDir() {
        return downloadFileDir;
    }

    public void setDownloadFileDir(String downloadFileDir) {
        this.downloadFileDir = downloadFileDir;
    }

    public boolean isNoticeDownloading() {
        return isNoticeDownloading;
    }

    public void setNoticeDownloading(boolean noticeDownloading) {
        isNoticeDownloading = noticeDownloading;
    }

    public String getMobileDownloadType() {
        return mobileDownloadType;
    }

    public void setMobileDownloadType(String mobileDownloadType) {
        this.mobileDownloadType = mobileDownloadType;
    }

    public boolean isNonWifiDownload() {
        return isNonWifiDownload;
    }

    public void setNonWifiDownload(boolean nonWifiDownload) {
        isNonWifiDownload = nonWifiDownload;
    }

    public int getVCode() {
        return vCode;
    }

    public void setVCode(int vCode) {
        this.vCode = vCode;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
