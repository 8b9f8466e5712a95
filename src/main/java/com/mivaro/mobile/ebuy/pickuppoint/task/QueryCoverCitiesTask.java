/*
 * Requests the list of cities that pickup delivery covers and turns each object in
 * resultData.cityList into a PickupCity. The request has no parameters and no body. onNetResponse
 * succeeds only when at least one city object is parsed, and returns the List<PickupCity>. Each
 * outcome is reported through PickUpSNPMUtil.setBusyStatisticFail with its own uom string: code1
 * for success, code2 for a missing or empty result, and code3 for a network error.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 质配送自提站点-可配送地接口
 */
public class QueryCoverCitiesTask extends SuningJsonTask {
    private String appCode = "basic";


    @Override
    public int getMethod() {
        return 0;
    }


    @Override
    public String getUrl() {
        String url = SuningUrl.IPSERVICE_SUNING_COM
                + "ip-web/app/pickup/coverCityList.html";
        // The URL is rebuilt and logged on every call, including the calls made by the statistics
        // lines below.
        SuningLog.e("----QueryGroupCitiesTask------>>" + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (json != null && json.optJSONObject("resultData") != null) {
            JSONArray pickupListArray = json.optJSONObject("resultData").optJSONArray("cityList");

            if (pickupListArray != null && pickupListArray.length() > 0) {
                List<PickupCity> pickupCityList = new ArrayList<PickupCity>();
                // Entries that are not objects are skipped, so a non-empty array can still produce
                // an empty list and fall through to the failure path.
                for (int i = 0; i < pickupListArray.length(); i++) {
                    JSONObject pickupJason = pickupListArray.optJSONObject(i);
                    if (pickupJason != null) {
                        PickupCity pickup = new PickupCity(pickupJason);
                        pickupCityList.add(pickup);
                    }
                }

                if(pickupCityList.size() > 0){
                    // The success detail string embeds the raw cityList JSON text.
                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code1), PickUpUtils.getString(R.string.pickup_point_uom_detail1, pickupListArray.toString()), this);
                    return new BasicNetResult(true, pickupCityList);
                }
            }
        }

        // Reached when json is null, when resultData or cityList is missing, when the list is
        // empty, or when no entry was an object.
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code2), PickUpUtils.getString(R.string.pickup_point_uom_detail2), this);
        // A body whose code is "9999" fails with that code string as the payload, so a caller can
        // tell it apart from a failure with nothing attached. Any other code, or a null body,
        // fails with no payload.
        if(null!=json && "9999".equals(json.optString("code"))){
            String msg = json.optString("code");
            return new BasicNetResult(false,msg);
        }else{
            return new BasicNetResult(false);
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are recorded under code3 and never carry a payload.
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code3), PickUpUtils.getString(R.string.pickup_point_uom_detail3), this);
        return new BasicNetResult(false);
    }
}
