package com.mivaro.mobile.ebuy.poiaddress.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.model.SNLocCityModel;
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
 * Coordinates of an address text within a city (same service as the nearby-POI query): an
 * SNLocCityModel whose location is "longitude,latitude"; failed when the place is not found.
 */
public class QueryLocInfoTask extends SuningJsonTask {

    private final String address;
    private final String cityName;

    public QueryLocInfoTask(String address, String cityName) {
        this.address = address;
        this.cityName = cityName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/geocode.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("address", address));
        body.add(new BasicNameValuePair("city", cityName));
        body.add(new BasicNameValuePair("source", "android"));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject resultData = jsonObject == null ? null : jsonObject.optJSONObject("resultData");
        String location = resultData == null ? "" : resultData.optString("location");
        if (TextUtils.isEmpty(location)) {
            return new BasicNetResult(false);
        }
        SNLocCityModel model = new SNLocCityModel();
        model.location = location;
        return new BasicNetResult(true, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
