/*
 * Actions the account audit list screen offers: a paged, status-filtered query and batch-level
 * approve and reject, each keyed by batch number.
 */
package com.mivaro.proprietary.ui.accountaudit.presenter;

public interface IAccountAuditPresenter {

    /**
     * 账号审核列表数据查询
     *
     * @param approveStatus
     */
   void queryAccountList(String approveStatus, int pageSize, int pageNum);

    /**
     * 批次级审核通过操作
     */
    void batchConfirmOrg(String batchNo);

    /**
     * 批次级审核拒绝操作
     */
    void batchCancelOrg(String batchNo);
}
