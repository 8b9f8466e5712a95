package com.mivaro.proprietary.ui.accountaudit.model;

import java.util.HashMap;

/**
 * @decription 账号审核详情页的请求后台等操作
 */
public interface IAccountAuditDetailModel {

    /**
     * 获取账号审核列表详情
     * @param params
     */
    void queryAccountListDetailFromNet(HashMap<String, String> params);
    /**
     * 批次级审核通过操作
     * @param params
     */
    void batchConfirmOrgFromNet(HashMap<String, String> params);

    /**
     * 批次级审核拒绝操作
     * @param params
     */
    void batchCancelOrgFromNet(HashMap<String, String> params);
}
