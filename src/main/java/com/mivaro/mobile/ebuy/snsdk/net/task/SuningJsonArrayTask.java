package com.mivaro.mobile.ebuy.snsdk.net.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A task whose answer is a JSON array, handed to onNetResponse.
 */
public abstract class SuningJsonArrayTask extends SuningNetTask<JSONArray> {

    public abstract SuningNetResult onNetResponse(JSONArray response);

    @Override
    protected Class<?> getResponseClass() {
        return String.class;
    }

    @Override
    protected SuningNetResult onResponse(Object response) {
        try {
            return onNetResponse(new JSONArray((String) response));
        } catch (JSONException e) {
            return onNetErrorResponse(new SuningNetError(SuningNetError.ERROR_TYPE_PARSE, e.getMessage()));
        }
    }
}
