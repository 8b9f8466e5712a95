/*
 * Event describing a cart change: a status code string, the cart quantity after a merge, and an
 * integer error code where 0 means no error.
 */
package com.mivaro.mobile.common.data;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CartChangeEvent extends SuningEvent {
    /**
     *  0:login user
     .1:no login user
     .2:empty
     .300:once merge
     .301:return user
     .则最后一个字段表示merge后cart总数量(仅在300时使用，预留字段)
     */
    private String cartChangeInfo;
    /**
     * merge后cart的数量
     */
    private String totalQty;
    /**
     * 错误码，默认0，其他表示异常
     */
    private int errorCode;

    /**
     * Leaves both strings null and errorCode at 0, the no-error value.
     */
    public CartChangeEvent(){}

    /**
     * oneMergeTotal is stored as totalQty, the cart quantity after a merge.
     */
    public CartChangeEvent(String info, String oneMergeTotal, int errorCode) {
        this.cartChangeInfo = info;
        this.totalQty = oneMergeTotal;
        this.errorCode = errorCode;
    }

    public String getCartChangeInfo() {
        return cartChangeInfo;
    }

    public void setCartChangeInfo(String cartChangeInfo) {
        this.cartChangeInfo = cartChangeInfo;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
