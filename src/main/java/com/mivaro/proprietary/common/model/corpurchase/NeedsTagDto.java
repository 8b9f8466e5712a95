/*
 * Holds seven summary counts for an activity (people, goods pool, reported and waiting members,
 * and reported, submitted and waiting goods) as strings with plain accessors.
 */
package com.mivaro.proprietary.common.model.corpurchase;

public class NeedsTagDto {

    /**
     * totalPersonCount	总人员
     * totalPoolCount	总商品池
     * reportedMemberCount	已上报团员
     * reportedProCount	已上报商品
     * waitReportMemberCount	待上报团员
     * submitedProCount 已提交商品数
     * waitSubmitProCount  待提交商品数
     */

    private String totalPersonCount="0";
    private String totalPoolCount="0";
    private String reportedMemberCount="0";
    private String reportedProCount="0";
    private String waitReportMemberCount="0";
    private String submitedProCount="0";
    private String waitSubmitProCount="0";

    public String getTotalPersonCount() {
        return totalPersonCount;
    }

    /**
     * Setters do not check that the text is numeric or that the waiting and reported counts add up
     * to a total. Any such check belongs to the caller.
     */
    public void setTotalPersonCount(String totalPersonCount) {
        this.totalPersonCount = totalPersonCount;
    }

    public String getTotalPoolCount() {
        return totalPoolCount;
    }

    public void setTotalPoolCount(String totalPoolCount) {
        this.totalPoolCount = totalPoolCount;
    }

    public String getReportedMemberCount() {
        return reportedMemberCount;
    }

    public void setReportedMemberCount(String reportedMemberCount) {
        this.reportedMemberCount = reportedMemberCount;
    }

    public String getReportedProCount() {
        return reportedProCount;
    }

    public void setReportedProCount(String reportedProCount) {
        this.reportedProCount = reportedProCount;
    }

    public String getWaitReportMemberCount() {
        return waitReportMemberCount;
    }

    public void setWaitReportMemberCount(String waitReportMemberCount) {
        this.waitReportMemberCount = waitReportMemberCount;
    }

    public String getSubmitedProCount() {
        return submitedProCount;
    }

    public void setSubmitedProCount(String submitedProCount) {
        this.submitedProCount = submitedProCount;
    }

    public String getWaitSubmitProCount() {
        return waitSubmitProCount;
    }

    public void setWaitSubmitProCount(String waitSubmitProCount) {
        this.waitSubmitProCount = waitSubmitProCount;
    }
}
