/*
 * Builds the store-search request for a location, with all parameters in the query string and no
 * body. The constructor normalizes the district code first and then the town code, because the
 * town prefix uses the already normalized district. Only responses containing a "resultData"
 * object count as success. Those are parsed into a time-stamped ShopOneHourBean, and the raw
 * response text is cached in the inherited resultData field.
 */
package com.mivaro.mobile.shop;

import android.text.TextUtils;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ShopOneHourTask extends ShopBaseTask {
    private String poiId = "";
    private String longitude;
    private String latitude;
    private String version;
    private String channelId;
    private String source;
    private String cityCode;
    private String address;
    private String addressNum;
    private String provCode;
    private String districtCode;
    private String townCode;

    public ShopOneHourTask(String poiId, String longitude, String latitude, String address, String addressNum, String provCode, String cityCode, String districtCode, String townCode, String channelId, String source, String version) {
        this.poiId = TextUtils.isEmpty(poiId) ? "" : poiId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.provCode = provCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.townCode = townCode;
        this.source = source;
        this.version = version;
        this.channelId = channelId;
        this.address = address;
        this.addressNum = addressNum;
        // Codes longer than five characters keep their first five. A two-character code gets the
        // city code as a prefix, so city "025" and district "01" give "02501".
        if (!TextUtils.isEmpty(districtCode) && districtCode.length() > 5)
            this.districtCode = districtCode.substring(0, 5);
        if (!TextUtils.isEmpty(districtCode) && districtCode.length() == 2) {
            this.districtCode = this.cityCode + districtCode;
        }
        // Runs after the district step, so with the example above, town "03" becomes "0250103". A
        // town code of any other length is sent unchanged.
        if (!TextUtils.isEmpty(townCode) && townCode.length() == 2) {
            this.townCode = this.districtCode + townCode;
        }
    }

    @Override
    public String getUrl() {
        StringBuilder uSBuffer = new StringBuilder(SuningUrl.EG_NS_SUNING_COM);
        uSBuffer.append("nseafs-web").append("/store/searchStores.do?");
        uSBuffer.append("poiId=").append(poiId);
        uSBuffer.append("&locLng=").append(longitude);
        uSBuffer.append("&locLat=").append(latitude);
        uSBuffer.append("&version=").append(version);
        uSBuffer.append("&channelId=").append(channelId);
        uSBuffer.append("&source=").append(source);
        uSBuffer.append("&cityCode=").append(cityCode);
        uSBuffer.append("&addressNum=").append(addressNum);

        uSBuffer.append("&provCode=").append(provCode);
        uSBuffer.append("&districtCode=").append(districtCode);
        uSBuffer.append("&townCode=").append(townCode);

        // The scene value is fixed at "1" for every request.
        uSBuffer.append("&scene=").append("1");

        uSBuffer.append("&callback=");
        // Address is the last parameter, after the empty callback parameter.
        uSBuffer.append("&address=").append(address);
        SuningLog.e("ShopPointHelper", "-----------ShopOneHourTask -------- > " + uSBuffer.toString());
        return uSBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (error != null) {
            return new BasicNetResult(error.errorType, error.statusCode, error.getMessage());
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {

        // A response with no "resultData" object, or a null response, is reported as a failure.
        if (response != null && response.optJSONObject("resultData") != null) {
            ShopOneHourBean sob = new ShopOneHourBean(response);
            sob.saveCurrentTimeMillis = System.currentTimeMillis();
            SuningNetResult res = new BasicNetResult(true, sob);
            // Unlike the channel task, this caches the full raw response rather than the bean's
            // JSON, so the save timestamp is not part of it.
            resultData = response.toString();
            return res;
        } else {
            return new BasicNetResult(false);
        }
    }
}
