/*
 * Holds cash and POS payment limits together with flags saying whether the order amount exceeds
 * each limit.
 */
package com.mivaro.proprietary.common.model.order;

public class CashPosDeliveryBean {
    /**
     * 现金 限额金额
     **/
    private String cashLimitAmount;

    /**
     * POS 限额金额
     **/
    private String posLimitAmount;
    /**
     * 订单金额是否大于限额
     **/
    private boolean overLimitCash;
    /**
     * 订单金额是否大于限额
     **/
    private boolean overLimitPos;

    /**
     * The limit amounts are kept as Strings and never parsed or compared here, so overLimitCash
     * and overLimitPos are set independently of them.
     */
    public String getCashLimitAmount() {
        return cashLimitAmount;
    }

    public void setCashLimitAmount(String cashLimitAmount) {
        this.cashLimitAmount = cashLimitAmount;
    }

    public String getPosLimitAmount() {
        return posLimitAmount;
    }

    public void setPosLimitAmount(String posLimitAmount) {
        this.posLimitAmount = posLimitAmount;
    }

    /**
     * Both over-limit flags default to false when never set.
     */
    public boolean isOverLimitCash() {
        return overLimitCash;
    }

    public void setOverLimitCash(boolean overLimitCash) {
        this.overLimitCash = overLimitCash;
    }

    public boolean isOverLimitPos() {
        return overLimitPos;
    }

    public void setOverLimitPos(boolean overLimitPos) {
        this.overLimitPos = overLimitPos;
    }
}
