package com.mivaro.proprietary.ui.auditprocess.presenter;

/**
 * 审批流程通过Presenter接口层
 */
public interface IAuditProcessPresenter {

    /**
     * 审批列表(分页)
     *
     * @param abandoned
     * @param pageSize
     * @param pageNum
     */
    void queryAuditProcessList(String abandoned, int pageSize, int pageNum);


    /**
     * 审批流程批量通过
     */
    void batchConfirmOrg(String processDefIds, String abandoned, String operateType);


    /**
     * 审批流程批量拒绝
     */
    void batchCancelOrg(String processDefIds, String abandoned, String operateType);

}
