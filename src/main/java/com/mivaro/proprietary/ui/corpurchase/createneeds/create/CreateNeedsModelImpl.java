/*
 * Sends the create-needs requests: two lookups by activity id, saving a new need, and changing an
 * existing one. Each method builds a string map and wraps it in a cookie-carrying request for a
 * URL from SuningUrl, using the shared preferences. It then pairs that request with a response
 * object that receives the handler given to the constructor, and queues it on the shared
 * VolleyNetService. Nothing is returned; results leave only through the response objects.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.NeedsModifyInfoResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsPersonListResponse;
import com.mivaro.proprietary.response.corpurchase.ProductListResponse;
import com.mivaro.proprietary.response.corpurchase.SaveNeedsResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 作用：企业购创建、修改需求接口
 */
public class CreateNeedsModelImpl implements ICreateNeedsModel {

    private Handler mHandler;
    private Context context;//上下文

    public CreateNeedsModelImpl(Handler mHandler, Context context) {
        this.mHandler = mHandler;
        this.context = context;
    }

    @Override
    public void queryTibaoPersonList(String assistNo) {
        Map<String, String> params = new HashMap<>();
        // The assist number is sent under the key activityId.
        params.put("activityId", assistNo);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().tibaoPersonList, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsPersonListResponse response = new NeedsPersonListResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, response);
        // This method and queryProductList both use the tag "list".
        VolleyNetService.getInstance().addRequest(request, "list");
    }

    @Override
    public void queryProductList(String assistNo) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", assistNo);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().needsProductList, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ProductListResponse response = new ProductListResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "list");
    }

    @Override
    public void createNeeds(String assistNo, String submitTitle, String submitSummary, String startTime, String endTime, String addressType, String productType, String menus, String brands, String categorys, String notes, String files, String businessId, String submitType, String venue, String price, String groups, String linkMan, String addressId, String submitMaxTimes) {
        Map<String, String> params = new HashMap<>();
        params.put("assistNo", assistNo);
        // Parameter names differ from the server keys: submitTitle goes out as activityTitle and
        // submitSummary as activityDesc.
        params.put("activityTitle", submitTitle);
        params.put("activityDesc", submitSummary);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // addressId is sent only for address type "1"; for any other type, including null, only
        // addressType is sent.
        if ("1".equals(addressType)) {
            params.put("addressId", addressId);
        }
        params.put("addressType", addressType);
        params.put("productType", productType);
        params.put("submitMaxTimes", submitMaxTimes);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().saveNeedsUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        SaveNeedsResponse response = new SaveNeedsResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "save");
    }

    /**
     * Sends the dates, product type and submit limit every time, but the address keys depend on
     * both address inputs. With an empty or null addressId, addressType is sent only when it is
     * "2", and otherwise neither key goes out. With an addressId, type "1" sends both keys and any
     * other type sends only addressType. For example, type "3" without an id sends no address key,
     * while type "3" with an id sends addressType alone.
     */
    @Override
    public void modifyNeeds(String assistNo, String startTime, String endTime, String addressType, String addressId, String productType, String submitMaxTimes) {
        Map<String, String> params = new HashMap<>();
        params.put("assistNo", assistNo);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        if (TextUtils.isEmpty(addressId)) {
            // 没有addressId时只传addressType为2的情况
            if ("2".equals(addressType)) {
                params.put("addressType", addressType);
            }
        } else {
            if ("1".equals(addressType)) {
                params.put("addressType", addressType);
                params.put("addressId", addressId);
            } else {
                params.put("addressType", addressType);
            }
        }
        params.put("productType", productType);
        params.put("submitMaxTimes", submitMaxTimes);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().needsUpdateInfoUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsModifyInfoResponse response = new NeedsModifyInfoResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, response);
        // Queued under the tag "needsDetail", not under either tag used above.
        VolleyNetService.getInstance().addRequest(request, "needsDetail");
    }
}
