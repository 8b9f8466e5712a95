package com.mivaro.proprietary.ui.evaluatewait.model;

import java.util.HashMap;

/**
 * 描          述： 评论Model层接口
 */
public interface IEvaluateWaitModel {
    /**
     * 描述：获取评论详情
     *
     * @param params 请求参数
     */
    void queryEvaluateDetailForNet(HashMap<String, String> params);
}
