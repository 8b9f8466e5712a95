package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.Collection;

public class ManagerRoleBean implements Serializable {

    private Collection<? extends FilterRoleBean> data;
    private boolean success;

    public Collection<? extends FilterRoleBean> getData() {
        return data;
    }

    public void setData(Collection<? extends FilterRoleBean> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
