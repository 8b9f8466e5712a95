package com.mivaro.mobile.shop;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * Store queries: the answer's text as the task kept it (resultData) goes into the logs and the
 * store statistics.
 */
public abstract class ShopBaseTask extends SuningJsonTask {

    public String resultData;
}
