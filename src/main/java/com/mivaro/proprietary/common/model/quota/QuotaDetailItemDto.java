/*
 * One row of a quota-change history: the amount after the change, the increase, the operation
 * date, and the operation serial number. All four values are kept as strings exactly as set, with
 * no parsing or arithmetic. toString is the only behaviour beyond the plain accessors.
 */
package com.mivaro.proprietary.common.model.quota;

public class QuotaDetailItemDto {

    /** 操作后金额 */
    private String afterAmount;

    /** 调增金额 */
    private String increaseAmount;

    /** 操作日期 */
    private String optDate;

    /** 操作流水号 */
    private String optNo;

    /**
     * 获取 afterAmount 操作后金额
     */
    public String getAfterAmount() {
        // Returned as text, for example "5000.00", so callers that compare or add amounts must
        // convert it themselves.
        return afterAmount;
    }

    /**
     * 设置 afterAmount 操作后金额
     */
    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    /**
     * 获取 increaseAmount 调增金额
     */
    public String getIncreaseAmount() {
        return increaseAmount;
    }

    /**
     * 设置 increaseAmount 调增金额
     */
    public void setIncreaseAmount(String increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    /**
     * 获取 optDate 操作日期
     */
    public String getOptDate() {
        return optDate;
    }

    /**
     * 设置 optDate 操作日期
     */
    public void setOptDate(String optDate) {
        this.optDate = optDate;
    }

    /**
     * 获取 optNo 操作流水号
     */
    public String getOptNo() {
        return optNo;
    }

    /**
     * 设置 optNo 操作流水号
     */
    public void setOptNo(String optNo) {
        this.optNo = optNo;
    }

    @Override
    public String toString() {
        // The label printed is QuotaDetailItemBean, not the class name, so log searches should use
        // that label. Null fields print as 'null' inside the quotes.
        return "QuotaDetailItemBean{" +
                "afterAmount='" + afterAmount + '\'' +
                ", increaseAmount='" + increaseAmount + '\'' +
                ", optDate='" + optDate + '\'' +
                ", optNo='" + optNo + '\'' +
                '}';
    }
}
