/*
 * Bill summary, list and paged detail queries whose results arrive asynchronously, not as return
 * values.
 */
package com.mivaro.proprietary.ui.more.model;

import java.util.Map;

public interface IBillModel {
    void queryBillSummaryForNet();

    void queryBillBaseListForNet(Map<String, String> params);

    void queryBillDetailByPageForNet(Map<String, String> params);

}
