package com.mivaro.proprietary.ui.evaluatewait.presenter;

import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;

import java.util.List;

/**
 * 描          述：评论主接口
 */
public interface IEvaluateWaitPresenter<T> {

    /**
     * 描述：查询评价详细数据
     *
     * @param mOrderId OMS 订单号
     */
    void queryEvaluateDetail(String mOrderId);

    /**
     * 描述：过滤Ui数据
     *
     * @param mReviewList 评价数据
     * @param mSourceList 原始商品数据
     * @return 过滤后的商品数据
     */
    List<T> updateList(List<OrderReviewWithAgainDto> mReviewList, List<T> mSourceList);

    /**
     * 描述：回收Handler
     */
    void recycleMessage();
}
