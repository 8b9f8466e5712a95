package com.mivaro.mobile.ebuy.poiaddress.task;

import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityResultModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiProvinceModel;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * City list of the city picker (same host as the nearby-POI query): resultData holds cityList,
 * hotCityList and provinceList. The result fails when there is no city.
 */
public class PoiCityListTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/citylist.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("source", "android"));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject resultData = jsonObject == null ? null : jsonObject.optJSONObject("resultData");
        if (resultData != null) {
            List<PoiCityModel> cities = cities(resultData.optJSONArray("cityList"));
            if (!cities.isEmpty()) {
                List<PoiProvinceModel> provinces = new ArrayList<>();
                JSONArray provinceArray = resultData.optJSONArray("provinceList");
                for (int i = 0; provinceArray != null && i < provinceArray.length(); i++) {
                    JSONObject item = provinceArray.optJSONObject(i);
                    if (item != null) {
                        provinces.add(new PoiProvinceModel(item));
                    }
                }
                return new BasicNetResult(true, new PoiCityResultModel(cities,
                        cities(resultData.optJSONArray("hotCityList")), provinces));
            }
        }
        return new BasicNetResult(false);
    }

    private static List<PoiCityModel> cities(JSONArray array) {
        List<PoiCityModel> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new PoiCityModel(item));
            }
        }
        return list;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
