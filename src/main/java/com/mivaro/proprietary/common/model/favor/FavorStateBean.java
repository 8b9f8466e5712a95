package com.mivaro.proprietary.common.model.favor;

import java.io.Serializable;

public class FavorStateBean implements Serializable {

    private boolean collectionStatus;
    private boolean success;

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
