package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;

public class CategoryGridBean implements Serializable {

    private String cateName;
    private boolean select;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
