/*
 * Queries the pickup points a customer chose before, for a city and an optional location, and
 * parses data.custChoosePickUpHisList into PickupModel objects. The constructor fixes the query
 * values, and getUrl places them directly in the query string. onNetResponse treats only a body
 * with code "1" as success. That case is recorded through PickUpSNPMUtil.setBusyStatisticFail
 * under uom_code13 and network errors under uom_code14; other failed bodies are not recorded.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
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
 * 查询最近取货点
 */
public class QueryPickUpPointHistoryTask extends SuningJsonTask {
    private String appCode = "basic";
    private String cityCode = "";
    private String locLng = "";          // 经度
    private String locLat = "";          // 纬度


    /**
     * Coordinates spelled exactly "0", "0.0" or "0.00" are replaced with an empty string, so the
     * request sends an empty locLng or locLat instead of a zero position. Other spellings such as
     * "0.000" pass through unchanged. cityCode is kept as given; a null becomes the text "null"
     * through the string concatenation in getUrl.
     */
    public QueryPickUpPointHistoryTask(String cityCode, String locLng, String locLat) {
        this.cityCode = cityCode;
        this.locLng = locLng;
        this.locLat = locLat;
        if ("0".equals(locLng) || "0.0".equals(locLng) || "0.00".equals(locLng)) {
            this.locLng = "";
        }
        if ("0".equals(locLat) || "0.0".equals(locLat) || "0.00".equals(locLat)) {
            this.locLat = "";
        }

    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // This timeout is shorter than the 10000 used by the nearby-point query in this package,
        // so a slow history lookup gives up sooner.
        return 3000;
    }

    @Override
    public String getUrl() {
        // Values are appended without URL encoding, so they must already be valid query text.
        String url = SuningUrl.ANYTIME_SUNING_COM
                + "atms-web/pickUpPoint/private/queryPickUpPointHistory.do?appCode=" + appCode + "&cityCode="
                + cityCode + "&locLng=" + locLng + "&locLat=" + locLat;
        SuningLog.e("----QueryPickUpPointHistoryTask------>>" + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // Only a code of "1" counts as success. Any other code, or a null body, returns a failed
        // result with no payload and no statistics record.
        if (json != null && "1".equals(json.optString("code"))) {
            List<PickupModel> pickupModelList = new ArrayList<PickupModel>();
            JSONObject data =  json.optJSONObject("data");
            // With code "1" the result is successful even when data or the list is missing; the
            // payload is then an empty list.
            if(data!=null){
                JSONArray historyList = json.optJSONObject("data").optJSONArray("custChoosePickUpHisList");

                if (historyList != null && historyList.length() > 0) {
                    // Entries that are not objects are skipped, so the list can be shorter than
                    // the array.
                    for (int i = 0; i < historyList.length(); i++) {
                        JSONObject temp = historyList.optJSONObject(i);
                        if (temp != null) {
                            PickupModel pickupModel = new PickupModel(temp);
                            pickupModelList.add(pickupModel);
                        }
                    }
                }
                // Records the raw list text under uom_code13, or "[]" when the list is absent.
                PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(),
                        PickUpUtils.getString(R.string.pickup_point_uom_code13), PickUpUtils.getString(R.string.pickup_point_uom_detail13, historyList != null ? historyList.toString() : "[]"), this);
            }else{
                // Same record as above, with "[]" because data itself is absent.
                PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(),
                        PickUpUtils.getString(R.string.pickup_point_uom_code13), PickUpUtils.getString(R.string.pickup_point_uom_detail13, "[]"), this);
            }
            return new BasicNetResult(true, pickupModelList);
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are recorded under uom_code14 and return no payload.
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code14), PickUpUtils.getString(R.string.pickup_point_uom_detail14), this);
        return new BasicNetResult(false);
    }
}
