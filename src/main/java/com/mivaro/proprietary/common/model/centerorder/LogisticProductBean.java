package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class LogisticProductBean implements Serializable {

    private String commodityCode;
    private String imageUrl;
    private boolean select;

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
