/*
 * Holds one page of batch detail results: page and item totals, a success flag, a response code
 * and message, and a list of BatchInsteadOrderCodeInfoListBean entries. It is a plain holder with
 * getters and setters and no logic.
 */
package com.mivaro.proprietary.common.model.batchaudit;

import java.util.List;

public class BatchAuditDetailListBean {

    private int totalPage;
    private int totalCount;
    /**
     * Reached through isIsSuccess and setIsSuccess, and false until set.
     */
    private boolean isSuccess;
    private String responseCode;
    private String responseMsg;
    private List<BatchInsteadOrderCodeInfoListBean> batchInsteadOrderCodeInfoList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The stored String comes back with static type Object, so callers needing text must cast or
     * call toString; the same holds for getResponseMsg.
     */
    public Object getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Object getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public List<BatchInsteadOrderCodeInfoListBean> getBatchInsteadOrderCodeInfoList() {
        return batchInsteadOrderCodeInfoList;
    }

    public void setBatchInsteadOrderCodeInfoList(List<BatchInsteadOrderCodeInfoListBean>
                                                         batchInsteadOrderCodeInfoList) {
        this.batchInsteadOrderCodeInfoList = batchInsteadOrderCodeInfoList;
    }

}
