package com.mivaro.proprietary.ui.accountaudit.presenter;

/**
 * Results are not returned. They reach the view later through the presenter's handler.
 */
public interface IAccountAuditDetailPresenter {
    /**
     *查询账号审核列表数据
     * @param batchNo 批次号
     * @param pageSize 每页条数
     * @param pageNum 页码
     */
    void queryAccountDetailList(String batchNo, int pageSize, int pageNum);

    /**
     * 批次级审核通过操作
     */
    void batchConfirmOrg(String batchNo);

    /**
     * 批次级审核拒绝操作
     */
    void batchCancelOrg(String batchNo);
}
