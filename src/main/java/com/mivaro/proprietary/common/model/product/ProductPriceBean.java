/*
 * Holds the outcome of a price lookup: an activity id and date window, quantities, prices, price
 * types and a tax rate as strings, plus three boolean flags. Fields are written through setters
 * and read back unchanged. The booleans start false and the strings start null until set. toString
 * prints only price, priceType, netPrice, the success and pool flags and taxRate.
 */
package com.mivaro.proprietary.common.model.product;

public class ProductPriceBean {
    private String activityId;

    /**
     * The begin and end of the window are plain text; nothing here parses them or checks that the
     * begin comes before the end.
     */
    private String gbBeginDate;

    private String gbEndDate;

    /**
     * Quantities are strings, so availableQty "10" and remanentQty "3" must be parsed before
     * subtracting or comparing them. Nothing here keeps the two consistent.
     */
    private String availableQty;

    private String remanentQty;

    private String startCount;

    private String price;

    private String priceType;

    private String icpsPriceType;

    /**
     * Defaults to false, so a bean built without calling setIsActivityDoing reads false.
     */
    private boolean isActivityDoing;

    private String netPrice;
    /**
     * isSuccess and isInPool also default to false. Their accessors are isSuccess/setSuccess and
     * isInPool/setInPool, so a JavaBeans mapper sees them as the properties success and inPool.
     */
    private boolean isSuccess;
    private boolean isInPool;
    private String taxRate;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getIcpsPriceType() {
        return icpsPriceType;
    }

    public void setIcpsPriceType(String icpsPriceType) {
        this.icpsPriceType = icpsPriceType;
    }

    public boolean isActivityDoing() {
        return isActivityDoing;
    }

    public void setIsActivityDoing(boolean activityDoing) {
        isActivityDoing = activityDoing;
    }

    public String getGbBeginDate() {
        return gbBeginDate;
    }

    public void setGbBeginDate(String gbBeginDate) {
        this.gbBeginDate = gbBeginDate;
    }

    public String getGbEndDate() {
        return gbEndDate;
    }

    public void setGbEndDate(String gbEndDate) {
        this.gbEndDate = gbEndDate;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isInPool() {
        return isInPool;
    }

    public void setInPool(boolean inPool) {
        isInPool = inPool;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Leaves out the activity, date, quantity and icpsPriceType fields, so output from this method
     * never shows them.
     */
    @Override
    public String toString() {
        return "ProductPriceBean{" +
                "price='" + price + '\'' +
                ", priceType='" + priceType + '\'' +
                ", netPrice='" + netPrice + '\'' +
                ", isSuccess=" + isSuccess +
                ", isInPool=" + isInPool +
                ", taxRate='" + taxRate + '\'' +
                '}';
    }
}
