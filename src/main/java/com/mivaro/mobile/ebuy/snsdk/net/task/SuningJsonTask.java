package com.mivaro.mobile.ebuy.snsdk.net.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import org.json.JSONObject;

/**
 * A task whose answer is a JSON object, handed to onNetResponse.
 */
public abstract class SuningJsonTask extends SuningNetTask<JSONObject> {

    public abstract SuningNetResult onNetResponse(JSONObject response);

    @Override
    protected Class<?> getResponseClass() {
        return JSONObject.class;
    }

    @Override
    protected SuningNetResult onResponse(Object response) {
        return onNetResponse((JSONObject) response);
    }
}
