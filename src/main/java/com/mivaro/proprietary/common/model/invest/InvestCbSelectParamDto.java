package com.mivaro.proprietary.common.model.invest;

import java.io.Serializable;

public class InvestCbSelectParamDto implements Serializable {

    private String imageUrl;
    private boolean select;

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
