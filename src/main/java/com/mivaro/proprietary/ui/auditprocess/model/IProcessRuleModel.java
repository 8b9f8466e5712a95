/*
 * Declares the rule query and the batch pass and reject network calls, each taking a parameter map
 * the presenter has already filled.
 */
package com.mivaro.proprietary.ui.auditprocess.model;

import java.util.HashMap;

public interface IProcessRuleModel {

    /**
     * 查询审批流程规则
     */
    void queryAuditProcessRuleFromNet(HashMap<String, String> map);


    /**
     *审批流程批量通过
     */
    void batchConfirmOrgFromNet(HashMap<String, String> map);


    /**
     * 审批流程批量拒绝
     */
    void batchCancelOrgFromNet(HashMap<String, String> map);


}
