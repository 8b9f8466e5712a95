/*
 * Describes one submitted requirement record: batch number, purchase and success counts, goods and
 * freight amounts, a display amount, customer and operator numbers, a submit flag, and create and
 * update times. Every field is a String with a plain getter and setter, so nothing here parses,
 * computes or validates. totalOrderAmountDisplay, for instance, is stored as received and is not
 * derived from totalGoodsAmount and totalFreight.
 */
package com.mivaro.proprietary.common.model.corpurchase;

public class NeedsRecordItemDto {
    /**
     * id                       需求唯一标识
     * billBatchNo              进销存单号
     * totalCount               购买总数量
     * successCount             成功数量
     * totalGoodsAmount         总商品金额
     * totalFreight             总运费
     * totalOrderAmountDisplay  展示金额
     * custNo                   客户号
     * operateCustNo            操作人
     * isSubmit                 是否提交
     * createTimeDisplay        创建时间，格式化
     * createTime               创建时间
     * updateTime               更新时间
     * assistNo                 团购活动id
     */

    private String id;
    private String billBatchNo;
    /**
     * Counts are strings, so a caller comparing successCount with totalCount must parse both. An
     * empty or null value fails there, not in this class.
     */
    private String totalCount;
    private String successCount;
    /**
     * Monetary values are kept as text. Any sum, such as goods amount plus freight, has to be
     * parsed and computed by the caller.
     */
    private String totalGoodsAmount;
    private String totalFreight;
    private String totalOrderAmountDisplay;
    private String custNo;
    private String operateCustNo;
    /**
     * isSubmit is a string rather than a boolean. Its values are whatever the source sent, and a
     * caller must compare the text itself.
     */
    private String isSubmit;
    /**
     * createTimeDisplay and createTime are stored separately, and setting one does not update the
     * other.
     */
    private String createTimeDisplay;
    private String createTime;
    private String updateTime;
    private String assistNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillBatchNo() {
        return billBatchNo;
    }

    public void setBillBatchNo(String billBatchNo) {
        this.billBatchNo = billBatchNo;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public String getTotalGoodsAmount() {
        return totalGoodsAmount;
    }

    public void setTotalGoodsAmount(String totalGoodsAmount) {
        this.totalGoodsAmount = totalGoodsAmount;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalOrderAmountDisplay() {
        return totalOrderAmountDisplay;
    }

    public void setTotalOrderAmountDisplay(String totalOrderAmountDisplay) {
        this.totalOrderAmountDisplay = totalOrderAmountDisplay;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getOperateCustNo() {
        return operateCustNo;
    }

    public void setOperateCustNo(String operateCustNo) {
        this.operateCustNo = operateCustNo;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getCreateTimeDisplay() {
        return createTimeDisplay;
    }

    public void setCreateTimeDisplay(String createTimeDisplay) {
        this.createTimeDisplay = createTimeDisplay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAssistNo() {
        return assistNo;
    }

    public void setAssistNo(String assistNo) {
        this.assistNo = assistNo;
    }
}
