/*
 * Runs two lookups, a saved-address list and the pickup sites for a province and city. Callers
 * pass plain strings and this class assembles the parameter map itself. Each request is queued as
 * a CustomGsonRequest parsed into JSONObject with flag 0, and its reply goes to a response object
 * holding the constructor's Handler.
 */
package com.mivaro.proprietary.ui.address.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.address.AddressListResponse;
import com.mivaro.proprietary.response.address.PickupSitesResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自提地址列表数据
 */
public class PickupListModelImpl implements IPickupListModel {

    private Context context;
    private Handler handler;
    private String provinceJson;
    private SharePreferenceUtil sharePreferenceUtil;

    public PickupListModelImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Read once here and reused by both queries.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAddressList(String selectId, String state, String callback) {
        Map<String, String> paramParser = new HashMap<>();
        paramParser.put("selectId", selectId);
        paramParser.put("state", state);
        // callback is sent only when non-empty, while selectId and state are always put, even when
        // null, since HashMap accepts null values.
        if (!TextUtils.isEmpty(callback)) {
            paramParser.put("callback", callback);
        }
        BaseCookieRequestData form = new BaseCookieRequestData(context, paramParser,
                SuningUrl.getInstance().mQueryAddressUrl, 0, JSONObject.class, sharePreferenceUtil);
        AddressListResponse response = new AddressListResponse(handler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        // Shares the "addressList" tag with AddressManageModel.requestAddressListData.
        VolleyNetService.getInstance().addRequest(gsonRequest, "addressList");
    }

    @Override
    public void queryPickupList(String provinceCode, String cityCode, String goodSize) {
        Map<String, String> paramParser = new HashMap<>();
        paramParser.put("provinceCode", provinceCode);
        paramParser.put("cityCode", cityCode);
        // version "1" and the "queryPickupSites" callback are fixed; the caller controls only the
        // province, city and goodSize.
        paramParser.put("version", "1");
        paramParser.put("goodSize", goodSize);
        paramParser.put("callback", "queryPickupSites");
        BaseCookieRequestData form = new BaseCookieRequestData(context, paramParser,
                SuningUrl.getInstance().pickupSitesUrl, 0, JSONObject.class, sharePreferenceUtil);
        PickupSitesResponse response = new PickupSitesResponse(handler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryPickupSites");
    }

}
