/*
 * Handles the IP-based location lookup. When every id in the returned IpQueryModel is made only of
 * digits, it builds a town query and sends it through VolleyNetService. QueryTownInfoResponse
 * receives the answer to that query along with the original model. In every other outcome (an id
 * that is not all digits, a network error, or an exception) it falls back to AddressManager's
 * default city cookie, so a city cookie is set either way.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IpQueryResponse extends BaseResponseDispatcher<IpQueryModel> {

    public IpQueryResponse(Handler handler, BaseCookieRequestData dispatcheRequestData) {
        super(handler, dispatcheRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A failed lookup still ends with a city cookie in place, through the default setter.
        AddressManager.setDefaultSNCityCookie();
    }

    @Override
    public void onResponse(IpQueryModel ipQueryModel) {

        try {
            // All nine ids must pass isDigitsOnly before any of them is used to build the query. A
            // single failing id skips the query and sets the default cookie instead.
            if (null != ipQueryModel
                    && TextUtils.isDigitsOnly(ipQueryModel.getProvinceCommerceId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getProvinceMDMId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getCityCommerceId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getCityLESId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getCityMDMId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getDistrictCommerceId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getDistrictLESId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getDistrictMDMId())
                    && TextUtils.isDigitsOnly(ipQueryModel.getStreetLESId())) {
                queryTownInfo(ipQueryModel);
            } else {
                AddressManager.setDefaultSNCityCookie();
            }
        } catch (Exception e) {
            // Exceptions thrown by these checks or while building the request also fall back to
            // the default cookie. The exception is then recorded through setExceptionData under
            // this class's simple name.
            AddressManager.setDefaultSNCityCookie();
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

    private void queryTownInfo(IpQueryModel ipQueryModel) {
        Map<String, String> paramsMap = new HashMap<>();
        String provinceCode = ipQueryModel.getProvinceCommerceId();
        // A two-character province id gets a leading zero, so "12" becomes "012". Ids of any other
        // length pass through unchanged.
        if (ipQueryModel.getProvinceCommerceId().length() == 2) {
            provinceCode = "0" + provinceCode;
        }
        String cityCode = ipQueryModel.getCityLESId();
        String districtCode = ipQueryModel.getDistrictLESId();
        String townCode = ipQueryModel.getStreetLESId();
        // Only a seven-character street id yields a town code, made of its last two characters:
        // "1234567" gives "67". Any other length sends an empty townCode.
        if (townCode.length() == 7) {
            townCode = townCode.substring(5);
        } else {
            townCode = "";
        }
        paramsMap.put("provinceCode", provinceCode);
        paramsMap.put("cityCode", cityCode);
        paramsMap.put("districtCode", districtCode);
        paramsMap.put("townCode", townCode);
        paramsMap.put("callback", "invalid");
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<>(BaseApplication.getInstance(), paramsMap, SuningUrl.getInstance().judgeSNInvalidUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        // The town response gets no Handler. It receives only the request data and, through
        // setIpQueryModel, this model.
        QueryTownInfoResponse response = new QueryTownInfoResponse(null, cookieRequestData);
        response.setIpQueryModel(ipQueryModel);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "invalid");
    }

}
