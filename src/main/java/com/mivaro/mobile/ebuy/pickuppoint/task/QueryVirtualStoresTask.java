/*
 * Queries the virtual store list for a city and returns the response's data object as is, not a
 * parsed list. The constructor sets cityCode and type, and type is used only to choose statistics
 * codes. onNetResponse succeeds whenever data is an object. It records through
 * PickUpSNPMUtil.setBusyStatisticFail for the types "GPS", "ADDRESS" and "PickUpPoint", with
 * separate codes for a non-empty list and a failed body, and one shared code for network errors.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 查询全渠道门店列表
 */
public class QueryVirtualStoresTask extends SuningJsonTask {
    private String appCode = "basic";
    private String cityCode = "";
    /**
     * storeFormat is never assigned after this, so it is always sent as an empty value.
     */
    private String storeFormat = "";
    /**
     * type is compared case-sensitively against "GPS", "ADDRESS" and "PickUpPoint". Any other
     * value, including null, skips every statistics record but does not change the result.
     */
    private String type;

    public QueryVirtualStoresTask(String cityCode, String type) {
        this.cityCode = cityCode;
        this.type = type;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Values are appended without URL encoding.
        String url = SuningUrl.ANYTIME_SUNING_COM
                + "atms-web/virtualStore/queryVirtualStores.do?appCode=" + appCode
                + "&cityCode=" + cityCode + "&storeFormat=" + storeFormat;
        SuningLog.e("----QueryVirtualStoresTask------>>" + url);
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // Success depends only on data being an object, so a missing or empty virtualStoreList
        // still returns success and callers must check the list themselves.
        if (json != null && json.optJSONObject("data") != null) {

            JSONArray jason = json.optJSONObject("data").optJSONArray("virtualStoreList");

            // Only a non-empty list is recorded, with its raw JSON text; an empty list records
            // nothing and still succeeds.
            if (jason != null && jason.length() > 0) {
                if ("GPS".equals(type)) {
                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code4), PickUpUtils.getString(R.string.pickup_point_uom_detail4, jason.toString()), this);
                } else if ("ADDRESS".equals(type)) {
                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code5), PickUpUtils.getString(R.string.pickup_point_uom_detail5, jason.toString()), this);
                } else if ("PickUpPoint".equals(type)) {
                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code6), PickUpUtils.getString(R.string.pickup_point_uom_detail6, jason.toString()), this);
                }
            }
            // The payload is the whole data object, so callers read virtualStoreList and any
            // sibling fields from it.
            return new BasicNetResult(true, json.optJSONObject("data"));
        }

        // Reached only for a null body or a body without a data object. Codes 7, 8 and 9 match the
        // three types in the same order as codes 4, 5 and 6 above.
        if ("GPS".equals(type)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code7), PickUpUtils.getString(R.string.pickup_point_uom_detail7), this);
        } else if ("ADDRESS".equals(type)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code8), PickUpUtils.getString(R.string.pickup_point_uom_detail8), this);
        } else if ("PickUpPoint".equals(type)) {
            PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code9), PickUpUtils.getString(R.string.pickup_point_uom_detail9), this);
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are recorded under uom_code10 whatever the type is, and carry no payload.
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, getUrl(), PickUpUtils.getString(R.string.pickup_point_uom_code10), PickUpUtils.getString(R.string.pickup_point_uom_detail10), this);
        return new BasicNetResult(false);
    }
}
