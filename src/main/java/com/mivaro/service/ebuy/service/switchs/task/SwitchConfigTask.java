package com.mivaro.service.ebuy.service.switchs.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

/**
 * Fetches one remote switch by its key; the result data is the switch's JSON object ("data"), or
 * the failure when the answer holds none.
 */
public class SwitchConfigTask extends SuningJsonTask {

    private final String mSwitchKey;

    public SwitchConfigTask(String switchKey) {
        mSwitchKey = switchKey;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "switchConfig/query.do?switchKey=" + mSwitchKey;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        return data == null ? new BasicNetResult(false) : new BasicNetResult(true, data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
