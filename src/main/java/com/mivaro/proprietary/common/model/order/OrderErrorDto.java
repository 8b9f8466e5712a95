/*
 * Describes why placing an order failed: an error code and message, a list of per-product errors,
 * and two text flags for whether to show the message and the product errors. It is Serializable,
 * and OrderCommodityBean writes it into a Parcel with writeSerializable. Java serialization then
 * also walks productInfoErrorList, so the list and its elements must be serializable too.
 */
package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * 下单失败时的错误信息
 */

public class OrderErrorDto implements Serializable {

    private String errorCode;
    private String errorMessage;
    private List<ProErrorItemDTO> productInfoErrorList;//错误商品信息
    /**
     * Both show flags are strings, not booleans. This class does not parse them, so callers must
     * compare them with the exact value they expect.
     */
    private String isShowProductInfoMsg;
    private String isShowMsg;

    public String getIsShowProductInfoMsg() {
        return isShowProductInfoMsg;
    }

    public void setIsShowProductInfoMsg(String isShowProductInfoMsg) {
        this.isShowProductInfoMsg = isShowProductInfoMsg;
    }

    public String getIsShowMsg() {
        return isShowMsg;
    }

    public void setIsShowMsg(String isShowMsg) {
        this.isShowMsg = isShowMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public List<ProErrorItemDTO> getProductInfoErrorList() {
        return productInfoErrorList;
    }

    public void setProductInfoErrorList(List<ProErrorItemDTO> productInfoErrorList) {
        this.productInfoErrorList = productInfoErrorList;
    }

    @Override
    public String toString() {
        return "OrderErrorDto{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", productInfoErrorList=" + productInfoErrorList +
                ", isShowProductInfoMsg='" + isShowProductInfoMsg + '\'' +
                ", isShowMsg='" + isShowMsg + '\'' +
                '}';
    }
}
