package com.mivaro.proprietary.ui.auditprocess.model;

import java.util.HashMap;

/**
 * 审批流程通过Model接口层
 */
public interface IAuditProcessModel {

    /**
     * 获取审批流程列表
     */
    void queryAuditProcessListFromNet(HashMap<String, String> map);


    /**
     * 审批流程列表批量通过
     */
    void batchConfirmOrgFromNet(HashMap<String, String> map);


    /**
     * 审批流程列表批量拒绝
     */
    void batchCancelOrgFromNet(HashMap<String, String> map);


}
