/*
 * Wraps a list of DeliverableBean under the field good, forming the inner link of the
 * DeliverableBean.goods nesting.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class DeliverableItemDto {
    private List<DeliverableBean> good;

    public List<DeliverableBean> getGood() {
        return good;
    }

    public void setGood(List<DeliverableBean> good) {
        this.good = good;
    }
}
