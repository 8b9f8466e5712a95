package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class RejectBean implements Serializable {

    private Object bean;
    private int productType;

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
