/*
 * Carries nine text values as one object, each with a plain getter and setter, plus a toString
 * that prints them all. Nothing here parses, checks or defaults a value, so every field stays null
 * until its setter runs. Fares, money and weights are kept as strings, so callers must convert
 * them themselves.
 */
package com.mivaro.proprietary.common.model.cart;

public class TransfeeZYBean{
    private String   cmmdtyFlag;
    private String resultCode;
    /**
     * This field and the six after it are stored exactly as given. Compared as strings, "10" sorts
     * before "9", so convert them before doing arithmetic or sorting.
     */
    private String freightFare;
    private String snslt;
    private String basicFare;
    private String continuedFare;
    private String orderMoney;
    private String orderWeight;
    private String weightLimit;

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getFreightFare() {
        return freightFare;
    }

    public void setFreightFare(String freightFare) {
        this.freightFare = freightFare;
    }

    public String getSnslt() {
        return snslt;
    }

    public void setSnslt(String snslt) {
        this.snslt = snslt;
    }

    public String getBasicFare() {
        return basicFare;
    }

    public void setBasicFare(String basicFare) {
        this.basicFare = basicFare;
    }

    public String getContinuedFare() {
        return continuedFare;
    }

    public void setContinuedFare(String continuedFare) {
        this.continuedFare = continuedFare;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }
    public String getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public String getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(String weightLimit) {
        this.weightLimit = weightLimit;
    }

    @Override
    public String toString() {
        // Prints resultCode first and cmmdtyFlag last, which is not the declaration order. A field
        // never set shows as freightFare='null', because string concatenation turns null into that
        // word.
        return "TransfeeZYBean{" +
                "resultCode='" + resultCode + '\'' +
                ", freightFare='" + freightFare + '\'' +
                ", snslt='" + snslt + '\'' +
                ", basicFare='" + basicFare + '\'' +
                ", continuedFare='" + continuedFare + '\'' +
                ", orderMoney='" + orderMoney + '\'' +
                ", orderWeight='" + orderWeight + '\'' +
                ", weightLimit='" + weightLimit + '\'' +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                '}';
    }
}
