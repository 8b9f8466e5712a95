/*
 * Wraps a success flag and the list of top-level CateGroupBean groups as one object. isSuccess
 * starts false and categories starts null, so a caller should check both before walking the tree.
 */
package com.mivaro.proprietary.common.model.category;

import java.util.List;

public class CategoriesBean {
    private boolean isSuccess;

    private List<CateGroupBean> categories;

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCategories(List<CateGroupBean> categories) {
        this.categories = categories;
    }

    public List<CateGroupBean> getCategories() {

        return categories;
    }

    @Override
    public String toString() {
        return "CategoriesBean{" +
                "" +
                "isSuccess=" + isSuccess +
                ", categories=" + categories +
                '}';
    }
}
