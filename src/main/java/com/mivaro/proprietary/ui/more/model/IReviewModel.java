/*
 * Review queries for order status, audit schedule and order examination, each taking a parameter
 * map.
 */
package com.mivaro.proprietary.ui.more.model;

import java.util.Map;

public interface IReviewModel {
    void queryOrderStatusInfoForNet(Map<String, String> params);

    void queryAduitSchedule(Map<String, String> params);

    void queryOrderExamineForNet(Map<String, String> params);
}
