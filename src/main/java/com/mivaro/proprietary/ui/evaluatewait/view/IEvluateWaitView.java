/*
 * Receives the evaluation rows loaded for an order, or an empty list when loading fails.
 */
package com.mivaro.proprietary.ui.evaluatewait.view;

import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;

import java.util.List;

/**
 * 描          述：评论view接口
 */
public interface IEvluateWaitView {

    void updateEvaluateWaitDates(List<OrderReviewWithAgainDto> list);

}
