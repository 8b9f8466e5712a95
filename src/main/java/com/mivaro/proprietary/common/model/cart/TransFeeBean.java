/*
 * Groups three freight-fee result lists, one of TransfeeCDBean entries and two of TransfeeZYBean
 * entries, with plain accessors and a debug toString.
 */
package com.mivaro.proprietary.common.model.cart;

import java.util.List;

/**
 * 购物车和商详页本地运费实体类
 */

public class TransFeeBean {

    /** 主商品配送 */
    private List<TransfeeCDBean> cResult;
    /** 套包配送 */
    private List<TransfeeZYBean> zResult;
    /** 普通商品  套包配送的属性也存 */
    private List<TransfeeZYBean> result;

    /**
     * Each getter returns the stored list or null; there is no lazy creation here, unlike
     * CartShopBean.getProductList.
     */
    public List<TransfeeCDBean> getcResult() {
        return cResult;
    }

    public void setcResult(List<TransfeeCDBean> cResult) {
        this.cResult = cResult;
    }

    public List<TransfeeZYBean> getzResult() {
        return zResult;
    }

    public void setzResult(List<TransfeeZYBean> zResult) {
        this.zResult = zResult;
    }

    public List<TransfeeZYBean> getResult() {
        return result;
    }

    public void setResult(List<TransfeeZYBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Each list prints through its elements' toString.
        return "TransFeeBean{" +
                "cResult=" + cResult +
                ", zResult=" + zResult +
                ", result=" + result +
                '}';
    }
}
