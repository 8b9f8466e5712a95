package com.mivaro.proprietary.common.db.db.bean;

/**
 * 安装包下载进度
 */
public class DownloadDto {

    private Long id;
    private String threadId;
    private String downloadUrl;
    private String savePath;
    private long startPos;
    private long endPos;
    private long blockSize;
    private long hasDownSize;
    private boolean hasFinished;

    public DownloadDto(Long id, String threadId, String downloadUrl, String savePath, long startPos, long endPos, long blockSize, long hasDownSize, boolean hasFinished) {
        this.id = id;
        this.threadId = threadId;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.startPos = startPos;
        this.endPos = endPos;
        this.blockSize = blockSize;
        this.hasDownSize = hasDownSize;
        this.hasFinished = hasFinished;
    }

    public DownloadDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public long getHasDownSize() {
        return hasDownSize;
    }

    public void setHasDownSize(long hasDownSize) {
        this.hasDownSize = hasDownSize;
    }

    public boolean getHasFinished() {
        return hasFinished;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }
}
