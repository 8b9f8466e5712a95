package com.mivaro.mobile.ebuy.poiaddress.task;

import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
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
 * The shop's own region codes of a map place (same service as the nearby-POI query): an SnPoi
 * with the place's name, address and coordinates; failed when the place has no district.
 * The place itself stays on the task for callers that fall back to it.
 */
public class OutPoiToSnPoiTask extends SuningJsonTask {

    public final OutPoiBean mOutPoiBean;
    private final String outPoiId;
    private final String cityName;

    public OutPoiToSnPoiTask(OutPoiBean outPoiBean, String outPoiId, String cityName) {
        this.mOutPoiBean = outPoiBean;
        this.outPoiId = outPoiId;
        this.cityName = cityName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/outpoitosnpoi.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("outPoiId", outPoiId));
        body.add(new BasicNameValuePair("cityName", cityName));
        if (mOutPoiBean != null) {
            body.add(new BasicNameValuePair("locLng", mOutPoiBean.getLocLng()));
            body.add(new BasicNameValuePair("locLat", mOutPoiBean.getLocLat()));
        }
        body.add(new BasicNameValuePair("source", "android"));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject data = jsonObject == null ? null : jsonObject.optJSONObject("resultData");
        if (data == null || data.optString("districtCode").isEmpty()) {
            return new BasicNetResult(false);
        }
        SnPoi snPoi = new SnPoi();
        snPoi.setProvCode(data.optString("provCode"));
        snPoi.setProvName(data.optString("provName"));
        snPoi.setCityCode(data.optString("cityCode"));
        snPoi.setCityName(data.optString("cityName"));
        snPoi.setDistrictCode(data.optString("districtCode"));
        snPoi.setDistrictName(data.optString("districtName"));
        snPoi.setTownCode(data.optString("townCode"));
        snPoi.setTownName(data.optString("townName"));
        if (mOutPoiBean != null) {
            snPoi.setPoiId(mOutPoiBean.getOutPoiId());
            snPoi.setPoiName(mOutPoiBean.getOutPoiName());
            snPoi.setAddress(mOutPoiBean.getAddress());
            snPoi.setLocLat(mOutPoiBean.getLocLat());
            snPoi.setLocLng(mOutPoiBean.getLocLng());
        }
        return new BasicNetResult(true, snPoi);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
