package com.mivaro.proprietary.ui.auditprocess.presenter;

/**
 * The implementation names these parameters processInstId and bizKey. They are sent as
 * processDefId and custNo.
 */
public interface IProcessRulePresenter {

    /**
     * 审批流程规则查询
     *
     * @param processDefId
     * @param custNo
     */
    void queryAuditProcessRule(String processDefId, String custNo);

    /**
     * 审批流程规则批量通过
     *
     * @param processDefIds
     * @param abandoned
     * @param operateType
     */
    void batchConfirmOrg(String processDefIds, String abandoned, String operateType);

    /**
     * 审批流程规则批量拒绝
     *
     * @param processDefIds
     * @param abandoned
     * @param operateType
     */
    void batchCancelOrg(String processDefIds, String abandoned, String operateType);

}
