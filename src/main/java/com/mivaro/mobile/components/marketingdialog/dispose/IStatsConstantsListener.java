package com.mivaro.mobile.components.marketingdialog.dispose;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * Told when a pop-up request (show report, coupon taking) answers with a code other than success.
 */
public interface IStatsConstantsListener {

    void onFail(SuningNetTask task, String code);
}
