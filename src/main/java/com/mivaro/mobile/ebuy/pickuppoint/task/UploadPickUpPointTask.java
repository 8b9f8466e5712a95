package com.mivaro.mobile.ebuy.pickuppoint.task;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the pickup point the logged-in user chose, so it is offered first next time (the same
 * service keeps the choice history); success when the answer's code is "1".
 */
public class UploadPickUpPointTask extends SuningJsonTask {

    private final PickupModel mPickupModel;

    public UploadPickUpPointTask(PickupModel pickupModel) {
        mPickupModel = pickupModel;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.ANYTIME_SUNING_COM + "atms-web/pickUpPoint/private/saveCustChoosePickUpPoint.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("appCode", "basic"));
        body.add(new BasicNameValuePair("pickUpPoint", mPickupModel.toString()));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        return new BasicNetResult(json != null && "1".equals(json.optString("code")));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
