/*
 * Serializable record of one upload: a status string, orginalName and uploadFilePath. Each has an
 * accessor pair, and toString quotes all three values.
 */
package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Any change to the
 * fields gives a different ID, and forms serialized earlier will then fail to deserialize.
 */
public class UploadBean implements Serializable {
    private String status;
    /**
     * The accessors getOrginalName/setOrginalName take their name from this field, so renaming it
     * changes the property name that callers bind to.
     */
    private String orginalName;
    private String uploadFilePath;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrginalName() {
        return orginalName;
    }

    public void setOrginalName(String orginalName) {
        this.orginalName = orginalName;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "status='" + status + '\'' +
                ", orginalName='" + orginalName + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                '}';
    }
}
