/*
 * Holds an id string and a time string, set through the constructor or the setters afterwards;
 * neither value is checked or converted.
 */
package com.mivaro.proprietary.common.db.db.bean;

/**
 * 配置ID
 */
public class ProtctionConfigDto {
    private String currentId;
    private String currentTime;

    public ProtctionConfigDto(String currentId, String currentTime) {
        this.currentId = currentId;
        this.currentTime = currentTime;
    }

    public ProtctionConfigDto() {
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
