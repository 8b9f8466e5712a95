package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址解析：按地址的城市、区县与POI查询其配送时区，结果为 AddressResolutionModel 列表
 */
public class AddressResolutionTask extends SuningJsonTask {

    private final SNAddress mAddress;

    public AddressResolutionTask(SNAddress address) {
        mAddress = address;
    }

    @Override
    public String getUrl() {
        return SuningUrl.IPSERVICE_SUNING_COM + "app/o2o/addressResolution.html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("cityCode", mAddress.getCityB2CCode()));
        body.add(new BasicNameValuePair("districtCode", mAddress.getDistrictPDCode()));
        body.add(new BasicNameValuePair("poiName", mAddress.getPoiName()));
        body.add(new BasicNameValuePair("lat", mAddress.getLatitude()));
        body.add(new BasicNameValuePair("lng", mAddress.getLongitude()));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        return new BasicNetResult(true, AddressResolutionUtil.parseAddressResolutionData(response));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
