/*
 * Builds cookie-carrying requests for the selected-product list and for removing a product, then
 * queues them on the shared Volley service. Each method copies its arguments into a form map and
 * wraps it with the endpoint URL and the stored shared preferences. It also builds a response
 * object that holds the presenter's Handler. Neither method returns a result; the presenter
 * receives outcomes as messages on that Handler.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.ProductListResponse;
import com.mivaro.proprietary.response.corpurchase.RemoveProductToListResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProductLisModelImpl implements IProductListModel {

    /**
     * Handler owned by the presenter; it is passed into each response object so that outcomes
     * arrive there.
     */
    private Handler mHandler;

    private Context context;

    public ProductLisModelImpl(Handler handler, Context context) {
        this.mHandler = handler;
        this.context = context;
    }

    @Override
    public void queryProductListHasSelect(String assistNo, String cityCode, String distCode, String townCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        map.put("receiveCity", cityCode);
        map.put("receiveDistrict", distCode);
        map.put("receiveTown", townCode);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(context, map, SuningUrl.getInstance().needsProductList, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ProductListResponse ProductListResponse = new ProductListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<JSONObject>(requestData, ProductListResponse);
        // The second argument is a label string: "list" here and "remove" for removals.
        VolleyNetService.getInstance().addRequest(request, "list");

    }

    @Override
    public void removeProductFromList(String assistNo, String commdtyCode) {
        Map<String, String> map = new HashMap<String, String>();
        // The assist number is sent under the activityId key here, while the query sends it as
        // assistNo.
        map.put("activityId", assistNo);
        // The activity passes one commodity code per call, sent under the commdtyCodes key.
        map.put("commdtyCodes", commdtyCode);
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(context, map, SuningUrl.getInstance().needsRemoveFromList, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        RemoveProductToListResponse response = new RemoveProductToListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "remove");
    }
}
