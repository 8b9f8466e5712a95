/*
 * The network calls the batch list screen needs. Each call takes a parameter map, returns nothing
 * and is implemented by BatchAuditModel.
 */
package com.mivaro.proprietary.ui.batchaudit.model;

import java.util.HashMap;

public interface IBatchAuditModel {

    /**
     * 查询批次列表
     */
    void queryBatchListFromNet(HashMap<String, String> postParam);

    /**
     * 批量操作
     */
    void confirmBatchOrderFromNet(HashMap<String, String> postParam);

    /**
     * 批量取消
     */
    void cancelBatchOrderFromNet(HashMap<String, String> postParam);
}
