/*
 * The network calls the batch detail screen needs. Each call takes a string parameter map, returns
 * nothing and is implemented by BatchAuditDetailModel, which queues a request.
 */
package com.mivaro.proprietary.ui.batchaudit.model;

import java.util.HashMap;

public interface IBatchAuditDetailModel {

    /**
     * 查询当前批次信息
     */
    void queryCurrentBatchInfoFromNet(HashMap<String, String> postParam);

    /**
     * 批量操作
     */
    void confirmBatchOrderFromNet(HashMap<String, String> postParam);

    /**
     * 批量取消
     */
    void cancelBatchOrderFromNet(HashMap<String, String> postParam);

    /**
     * 查询批次订单列表
     */
    void queryBatchOrderCodeListFromNet(HashMap<String, String> postParam);
}
