package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class ReviewBean implements Serializable {

    private Object object;
    private int viewType;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ReviewBean() {
    }

    public ReviewBean(int viewType, Object object) {
        this.viewType = viewType;
        this.object = object;
    }

    public static class OrderListPageItemDto implements Serializable {

    }
}
